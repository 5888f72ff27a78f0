/*
 * Reports a density and font scale of 1, so dp and sp values keep their numbers when converted to
 * pixels.
 */
package app.callbacks;

public final class UnitDensity implements androidx.compose.ui.unit.Density {
    @Override
    public float getDensity() {
        return 1f;
    }

    @Override
    public float getFontScale() {
        return 1f;
    }
}
