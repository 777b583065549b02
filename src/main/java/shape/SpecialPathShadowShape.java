package shape;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Shadow of a cell masked by a special (SVG) shape: the path is drawn filled and stroked with
 * strokeWidth in shadowPaint. For the saved picture, getBlurredBitmap draws the same silhouette in
 * paint into a width by height bitmap, its stroke scaled by the given factor, for the caller to
 * blur.
 */
public final class SpecialPathShadowShape extends PathShadowShape {
    public Paint paint;
    public Paint shadowPaint;
    public float strokeWidth;
    public Context context;
    public int width;
    public int height;

    @Override
    public void setBounds(ShadowPainter painter, int left, int top, int right, int bottom) {
        super.setBounds(painter, left, top, right, bottom);
        shadowPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        shadowPaint.setStrokeWidth(strokeWidth);
        painter.apply(shadowPaint);
    }

    @Override
    public void draw(Canvas canvas) {
        if (path == null) {
            return;
        }
        int save = canvas.save();
        canvas.translate(bounds.left + offsetX, bounds.top + offsetY);
        canvas.drawPath(path, shadowPaint);
        canvas.restoreToCount(save);
    }

    public Bitmap getBlurredBitmap(float strokeScale) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, width), Math.max(1, height), Bitmap.Config.ARGB_8888);
        if (path != null) {
            Canvas canvas = new Canvas(bitmap);
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            paint.setStrokeWidth(strokeWidth * strokeScale);
            canvas.translate(bounds.left, bounds.top);
            canvas.drawPath(path, paint);
        }
        return bitmap;
    }
}
