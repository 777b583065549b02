/*
 * Receives a chosen AssetBitmapSource together with an int and a list.
 */
package tabs;

import app.bitmaps.AssetBitmapSource;

import java.util.List;

public interface SelectionCallback {
    void onSelected(final AssetBitmapSource p0, final int p1, final List p2);
}
