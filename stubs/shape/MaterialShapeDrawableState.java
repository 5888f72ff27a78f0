// Stand-in for Material Components' MaterialShapeDrawable.MaterialShapeDrawableState (not served here), under
// the name the bottom sheet code uses: the corner interpolation (i, 1 = full corners).
package shape;

public final class MaterialShapeDrawableState {
    public float i = 1.0f;
}
