package app.callbacks;

public abstract class OffsetUtils {
    /**
     * Shared instances with no completion. Calling invoke on them builds a new lambda for each
     * call.
     */
    public static final FlingSuspendLambda ZERO_FLING =
            new FlingSuspendLambda(3, null, 0);
    public static final FlingSuspendLambda    UNIT_FLING =
            new FlingSuspendLambda(3, null, 1);


    // Replaces NaN components of the packed value with zero.
    public static final long sanitizeOffset(long offset) {
        float offsetX = Float.intBitsToFloat((int) (offset >> 32));
        float offsetY = Float.intBitsToFloat((int) offset);
        // A NaN component becomes 0, so (NaN, 3.5) turns into (0, 3.5).
        return androidx.compose.ui.unit.VelocityKt.Velocity(Float.isNaN(offsetX) ? 0.0f : offsetX,
                !Float.isNaN(offsetY) ? offsetY : 0.0f);
    }

}
