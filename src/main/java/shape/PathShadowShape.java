package shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;

/**
 * Shadow of a cell clipped to a path. The path is in the cell's own coordinates and is drawn from
 * the cell's top-left corner, thickened by the painter's reach and shifted towards its longer side.
 */
public class PathShadowShape extends ShadowShape {
    public Path path;
    public final Rect bounds = new Rect();
    public final Paint pathPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public float offsetX;
    public float offsetY;

    public void setPath(Path path) {
        this.path = path;
    }

    @Override
    public void setBounds(ShadowPainter painter, int left, int top, int right, int bottom) {
        bounds.set(left, top, right, bottom);
        offsetX = (painter.shadowRight - painter.shadowLeft) / 2f;
        offsetY = (painter.shadowBottom - painter.shadowTop) / 2f;
        pathPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        pathPaint.setStrokeWidth((painter.shadowLeft + painter.shadowRight) / 2f);
        painter.apply(pathPaint);
    }

    @Override
    public void draw(Canvas canvas) {
        if (path == null) {
            return;
        }
        int save = canvas.save();
        canvas.translate(bounds.left + offsetX, bounds.top + offsetY);
        canvas.drawPath(path, pathPaint);
        canvas.restoreToCount(save);
    }
}
