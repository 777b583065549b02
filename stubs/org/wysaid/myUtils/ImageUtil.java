/*
 * Stand-in for CGE's ImageUtil (org.wysaid.myUtils, android-gpuimage-plus, not served): saves a
 * bitmap as a JPEG named by the time in the library's storage folder.
 */
package org.wysaid.myUtils;

import android.graphics.Bitmap;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtil {
    private static final String LOG_TAG = "libCGE_java";

    public static String getPath() {
        return FileUtil.getPath();
    }

    /** Returns the saved file's path, or null when writing fails. */
    public static String saveBitmap(Bitmap bitmap) {
        String path = getPath() + "/" + System.currentTimeMillis() + ".jpg";
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            return path;
        } catch (IOException e) {
            Log.e(LOG_TAG, "Cannot save " + path + ": " + e.getMessage());
            return null;
        }
    }
}
