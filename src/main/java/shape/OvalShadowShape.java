package shape;

import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.drawable.ShapeDrawable;

/**
 * Shadow of a circular cell: shape covers the cell (bounds), shadowShape the cell grown by the
 * painter's reach (shadowBounds), and only the shadow is painted.
 */
public final class OvalShadowShape extends ShadowShape {
    public ShapeDrawable shape;
    public ShapeDrawable shadowShape;
    public RectF bounds;
    public RectF shadowBounds;

    @Override
    public void setBounds(ShadowPainter painter, int left, int top, int right, int bottom) {
        bounds.set(left, top, right, bottom);
        shadowBounds.set(left - painter.shadowLeft, top - painter.shadowTop,
                right + painter.shadowRight, bottom + painter.shadowBottom);
        shape.setBounds((int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom);
        shadowShape.setBounds((int) shadowBounds.left, (int) shadowBounds.top,
                (int) shadowBounds.right, (int) shadowBounds.bottom);
        painter.apply(shadowShape.getPaint());
    }

    @Override
    public void draw(Canvas canvas) {
        shadowShape.draw(canvas);
    }
}
