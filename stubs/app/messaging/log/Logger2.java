/*
 * Stands in for the Firebase In-App Messaging display's debug logger (not on Maven Central):
 * writes a debug line to logcat under the display's tag.
 */
package app.messaging.log;

import android.util.Log;

public final class Logger2 {

    private Logger2() {
    }

    public static void debug(String message) {
        Log.d("FIAM.Display", message);
    }
}
