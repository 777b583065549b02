package app.imageload;

import android.graphics.Bitmap;

/**
 * Receives a bitmap loaded in the background, on the main thread; null when nothing could be
 * loaded.
 */
public interface BitmapLoadCallback {
    void onBitmapLoaded(Bitmap bitmap);
}
