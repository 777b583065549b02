/*
 * Stand-in for DeepAR's AREventListener (ai.deepar.ar, not served): the callbacks the engine
 * makes to its host screen.
 */
package ai.deepar.ar;

import android.graphics.Bitmap;
import android.media.Image;

public interface AREventListener {
    void screenshotTaken(Bitmap bitmap);

    void videoRecordingStarted();

    void videoRecordingFinished();

    void videoRecordingFailed();

    void videoRecordingPrepared();

    void shutdownFinished();

    void initialized();

    void faceVisibilityChanged(boolean visible);

    void imageVisibilityChanged(String gameObjectName, boolean visible);

    void frameAvailable(Image image);

    void error(ARErrorType errorType, String message);

    void effectSwitched(String slot);
}
