/*
 * Callbacks for painting a background and a layer bounded by left, top, right and bottom.
 */
package app.drawable;

import android.graphics.Canvas;

public interface OverlayLayer {
    void drawBackground(Canvas canvas);

    void drawLayer(Canvas canvas, int left, int top, int right, int bottom);
}
