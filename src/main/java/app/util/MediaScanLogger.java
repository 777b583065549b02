/*
 * Scan-completion listener that only logs the scanned file path; saveMainImage passes it to the
 * media scanner.
 */
package app.util;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

public final class MediaScanLogger implements MediaScannerConnection.OnScanCompletedListener {
    @Override // android.media.MediaScannerConnection.OnScanCompletedListener
    public final void onScanCompleted(String str, Uri uri) {
        Log.d("IMAGE_SAVED", "onFileReady: Image capture scanned into media store: " + str);
    }
}
