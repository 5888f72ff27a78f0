/*
 * Drives the corner-shape interpolation of a bottom sheet's background from a running animator. On
 * each frame it reads the animated float, writes it into the shape drawable's state and asks the
 * drawable to redraw.
 */
package app.bottomsheet;

import android.animation.ValueAnimator;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.MaterialShapeDrawable.MaterialShapeDrawableState;

// Applies the animated interpolation to the sheet's shape drawable and redraws it when the value changes.
public final class SheetAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    /**
     * The behavior whose shape drawable is updated; if it has no drawable, updates are ignored.
     */
    public final BottomSheetBehavior sheet;

    public SheetAnimationListener(BottomSheetBehavior sheet) {
        this.sheet = sheet;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        float interpolation = (Float) valueAnimator.getAnimatedValue();
        MaterialShapeDrawable shapeDrawable = sheet.materialShapeDrawable;
        if (shapeDrawable != null) {
            MaterialShapeDrawableState shapeState = shapeDrawable.drawableState;
            // An unchanged value returns early, so the frame neither marks the path dirty nor
            // triggers a redraw.
            if (shapeState.interpolation != interpolation) {
                shapeState.interpolation = interpolation;
                shapeDrawable.pathDirty = true;
                shapeDrawable.invalidateSelf();
            }
        }
    }
}
