/*
 * Draws an image clipped to an arbitrary path, both onto an output canvas of a different size
 * (drawLayer) and onto the on-screen canvas (drawBackground). Each pass fills the path in an
 * offscreen layer and draws the bitmap with SRC_IN so it stays only inside that fill. A DST_OUT
 * stroke along the path then erases a band at its edge. The public fields imageLayout, path,
 * strokeWidth and paint are never set here and must all be assigned before drawBackground runs;
 * drawLayer reads imageLayout and strokeWidth.
 */
package app.shadow;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

import bitmap.BitmapDrawableWrapper;
import app.layout.curve.EdgeShadowView;
import app.drawable.OverlayLayer;
import app.drawable.ScreenScale;

public final class PathMaskLayer implements OverlayLayer {

    public  EdgeShadowView imageLayout;
    public  Path path;
    public  float   strokeWidth;
    /**
     * Shared paint for drawBackground; each call changes its style, stroke width and xfermode, and
     * resets the xfermode to null before returning.
     */
    public Paint paint;

    @Override
    public final void drawLayer(Canvas outsideCanvas, int outsideCanvasWidth, int outsideCanvasHeight, int mainCanvasWidth, int mainCanvasHeight) {
        EdgeShadowView imageLayout = this.imageLayout;
        RectF rectF = new RectF();
        rectF.set(imageLayout.layoutRect);
        ScreenScale instance = ScreenScale.getInstance();
        BitmapDrawableWrapper bitmapDrawable = (BitmapDrawableWrapper) imageLayout.getDrawable();
        if (bitmapDrawable != null) {
            Bitmap bitmap = bitmapDrawable.bitmap;
            if (bitmap != null && !bitmap.isRecycled()) {
                Matrix imageViewMatrix = imageLayout.getImageViewMatrix();
                Matrix matrix = new Matrix();
                matrix.set(imageViewMatrix);
                Paint paint = new Paint();
                paint.setColor(Color.BLUE);
                int saveLayer = outsideCanvas.saveLayer(0.0f, 0.0f, (float) outsideCanvas.getWidth(), (float) outsideCanvas.getHeight(), null, 31);
                Path path = new Path(imageLayout.getDrawPath());
                // Output pixels per main-canvas pixel along x; for example, a 2000-wide output of
                // a 1000-wide main canvas gives 2, so a layout left of 50 moves the path to 100.
                float f = ((float) outsideCanvasWidth) / ((float) mainCanvasWidth);
                Matrix matrix2 = new Matrix();
                matrix2.setScale(f, f);
                RectF rectF2 = new RectF();
                rectF2.set(imageLayout.layoutRect);
                // The path is shifted by the layout origin scaled per axis, with the y offset
                // using the height ratio rather than f.
                matrix2.postTranslate(rectF2.left * f, (((float) outsideCanvasHeight) / ((float) mainCanvasHeight)) * rectF2.top);
                path.transform(matrix2);
                path.close();
                paint.setStyle(Paint.Style.FILL);
                outsideCanvas.drawPath(path, paint);
                // From here the bitmap only lands on pixels already covered by the filled path
                // inside the saved layer.
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                // The view matrix places the bitmap relative to the layout; translating by the
                // layout origin and then scaling by f maps it into output coordinates.
                matrix.postTranslate(rectF.left, rectF.top);
                matrix.postScale(f, f);
                outsideCanvas.drawBitmap(bitmap, matrix, paint);
                paint.setStyle(Paint.Style.STROKE);
                // A stroke is centred on the path, so doubling the width erases strokeWidth output
                // pixels on the inside of the edge.
                paint.setStrokeWidth(2.0f * this.strokeWidth);
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
                outsideCanvas.drawPath(path, paint);
                // Restoring composites the masked layer onto the output; without the layer the
                // DST_OUT stroke would also erase whatever was already drawn there.
                outsideCanvas.restoreToCount(saveLayer);
            }
        }
    }

    @Override
    public final void drawBackground(Canvas canvas) {
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, 3));
        int saveLayer = canvas.saveLayer(0.0f, 0.0f, (float) canvas.getWidth(), (float) canvas.getHeight(), null, 31);
        this.paint.setStyle(Paint.Style.FILL);
        canvas.drawPath(this.path, this.paint);
        // With a stroke width of strokeWidth, DST_OUT removes strokeWidth / 2 view pixels just
        // inside the path edge.
        this.paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(this.strokeWidth);
        canvas.drawPath(this.path, this.paint);
        this.paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        this.paint.setStyle(Paint.Style.FILL);
        Bitmap bitmap = this.imageLayout.getmBitmap();
        boolean z = false;
        if (bitmap != null && !bitmap.isRecycled()) {
            z = true;
        }
        if (z) {
            canvas.drawBitmap(bitmap, this.imageLayout.getImageMatrix(), this.paint);
        }
        this.paint.setXfermode(null);
        canvas.restoreToCount(saveLayer);
        // Drawn after the layer is restored, so the dimming covers the whole path area, including
        // the band the stroke erased.
        if (this.imageLayout.isAvoid) {
            Paint paint2 = new Paint();
            paint2.setStyle(Paint.Style.FILL);
            paint2.setColor(Color.parseColor("#99000000"));
            canvas.drawPath(this.path, paint2);
        }
        // Unlike the dimming, the mask colour fills the whole canvas, not only the path.
        if (this.imageLayout.isMaskColor) {
            canvas.drawColor(this.imageLayout.getMaskColor());
        }
    }
}
