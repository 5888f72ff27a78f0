// Stand-in for Material Components' BottomSheetBehavior (not served here): only the sheet's shape drawable (t),
// which its corner animation updates.
package com.google.android.material.bottomsheet;

import shape.MaterialShapeDrawable;

public class BottomSheetBehavior<V> {
    public MaterialShapeDrawable t;
}
