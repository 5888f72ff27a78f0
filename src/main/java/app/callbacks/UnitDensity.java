package app.callbacks;

/**
 * Both getters always return 1.
 */
public final class UnitDensity implements Z0.c_2 {
    @Override
    public float getDensity() {
        return 1f;
    }

    @Override
    public float H() {
        return 1f;
    }
}
