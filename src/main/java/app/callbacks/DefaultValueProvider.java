package app.callbacks;

/**
 * e() always hands back the one shared DEFAULT_STATE instance, not a new object.
 */
public final class DefaultValueProvider extends f0.l implements E0.C0_2 {
    public static final l5.d_2 DEFAULT_STATE = new l5.d_2(1);
    public boolean selected;

    @Override
    public final Object e() {
        return DEFAULT_STATE;
    }
}
