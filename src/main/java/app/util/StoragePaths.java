package app.util;

import android.os.Environment;

/**
 * A holder for the external directory path. externalDir holds the path read here when the class
 * loads.
 */
public abstract class StoragePaths {
    public static String externalDir;

    static {
        externalDir = Environment.getExternalStorageDirectory().getPath();
    }
}
