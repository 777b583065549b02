/*
 * Callbacks for a collage cell's drag start, move, end and tap, plus its name and a setter for its
 * location rectangle.
 */
package app.layout.curve;

import android.graphics.RectF;

public interface LayoutEventListener {
    void onLayoutDragStart(LayoutEventListener layoutView);

    void onLayoutDragMove(LayoutEventListener layoutView);

    void onLayoutDragEnd(LayoutEventListener layoutView);

    void onLayoutTapped(LayoutEventListener layoutView);

    String getName();

    void setLocationRect(RectF locationRect);
}
