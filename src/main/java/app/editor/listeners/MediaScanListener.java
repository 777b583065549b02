/*
 * Scan-completion callback that only logs the scanned file's absolute path, under the tag DeepAR
 * for mode 0 and faceDetector for any other mode.
 */
package app.editor.listeners;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

import java.io.File;

public final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {

    public final int mode;
    public final File file;

    public MediaScanListener(final File file,final int mode) {
        super();
        this.mode =mode;
        this.file =file;
    }

    @Override
    public final void onScanCompleted(String path, Uri uri) {
        switch (this.mode) {

            case 0:
                // The message uses the file given at construction, not the path or URI passed in
                // by the scanner.
                Log.d("DeepAR", "onFileReady: Image capture scanned into media store: " + this.file.getAbsolutePath());
                break;
            default:
                Log.d("faceDetector", "onFileReady: Image capture scanned into media store: " + this.file.getAbsolutePath());
                break;
        }

    }
}
