/*
 * Draws its image as a two-by-two grid of colour-filtered copies instead of the usual single
 * image. onDraw runs the ImageView's own drawing into a half-size bitmap and stamps that bitmap
 * into each quadrant of a full-size cache with a different LightingColorFilter. It then draws the
 * cache. setImageDrawable drops the cache so the next draw rebuilds it.
 */
package selfie.photo.editor.photoeditor.collagemaker.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class FourColorsImageView extends ImageView {
    public Bitmap overlayCache = null;

    public FourColorsImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // The next onDraw sees null and rebuilds the grid from the new drawable.
        this.overlayCache = null;
    }


    // Renders the image once at half size and caches it tinted red, yellow, blue and green in the four quadrants
    @Override
    public final void onDraw(Canvas canvas) {
        // Rebuilt when the view size or the drawable changes.
        if (this.overlayCache == null || this.overlayCache.getWidth() != getWidth()
                || this.overlayCache.getHeight() != getHeight()) {
            // A 400×300 view gives 200×150 tiles placed at (0,0), (200,0), (0,150) and (200,150).
            Bitmap halfBitmap = Bitmap.createBitmap(getWidth() / 2, getHeight() / 2, Bitmap.Config.ARGB_8888);
            Canvas canvas2 = new Canvas(halfBitmap);
            // Halving the scale makes the ImageView draw the whole image into the half-size
            // bitmap.
            canvas2.scale(0.5f, 0.5f);
            super.onDraw(canvas2);
            canvas2.scale(2.0f, 2.0f);
            this.overlayCache = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas3 = new Canvas(this.overlayCache);
            Paint paint = new Paint();
            // The add colour is 0, so each channel is multiplied by the matching channel of the
            // first colour, and channels it leaves at 0 vanish.
            paint.setColorFilter(new LightingColorFilter(-65536, 0));
            canvas3.drawBitmap(halfBitmap, 0.0f, 0.0f, paint);
            paint.setColorFilter(new LightingColorFilter(-256, 0));
            canvas3.drawBitmap(halfBitmap, (float) (getWidth() / 2), 0.0f, paint);
            paint.setColorFilter(new LightingColorFilter(-16776961, 0));
            canvas3.drawBitmap(halfBitmap, 0.0f, (float) (getHeight() / 2), paint);
            paint.setColorFilter(new LightingColorFilter(-16711936, 0));
            canvas3.drawBitmap(halfBitmap, (float) (getWidth() / 2), (float) (getHeight() / 2), paint);
            // Only the cache is kept, so the tile bitmap's memory is released now.
            halfBitmap.recycle();
        }
        canvas.drawBitmap(this.overlayCache, 0.0f, 0.0f, null);
    }
}
