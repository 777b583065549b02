/*
 * A round control handle that StickerView draws on a corner of the selected sticker: a cross
 * deletes the sticker, a two-way arrow flips it, a diagonal arrow scales and rotates it while
 * dragged. The glyphs are plain lines, so no image resource is needed.
 */
package selfie.photo.editor.photoeditor.collagemaker.stickers;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

public class StickerIcon {
    public static final int DELETE = 0;
    public static final int FLIP = 1;
    public static final int ZOOM = 2;

    /** What a tap or drag on this icon does: DELETE, FLIP or ZOOM. */
    public final int action;
    /** Index of the sticker corner it sits on, in Sticker.getMappedCorners order. */
    public final int corner;
    public final float radius;
    float x, y;

    public StickerIcon(int action, int corner, float radius) {
        this.action = action;
        this.corner = corner;
        this.radius = radius;
    }

    void draw(Canvas canvas, Paint paint) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(x, y, radius, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.BLACK);
        float r = radius / 2;
        if (action == DELETE) {
            canvas.drawLine(x - r, y - r, x + r, y + r, paint);
            canvas.drawLine(x - r, y + r, x + r, y - r, paint);
        } else if (action == FLIP) {
            canvas.drawLine(x - r, y, x + r, y, paint);
            canvas.drawLine(x - r, y, x - r / 2, y - r / 2, paint);
            canvas.drawLine(x - r, y, x - r / 2, y + r / 2, paint);
            canvas.drawLine(x + r, y, x + r / 2, y - r / 2, paint);
            canvas.drawLine(x + r, y, x + r / 2, y + r / 2, paint);
        } else {
            canvas.drawLine(x - r, y - r, x + r, y + r, paint);
            canvas.drawLine(x + r, y + r, x, y + r, paint);
            canvas.drawLine(x + r, y + r, x + r, y, paint);
        }
    }

    boolean isHit(float px, float py) {
        float dx = px - x, dy = py - y;
        return dx * dx + dy * dy <= radius * radius;
    }
}
