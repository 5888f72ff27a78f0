// Stand-in for Material Components' MaterialShapeDrawable (not served here), under the name the bottom sheet
// code uses: its state (n) and whether its outline path must be rebuilt (r); it keeps the shape's state and
// draws nothing.
package shape;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public class MaterialShapeDrawable extends Drawable {
    public MaterialShapeDrawableState n = new MaterialShapeDrawableState();
    public boolean r;

    @Override
    public void draw(Canvas canvas) {
    }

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
}
