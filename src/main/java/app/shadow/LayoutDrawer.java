/*
 * Both methods clip the photo by drawing an opaque oval in an isolated layer and then drawing the
 * bitmap with SRC_IN, so only pixels inside the oval survive when the layer is restored.
 * drawBackground works in the view's own size and adds optional dim and mask tints; drawLayer
 * works on the shared output canvas.
 */
package app.shadow;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

import app.drawable.OverlayLayer;
import app.layout.curve.CollageImageView;
import bitmap.BitmapDrawableWrapper;

/**
 * Draws a circular cell: the photo is clipped to the oval inscribed in the cell, on screen and in
 * the output bitmap (where the oval is the cell's layout rectangle scaled to the output size).
 */
public final class LayoutDrawer implements OverlayLayer {
    public final CollageImageView view;

    public LayoutDrawer(CollageImageView view) {
        this.view = view;
    }

    @Override
    public void drawBackground(Canvas canvas) {
        RectF oval = new RectF(0, 0, view.getWidth(), view.getHeight());
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        paint.setColor(Color.WHITE);
        // The layer keeps SRC_IN from also matching pixels already on the canvas outside the oval.
        int layer = canvas.saveLayer(oval, null);
        canvas.drawOval(oval, paint);
        // From here the bitmap keeps only pixels where the oval has alpha; the paint colour itself
        // never shows.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        Bitmap bitmap = view.getmBitmap();
        if (bitmap != null && !bitmap.isRecycled()) {
            canvas.drawBitmap(bitmap, view.getImageMatrix(), paint);
        }
        canvas.restoreToCount(layer);
        Path ovalPath = new Path();
        ovalPath.addOval(oval, Path.Direction.CW);
        // Drawn after the layer is restored, so the tint covers the clipped photo and matches the
        // oval.
        if (view.isAvoid) {
            Paint dim = new Paint(Paint.ANTI_ALIAS_FLAG);
            dim.setColor(Color.parseColor("#99000000"));
            canvas.drawPath(ovalPath, dim);
        }
        if (view.isMaskColor) {
            Paint mask = new Paint(Paint.ANTI_ALIAS_FLAG);
            mask.setColor(view.getMaskColor());
            canvas.drawPath(ovalPath, mask);
        }
    }

    @Override
    public void drawLayer(Canvas canvas, int outWidth, int outHeight, int width, int height) {
        // Any other drawable leaves this cell blank in the output.
        if (!(view.getDrawable() instanceof BitmapDrawableWrapper)) {
            return;
        }
        Bitmap bitmap = ((BitmapDrawableWrapper) view.getDrawable()).bitmap;
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        RectF rect = new RectF();
        view.copyLayoutRect(rect);
        // Example: layout 500x500 rendered at 1000x1000 gives sx = sy = 2, so a cell spanning
        // 0..250 becomes an oval spanning 0..500.
        float sx = (float) outWidth / width;
        float sy = (float) outHeight / height;
        RectF oval = new RectF(rect.left * sx, rect.top * sy, rect.right * sx, rect.bottom * sy);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        paint.setColor(Color.BLUE);
        int layer = canvas.saveLayer(0, 0, canvas.getWidth(), canvas.getHeight(), null);
        canvas.drawOval(oval, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        Matrix matrix = new Matrix(view.getImageViewMatrix());
        // The translate comes before the scale so that the cell offset is scaled into output
        // coordinates as well.
        matrix.postTranslate(rect.left, rect.top);
        matrix.postScale(sx, sy);
        canvas.drawBitmap(bitmap, matrix, paint);
        canvas.restoreToCount(layer);
    }
}
