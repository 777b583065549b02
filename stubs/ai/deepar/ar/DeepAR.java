/*
 * Stand-in for DeepAR's engine (ai.deepar.ar.DeepAR, a native AR SDK that is not served). The SDK
 * only runs with a licence key valid for the app, and this stand-in accepts no key: initialize
 * reports the refused key through AREventListener.error, as the SDK does for a bad key, and the
 * engine stays uninitialized. An uninitialized engine renders nothing: it hands out no GL texture
 * (0), takes no screenshot and ignores frames, effects, parameters and render surfaces.
 */
package ai.deepar.ar;

import android.content.Context;
import android.view.Surface;

import java.nio.ByteBuffer;

public class DeepAR {
    private String licenseKey;
    private AREventListener listener;

    public DeepAR(Context context) {
    }

    public void setLicenseKey(String key) {
        this.licenseKey = key;
    }

    /**
     * Checks the licence key set before; none is accepted, so the listener gets the licence error
     * and never initialized().
     */
    public void initialize(Context context, AREventListener listener) {
        this.listener = listener;
        if (listener != null) {
            listener.error(ARErrorType.LICENSE_ERROR, "Invalid license key: " + licenseKey);
        }
    }

    public void setAREventListener(AREventListener listener) {
        this.listener = listener;
    }

    /** Drops the listener; nothing was started, so there is nothing else to free. */
    public void release() {
        listener = null;
    }

    /** No GL texture without a licensed engine. */
    public int getExternalGlTexture() {
        return 0;
    }

    /** Ignored: no licensed engine to process the frame. */
    public void receiveFrameExternalTexture(int width, int height, int orientation, boolean mirror, int textureId) {
    }

    /** Ignored: no licensed engine to process the frame. */
    public void receiveFrame(ByteBuffer data, int width, int height, int orientation, boolean mirror,
                             DeepARImageFormat format, int pixelStride) {
    }

    /** Ignored: no licensed engine renders, so there is no screenshot to deliver. */
    public void takeScreenshot() {
    }

    /** Ignored: no licensed engine loads effects. */
    public void switchEffect(String slot, String path) {
    }

    /** Ignored: no licensed engine tracks faces. */
    public void setFaceDetectionSensitivity(int sensitivity) {
    }

    /** Ignored: no licensed engine holds effect parameters. */
    public void changeParameterFloat(String gameObject, String component, String parameter, float value) {
    }

    /** Ignored: no licensed engine draws into a surface. */
    public void setRenderSurface(Surface surface, int width, int height) {
    }
}
