/*
 * One item laid over a StickerView. A sticker draws itself in its own frame, from (0, 0) to
 * (getWidth(), getHeight()); its matrix maps that frame onto the view, so moving, scaling,
 * rotating and flipping are all changes of the matrix. StickerView does the mapping and the hit
 * tests through the helpers here.
 */
package selfie.photo.editor.photoeditor.collagemaker.stickers;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;

public abstract class Sticker {
    private final Matrix matrix = new Matrix();
    /** Mirrored left to right inside its frame; StickerView applies it when drawing. */
    boolean flipped;

    /**
     * Draws the sticker in its own frame; the caller has already applied the matrix.
     */
    public abstract void draw(Canvas canvas);

    public abstract int getWidth();

    public abstract int getHeight();

    public Matrix getMatrix() {
        return matrix;
    }

    public void setMatrix(Matrix matrix) {
        this.matrix.set(matrix);
    }

    /**
     * The four corners in view coordinates, as x, y pairs: top-left, top-right, bottom-left,
     * bottom-right.
     */
    public float[] getMappedCorners() {
        float[] points = {0, 0, getWidth(), 0, 0, getHeight(), getWidth(), getHeight()};
        matrix.mapPoints(points);
        return points;
    }

    public PointF getMappedCenter() {
        float[] point = {getWidth() / 2f, getHeight() / 2f};
        matrix.mapPoints(point);
        return new PointF(point[0], point[1]);
    }

    /**
     * Whether the view point (x, y) falls on the sticker, rotation and flips included.
     */
    public boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        if (!matrix.invert(inverse)) {
            return false;
        }
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point[0] >= 0 && point[0] <= getWidth() && point[1] >= 0 && point[1] <= getHeight();
    }
}
