/*
 * Holds shared no-op drag callbacks and a helper that sanitizes packed velocities.
 */
package app.callbacks;

public abstract class OffsetUtils {
    public static final FlingSuspendLambda NO_OP_ON_DRAG_STARTED =
            new FlingSuspendLambda(3, null, 0);
    public static final FlingSuspendLambda    NO_OP_ON_DRAG_STOPPED =
            new FlingSuspendLambda(3, null, 1);


    // Replaces NaN components of the packed velocity with zero.
    public static final long toValidVelocity(long velocity) {
        // The high 32 bits hold x and the low 32 bits y, so a packed NaN x with y 3.0 yields
        // Velocity(0, 3.0); infinities pass through.
        float velocityX = Float.intBitsToFloat((int) (velocity >> 32));
        float velocityY = Float.intBitsToFloat((int) velocity);
        return androidx.compose.ui.unit.VelocityKt.Velocity(Float.isNaN(velocityX) ? 0.0f : velocityX,
                !Float.isNaN(velocityY) ? velocityY : 0.0f);
    }

}
