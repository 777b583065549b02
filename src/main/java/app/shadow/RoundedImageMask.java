/*
 * Draws a view's image clipped to a rounded rectangle, once for an output canvas scaled from the
 * main canvas (drawLayer) and once for the view's own canvas (drawBackground). Both passes fill
 * the rounded shape in an offscreen layer and then draw the bitmap with SRC_IN so it only appears
 * inside the shape. The corner radius is radius multiplied by ratio, converted to pixels
 * differently in each pass. maskRect is shared by both passes and holds whichever rectangle was
 * drawn last.
 */
package app.shadow;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

import bitmap.BitmapDrawableWrapper;
import app.layout.curve.CollageImageView;
import app.drawable.OverlayLayer;
import app.drawable.ScreenScale;

public final class RoundedImageMask implements OverlayLayer {

    public final CollageImageView view;
    public final RectF maskRect;

    /**
     * With ratio at its default of 0, radius * ratio is 0, so drawBackground draws square corners
     * until ratio is set.
     */
    public float ratio = 0.0f;
    public float radius = 1000.0f;

    public RoundedImageMask(CollageImageView roundImageView) {
        this.view = roundImageView;
        this.maskRect = new RectF();
    }

    @Override
    public final void drawLayer(Canvas outsideCanvas, int outsideCanvasWidth, int outsideCanvasHeight, int mainCanvasWidth, int mainCanvasHeight) {
        RectF rectF = new RectF();
        CollageImageView view = this.view;
        view.copyLayoutRect(rectF);
        ScreenScale instance = ScreenScale.getInstance();
        float f = ((float) outsideCanvasWidth) / ((float) mainCanvasWidth);
        float f2 = ((float) outsideCanvasHeight) / ((float) mainCanvasHeight);
        // Scales the layout rectangle per axis; for example a rect (10, 20, 110, 220) with factors
        // 2 and 1.5 becomes (20, 30, 220, 330).
        RectF rectF2 = new RectF(rectF.left * f, rectF.top * f2, rectF.right * f, f2 * rectF.bottom);
        BitmapDrawableWrapper bitmapDrawable = (BitmapDrawableWrapper) view.getDrawable();
        if (bitmapDrawable != null) {
            Bitmap bitmap = bitmapDrawable.bitmap;
            if (bitmap != null && !bitmap.isRecycled()) {
                Matrix imageViewMatrix = view.getImageViewMatrix();
                Matrix matrix = new Matrix();
                matrix.set(imageViewMatrix);
                Paint paint = new Paint();
                paint.setColor(Color.BLUE);
                paint.setStyle(Paint.Style.FILL);
                float f3 = f;
                int saveLayer = outsideCanvas.saveLayer(0.0f, 0.0f, (float) outsideCanvas.getWidth(), (float) outsideCanvas.getHeight(), null, 31);
                this.maskRect.set(rectF2);
                // The radius is derived from radius * ratio and the larger side of the output
                // canvas, so it follows the output size rather than the main canvas.
                float cornerRadius = ScreenScale.distanceFor(this.radius * this.ratio, (float) Math.max(outsideCanvas.getWidth(), outsideCanvas.getHeight()));
                outsideCanvas.drawRoundRect(this.maskRect, cornerRadius, cornerRadius, paint);
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                // Translate to the layout origin in main-canvas units first, then scale, so both
                // the position and the image size land in output coordinates.
                matrix.postTranslate(rectF.left, rectF.top);
                float f4 = f3;
                // The bitmap uses the same per-axis factors as rectF2, so the image stays aligned
                // with the rounded mask.
                matrix.postScale(f4, f2);
                outsideCanvas.drawBitmap(bitmap, matrix, paint);
                outsideCanvas.restoreToCount(saveLayer);
            }
        }
    }

    @Override
    public final void drawBackground(Canvas canvas) {
        CollageImageView view = this.view;
        boolean z = false;
        // The layer is bounded by the view's size, so the fill, the SRC_IN bitmap and the restore
        // all stay within the view.
        int saveLayer = canvas.saveLayer(0.0f, 0.0f, (float) view.getWidth(), (float) view.getHeight(), null, 31);
        Paint paint = new Paint();
        paint.setColor(-1);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        RectF rectF = this.maskRect;
        rectF.set(0.0f, 0.0f, (float) view.getWidth(), (float) view.getHeight());
        ScreenScale instance = ScreenScale.getInstance();
        // For example, radius 1000, ratio 0.02 and pixelsPerLayoutUnit 1.5 give a corner radius of
        // 30 pixels.
        float cornerRadius = instance.pixelsPerLayoutUnit * (this.radius * this.ratio);
        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        Bitmap mBitmap = view.getmBitmap();
        if (mBitmap != null && !mBitmap.isRecycled()) {
            z = true;
        }
        if (z) {
            canvas.drawBitmap(mBitmap, view.getImageMatrix(), paint);
        }
        paint.setXfermode(null);
        canvas.restoreToCount(saveLayer);
        // These overlays are drawn after the restore, so they cover the whole canvas rather than
        // just the rounded area.
        if (view.isAvoid) {
            canvas.drawColor(Color.parseColor("#99000000"));
        }
        if (view.isMaskColor) {
            canvas.drawColor(view.getMaskColor());
        }
    }
}
