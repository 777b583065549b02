/*
 * Loads an image Uri through Picasso, scaled and center-cropped to a size-by-size square, and
 * returns null on any failure.
 */
package selfie.photo.editor.photoeditor.collagemaker.collage.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.squareup.picasso.Picasso;

public class ImageUtilHelper {
    public static Bitmap CropItemImage(Context context, Uri uri, int size) {
        try {
            // Picasso's get() blocks until the image is decoded and refuses to run on the main
            // thread, so callers must call this from a background thread.
            Bitmap dst = Picasso.get().load(uri).centerCrop().resize(size, size).get();
            return dst;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
