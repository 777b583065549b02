package app.shadow;

import android.graphics.Rect;

import java.util.ArrayList;

/**
 * Receives layout-rect events keyed by name.
 */
public interface LayoutCallback {
    void onRectShown(Rect rect, String name);

    void onRectHidden(Rect rect, String name);

    void onRectAdded(String name, Rect rect, ImageInfo imageFileInfo);

    /**
     * keepScale decides whether the scale and rotate values are applied.
     */
    void onRectUpdated(String name, Rect rect, boolean keepScale, float scale, float rotate);

    void onSelect(String name, ArrayList selectableLayoutViews, ArrayList arrayList);

    void onSelectAll(String name, ArrayList selectableLayoutViews, ArrayList arrayList);

    void onLayoutChange(BackgroundSettings backgroundInfo);
}
