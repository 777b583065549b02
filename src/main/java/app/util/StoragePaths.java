package app.util;

import android.os.Environment;

/**
 * A holder for the external directory path. externalDir stays null because the path read here is
 * thrown away.
 */
public abstract class StoragePaths {
    public static String externalDir;

    static {
        Environment.getExternalStorageDirectory().getPath();
    }
}
