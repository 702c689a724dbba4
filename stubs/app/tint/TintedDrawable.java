// Stand-in for AndroidX core's WrappedDrawableApi21 (a drawable that draws a wrapped drawable with
// a tint).
package app.tint;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/**
 * Draw, alpha and colour filter go to the wrapped drawable; tint calls are not passed on, unlike
 * AndroidX.
 */
public class TintedDrawable extends Drawable {
    public TintedDrawableState state;
    public Drawable wrapped;

    public void setWrappedDrawable(Drawable drawable) {
        this.wrapped = drawable;
    }

    public static void initialize() {
    }

    @Override
    public void draw(Canvas canvas) {
        if (wrapped != null) {
            wrapped.draw(canvas);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        if (wrapped != null) {
            wrapped.setAlpha(alpha);
        }
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        if (wrapped != null) {
            wrapped.setColorFilter(colorFilter);
        }
    }

    @Override
    public int getOpacity() {
        return wrapped != null ? wrapped.getOpacity() : PixelFormat.TRANSPARENT;
    }
}
