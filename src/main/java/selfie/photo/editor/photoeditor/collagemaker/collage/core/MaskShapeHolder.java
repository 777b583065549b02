/*
 * One shape of a shape-masked collage cell: the SVG outline scaled from layout units to screen
 * pixels, and the gravity that tells the cell where to fit it (TOP, BOTTOM, LEFT, RIGHT along
 * that edge, CENTER fitted in the middle, NO_GRAVITY kept where it was drawn).
 */
package selfie.photo.editor.photoeditor.collagemaker.collage.core;

import android.graphics.Matrix;
import android.graphics.Path;
import android.view.Gravity;

public class MaskShapeHolder {
    private Path path = new Path();
    private int shapeGravity = Gravity.NO_GRAVITY;

    /**
     * Keeps a copy of path scaled about the origin by scale; a null path keeps the empty one.
     */
    public void iniPathRecord(Path path, float scale) {
        if (path == null) {
            return;
        }
        Path scaled = new Path(path);
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        scaled.transform(matrix);
        this.path = scaled;
    }

    public Path getPath() {
        return path;
    }

    public int getShapeGravity() {
        return shapeGravity;
    }

    public void setShapeGravity(int shapeGravity) {
        this.shapeGravity = shapeGravity;
    }
}
