// Stand-in for Material Components' MaterialShapeDrawable (not served here): its state and whether its outline
// path must be rebuilt, which the bottom sheet's corner animation updates; it keeps the shape's state and draws
// nothing.
package com.google.android.material.shape;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public class MaterialShapeDrawable extends Drawable {
    public MaterialShapeDrawableState drawableState = new MaterialShapeDrawableState();
    public boolean pathDirty;

    @Override
    public void draw(Canvas canvas) {
    }

    /**
     * The alpha is ignored here; the library keeps it in the drawable's state and applies it when
     * drawing.
     */
    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    /** The drawable's state: the corner interpolation (1 = full corners). */
    public static final class MaterialShapeDrawableState {
        public float interpolation = 1.0f;
    }
}
