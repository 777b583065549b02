/*
 * Drawable that paints one bitmap at the canvas origin with a dithering, bitmap-filtering paint.
 * Alpha and colour filter are applied to that paint, and the bitmap's size is reported as both the
 * intrinsic and the minimum size.
 */
package bitmap;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

public final class BitmapDrawableWrapper extends Drawable implements ImageSource {

    public final Bitmap bitmap;

    public final Paint paint;

    public BitmapDrawableWrapper(Bitmap bitmap) {
        this.bitmap = bitmap;

        this.paint = new Paint();
        this.paint.setDither(true);
        this.paint.setFilterBitmap(true);
    }

    @Override
    public final void draw(Canvas canvas) {
        // Draws at (0, 0) at the bitmap's own size; the drawable's bounds are not used, so any
        // placement or scaling comes from the canvas matrix.
        canvas.drawBitmap(this.bitmap, 0.0f, 0.0f, this.paint);
    }

    @Override
    public final int getIntrinsicHeight() {
        return this.bitmap.getHeight();
    }

    @Override
    public final int getIntrinsicWidth() {
        return this.bitmap.getWidth();
    }

    @Override
    public final int getMinimumHeight() {
        return this.bitmap.getHeight();
    }

    @Override
    public final int getMinimumWidth() {
        return this.bitmap.getWidth();
    }

    @Override
    public final int getOpacity() {
        return -3;
    }

    @Override
    public final void setAlpha(int alpha) {
        this.paint.setAlpha(alpha);
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        this.paint.setColorFilter(colorFilter);
    }
}
