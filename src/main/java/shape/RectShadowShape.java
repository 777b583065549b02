package shape;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.graphics.drawable.shapes.RoundRectShape;

/**
 * Shadow of a rectangular cell, with corners rounded by cornerRadius when it is above zero: shape
 * covers the cell (bounds), shadowShape the cell grown by the painter's reach (shadowBounds), and
 * only the shadow is painted.
 */
public final class RectShadowShape extends ShadowShape {
    public ShapeDrawable shape;
    public ShapeDrawable shadowShape;
    public Rect bounds;
    public Rect shadowBounds;
    public float cornerRadius;

    @Override
    public void setBounds(ShadowPainter painter, int left, int top, int right, int bottom) {
        bounds.set(left, top, right, bottom);
        shadowBounds.set((int) (left - painter.shadowLeft), (int) (top - painter.shadowTop),
                (int) (right + painter.shadowRight), (int) (bottom + painter.shadowBottom));
        if (cornerRadius > 0) {
            float[] radii = new float[8];
            java.util.Arrays.fill(radii, cornerRadius);
            shape.setShape(new RoundRectShape(radii, null, null));
            shadowShape.setShape(new RoundRectShape(radii, null, null));
        } else {
            shape.setShape(new RectShape());
            shadowShape.setShape(new RectShape());
        }
        shape.setBounds(bounds);
        shadowShape.setBounds(shadowBounds);
        painter.apply(shadowShape.getPaint());
    }

    @Override
    public void draw(Canvas canvas) {
        shadowShape.draw(canvas);
    }
}
