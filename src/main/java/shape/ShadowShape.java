package shape;

import android.graphics.Canvas;

/**
 * The shadow of one collage cell: setBounds places it for a cell with the given edges (a painter
 * gives its reach and look), draw paints it.
 */
public abstract class ShadowShape {
    public abstract void setBounds(ShadowPainter painter, int left, int top, int right, int bottom);

    public abstract void draw(Canvas canvas);
}
