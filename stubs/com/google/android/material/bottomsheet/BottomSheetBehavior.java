// Stand-in for Material Components' BottomSheetBehavior (not served here): only the sheet's shape drawable,
// which its corner animation updates.
package com.google.android.material.bottomsheet;

import com.google.android.material.shape.MaterialShapeDrawable;

/**
 * Unlike Material Components' class, this one does not extend CoordinatorLayout.Behavior and has
 * no sheet logic.
 */
public class BottomSheetBehavior<V> {
    public MaterialShapeDrawable materialShapeDrawable;
}
