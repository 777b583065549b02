package app.helpers;

import android.content.Context;
import android.net.Uri;

import app.imageload.BitmapLoadCallback;

/**
 * Image loading for the frame collage screen: one image from a Uri, brought down to a size, and
 * delivered on the main thread.
 */
public final class ImageHelper {
    private ImageHelper() {
    }

    public static void loadImage(Context context, Uri uri, int size, BitmapLoadCallback callback) {
        com.google.firebase.components.a_2 loader = new com.google.firebase.components.a_2();
        loader.d(context, uri, size);
        loader.g = callback;
        loader.c();
    }
}
