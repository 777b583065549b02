/*
 * Draws a circular collage cell: the photo is clipped to the oval inscribed in the cell, both on
 * screen and in the output bitmap (where the oval is the cell's shown rectangle scaled to the
 * output size).
 */
package selfie.photo.editor.photoeditor.collagemaker.collage.create;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

import selfie.photo.editor.photoeditor.collagemaker.collage.CollageUtilConfig;
import selfie.photo.editor.photoeditor.collagemaker.collage.ViewDrawInterface;
import selfie.photo.editor.photoeditor.collagemaker.collage.core.ImageViewLayout;
import selfie.photo.editor.photoeditor.collagemaker.view.imageZoom.graphic.FastBitmapDrawable;

public class CircularDrawViewer implements ViewDrawInterface {
    /**
     * The cell whose size, bitmap, image matrix and flags are read on every draw; it is set once
     * here.
     */
    private final ImageViewLayout imageViewLayout;

    public CircularDrawViewer(ImageViewLayout imageViewLayout) {
        this.imageViewLayout = imageViewLayout;
    }

    @Override
    public void drawInView(Canvas canvas) {
        // The oval fills the view from its own origin, so on screen the cell's position plays no
        // part.
        RectF oval = new RectF(0, 0, imageViewLayout.getWidth(), imageViewLayout.getHeight());
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        paint.setColor(Color.WHITE);
        // An offscreen layer bounded by the oval, so that SRC_IN below composites against the
        // white oval alone and not against what the canvas already holds.
        int layer = canvas.saveLayer(oval, null, Canvas.ALL_SAVE_FLAG);
        canvas.drawOval(oval, paint);
        // With SRC_IN the bitmap keeps only the pixels where the oval was drawn; the paint's own
        // colour never shows.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        Bitmap bitmap = imageViewLayout.getmBitmap();
        // A missing or recycled bitmap leaves just the white oval in the layer.
        if (bitmap != null && !bitmap.isRecycled()) {
            canvas.drawBitmap(bitmap, imageViewLayout.getImageMatrix(), paint);
        }
        // Restoring merges the clipped photo onto the canvas, so the overlays below are drawn on
        // top of it.
        canvas.restoreToCount(layer);
        Path ovalPath = new Path();
        ovalPath.addOval(oval, Path.Direction.CW);
        // Both overlays can apply at once; the mask colour is then drawn over the isAvoid one.
        if (imageViewLayout.isAvoid()) {
            Paint dim = new Paint(Paint.ANTI_ALIAS_FLAG);
            dim.setColor(Color.parseColor("#99000000"));
            canvas.drawPath(ovalPath, dim);
        }
        if (imageViewLayout.isMaskColor()) {
            Paint mask = new Paint(Paint.ANTI_ALIAS_FLAG);
            mask.setColor(imageViewLayout.getMaskColor());
            canvas.drawPath(ovalPath, mask);
        }
    }

    @Override
    public void drawInBitmap(Canvas canvas, int width, int height, int outWidth, int outHeight) {
        // Only a FastBitmapDrawable yields a bitmap here; any other drawable leaves the output
        // untouched.
        if (!(imageViewLayout.getDrawable() instanceof FastBitmapDrawable)) {
            return;
        }
        Bitmap bitmap = ((FastBitmapDrawable) imageViewLayout.getDrawable()).getBitmap();
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        RectF rect = new RectF();
        imageViewLayout.getShowLocationRect(rect);
        // Each edge goes through screen2out, the x edges with width and outWidth, the y edges with
        // height and outHeight.
        RectF oval = new RectF(CollageUtilConfig.screen2out(rect.left, width, outWidth),
                CollageUtilConfig.screen2out(rect.top, height, outHeight),
                CollageUtilConfig.screen2out(rect.right, width, outWidth),
                CollageUtilConfig.screen2out(rect.bottom, height, outHeight));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        paint.setColor(Color.BLUE);
        // This layer spans the whole output canvas, because the oval sits at the cell's place in
        // it rather than at the origin.
        int layer = canvas.saveLayer(0, 0, canvas.getWidth(), canvas.getHeight(), null, Canvas.ALL_SAVE_FLAG);
        canvas.drawOval(oval, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // The image matrix is in cell coordinates, so it is shifted by the cell's top-left and
        // then scaled; for example, width 1080 and outWidth 2160 give 0.5, so a cell at left 100
        // lands at 50.
        float scale = ((float) width) / outWidth;
        Matrix matrix = new Matrix(imageViewLayout.getImageViewMatrix());
        matrix.postTranslate(rect.left, rect.top);
        matrix.postScale(scale, scale);
        canvas.drawBitmap(bitmap, matrix, paint);
        canvas.restoreToCount(layer);
    }
}
