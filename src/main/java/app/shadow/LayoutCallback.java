/*
 * Declares the callbacks a layout editor fires when a named rectangle is shown, hidden, added,
 * updated or selected, and when the background settings change. Each rectangle event carries the
 * rectangle and the name that identifies it.
 */
package app.shadow;

import android.graphics.Rect;

import java.util.ArrayList;

public interface LayoutCallback {
    void onRectShown(Rect rect, String name);

    void onRectHidden(Rect rect, String name);

    void onRectAdded(String name, Rect rect, ImageInfo imageFileInfo);

    /**
     * fromY, minBorder and maxBorder are the divider line's b_from_y, b_min and b_max values.
     */
    void onRectUpdated(String name, Rect rect, boolean fromY, float minBorder, float maxBorder);

    void onSelect(String name, ArrayList selectableLayoutViews, ArrayList arrayList);

    void onSelectAll(String name, ArrayList selectableLayoutViews, ArrayList arrayList);

    void onLayoutChange(BackgroundSettings backgroundInfo);
}
