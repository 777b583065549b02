/*
 * Keeps a copy of a path scaled evenly by one factor about the origin.
 */
package app.layout.curve;

import android.graphics.Matrix;
import android.graphics.Path;

public final class ScaledPath {

    public Path path;
    public int flag;


    public ScaledPath() {
        flag = 0;
        path = new Path();
    }

    public void scalePath(Path path, float alpha) {
        // A null input leaves the current path as it is, and the input path itself is never
        // modified.
        if (path != null) {
            Path path1 = new Path(path);
            Matrix matrix = new Matrix();
            matrix.setScale(alpha, alpha);
            path1.transform(matrix);
            this.path = path1;
        }
    }
}
