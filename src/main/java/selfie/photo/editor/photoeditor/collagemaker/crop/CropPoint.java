/*
 * Models a draggable crop corner linked to two neighbouring corners. moveTo moves leftTop toward a
 * touch point, clamping each axis against the overlay's minimum width and height, and copies the
 * results into rightBottom.x and rightTop.y so the neighbours stay aligned.
 */
package selfie.photo.editor.photoeditor.collagemaker.crop;

import android.graphics.PointF;
import android.graphics.RectF;

public final class CropPoint {
    public final PointF leftTop;
    public final PointF rightTop;
    public final PointF rightBottom;
    public final RectF bounds;
    public final CropOverlay config;

    public CropPoint(CropOverlay config, PointF leftTop, PointF rightTop, PointF rightBottom) {
        this.config = config;
        this.leftTop = leftTop;
        this.rightTop = rightTop;
        this.rightBottom = rightBottom;
        this.bounds = new RectF();
    }

    /**
     * Returns newTarget when it lies on the same side of original as opposite and more than min
     * away from original. Otherwise it returns the point exactly min from original on that side.
     * Example with opposite 100, original 300 and min 50: newTarget 120 gives 120, while 280 or
     * 350 gives 250.
     */
    public static float clampCoordinate(float opposite, float newTarget, float original, int min) {
        boolean moveBeyondMin = Math.abs(newTarget - original) > min;
        boolean increasing = original > opposite;
        boolean exceedsTarget =
                (increasing && newTarget < original) || (!increasing && newTarget > original);
        if (moveBeyondMin & exceedsTarget) {
            return newTarget;
        } else {
            int offset = min;
            if (original > opposite) {
                return original - offset;
            }
            return original + offset;
        }
    }

    public final void moveTo(float x, float y) {
        this.leftTop.x =
                clampCoordinate(this.leftTop.x, x, this.rightTop.x, this.config.limits.minWidth);
        this.rightBottom.x = this.leftTop.x;
        // The vertical clamp measures against rightBottom.y, and the result is shared by leftTop.y
        // and rightTop.y so the top edge stays level.
        this.rightTop.y = this.leftTop.y =
                clampCoordinate(this.leftTop.y, y, this.rightBottom.y, this.config.limits.minHeight);
    }

    @Override
    public final String toString() {
        return this.leftTop.toString();
    }
}
