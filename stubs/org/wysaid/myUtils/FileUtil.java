/*
 * Stand-in for CGE's FileUtil (org.wysaid.myUtils, android-gpuimage-plus, not served): the
 * library's storage folder, "libCGE" on the shared external storage, created when first asked
 * for, and saving a text file.
 */
package org.wysaid.myUtils;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class FileUtil {
    private static final String LOG_TAG = "libCGE_java";

    public static File getStorageFolder() {
        File folder = new File(Environment.getExternalStorageDirectory(), "libCGE");
        if (!folder.exists() && !folder.mkdirs()) {
            Log.e(LOG_TAG, "Cannot create " + folder);
        }
        return folder;
    }

    public static String getPath() {
        return getStorageFolder().getAbsolutePath();
    }

    /** Writes text as the whole content of the file at filename; false when it fails. */
    public static boolean saveTextContent(String text, String filename) {
        try (FileWriter writer = new FileWriter(filename)) {
            writer.write(text);
            return true;
        } catch (IOException e) {
            Log.e(LOG_TAG, "Cannot write " + filename + ": " + e.getMessage());
            return false;
        }
    }
}
