/*
 * Draws a special-shape cell: the photo is clipped to the cell path, then a band along the path
 * is erased so the shape outlines show as gaps. On screen the band is strokeWidth wide, centred on
 * the path (so half of it falls inside the fill); in the output the stroke is doubled so the
 * erased band inside the cell is strokeWidth wide, scaled to the output size.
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

import selfie.photo.editor.photoeditor.collagemaker.collage.ViewDrawInterface;
import selfie.photo.editor.photoeditor.collagemaker.collage.core.ImageViewLayout;
import selfie.photo.editor.photoeditor.collagemaker.view.imageZoom.graphic.FastBitmapDrawable;

/**
 * Both draw paths build the cell in an offscreen layer in the same three steps. They fill the
 * path, draw the photo with SRC_IN so only pixels over the fill survive, then stroke the path with
 * DST_OUT to erase the band. Restoring the layer composites the result onto the canvas.
 */
public class SpecialPathMaskDrawInfo implements ViewDrawInterface {
    private final ImageViewLayout imageViewLayout;
    private final Path path;
    /**
     * In view units. With the default 6, 3 units of the on-screen band fall inside the fill. In
     * the output at scale 2 the stroke is 2*6*2 = 24 px, so 12 px, which is 6 view units scaled by
     * 2, fall inside.
     */
    private float strokeWidth = 6;
    /**
     * Reused by every drawInView call. Its xfermode and style are put back to null and FILL after
     * each pass, so the next call starts from a plain fill.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    public SpecialPathMaskDrawInfo(ImageViewLayout imageViewLayout, Path path) {
        this.imageViewLayout = imageViewLayout;
        this.path = path;
        // The colour only supplies opaque alpha for the fill that SRC_IN keeps the photo inside.
        paint.setColor(Color.WHITE);
    }

    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    @Override
    public void drawInView(Canvas canvas) {
        // The layer keeps SRC_IN and DST_OUT acting on this cell's pixels alone. Without it they
        // would mix with whatever the canvas already holds beneath the cell.
        int layer = canvas.saveLayer(0, 0, canvas.getWidth(), canvas.getHeight(), null, Canvas.ALL_SAVE_FLAG);
        paint.setXfermode(null);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawPath(path, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        Bitmap bitmap = imageViewLayout.getmBitmap();
        // When the bitmap is null or recycled, the white fill stays in the layer, so the cell
        // shows as a white shape with its outline band erased.
        if (bitmap != null && !bitmap.isRecycled()) {
            canvas.drawBitmap(bitmap, imageViewLayout.getImageMatrix(), paint);
        }
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        canvas.drawPath(path, paint);
        paint.setXfermode(null);
        paint.setStyle(Paint.Style.FILL);
        canvas.restoreToCount(layer);
        // Drawn after the layer is restored, so the dim fill covers the whole path, including the
        // erased band.
        if (imageViewLayout.isAvoid()) {
            Paint dim = new Paint();
            dim.setStyle(Paint.Style.FILL);
            dim.setColor(Color.parseColor("#99000000"));
            canvas.drawPath(path, dim);
        }
        // drawColor paints the canvas's whole current clip, not just the path.
        if (imageViewLayout.isMaskColor()) {
            canvas.drawColor(imageViewLayout.getMaskColor());
        }
    }

    @Override
    public void drawInBitmap(Canvas canvas, int width, int height, int outWidth, int outHeight) {
        // Nothing is drawn for a cell without a FastBitmapDrawable or with a recycled bitmap; the
        // output keeps whatever lies beneath.
        if (!(imageViewLayout.getDrawable() instanceof FastBitmapDrawable)) {
            return;
        }
        Bitmap bitmap = ((FastBitmapDrawable) imageViewLayout.getDrawable()).getBitmap();
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        RectF rect = new RectF();
        // rect is the cell's place in the collage in view units. The path is relative to the cell,
        // so it must be offset by rect.left and rect.top.
        imageViewLayout.getShowLocationRect(rect);
        // screen units to output units, e.g. width 2160 on a 1080 collage gives 2
        float scale = ((float) width) / outWidth;

        Paint out = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        // Blue, like white on screen, only provides alpha for the fill.
        out.setColor(Color.BLUE);
        int layer = canvas.saveLayer(0, 0, canvas.getWidth(), canvas.getHeight(), null, Canvas.ALL_SAVE_FLAG);
        Path outPath = new Path(path);
        Matrix pathMatrix = new Matrix();
        pathMatrix.setScale(scale, scale);
        // Scale, then translate by the scaled offset. A path point (10,20) in a cell at (100,50)
        // with scale 2 lands at (220,140).
        pathMatrix.postTranslate(rect.left * scale, rect.top * scale);
        outPath.transform(pathMatrix);
        out.setStyle(Paint.Style.FILL);
        canvas.drawPath(outPath, out);

        out.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // The image matrix maps the bitmap into cell coordinates. Translating before scaling gives
        // (x+left)*scale, matching the path. Scaling first would leave the offset unscaled and
        // misplace the photo against its mask.
        Matrix matrix = new Matrix(imageViewLayout.getImageViewMatrix());
        matrix.postTranslate(rect.left, rect.top);
        matrix.postScale(scale, scale);
        canvas.drawBitmap(bitmap, matrix, out);

        out.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        out.setStyle(Paint.Style.STROKE);
        out.setStrokeWidth(2 * strokeWidth * scale);
        canvas.drawPath(outPath, out);
        canvas.restoreToCount(layer);
    }
}
