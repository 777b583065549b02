/*
 * Stand-in for CGE's CameraInstance (org.wysaid.camera, android-gpuimage-plus, not served): the
 * one shared android.hardware.Camera of the app, opened on the front or back lens by
 * CameraRecordGLSurfaceView and stopped by the screens.
 */
package org.wysaid.camera;

import android.hardware.Camera;
import android.util.Log;

public class CameraInstance {
    private static final String LOG_TAG = "libCGE_java";
    private static CameraInstance instance;

    private Camera camera;
    private int cameraId = -1;
    private boolean front;

    public static synchronized CameraInstance getInstance() {
        if (instance == null) {
            instance = new CameraInstance();
        }
        return instance;
    }

    /**
     * Opens the first camera facing the asked way (the first camera when none does), after
     * stopping any open one. Returns whether a camera is open.
     */
    public boolean tryOpenCamera(boolean facingFront) {
        stopCamera();
        int count = Camera.getNumberOfCameras();
        int id = count > 0 ? 0 : -1;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < count; i++) {
            Camera.getCameraInfo(i, info);
            if ((info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) == facingFront) {
                id = i;
                break;
            }
        }
        if (id < 0) {
            return false;
        }
        try {
            camera = Camera.open(id);
        } catch (RuntimeException e) {
            Log.e(LOG_TAG, "Open camera failed: " + e.getMessage());
            return false;
        }
        cameraId = id;
        Camera.getCameraInfo(id, info);
        front = info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT;
        return true;
    }

    /** The open camera, or null. */
    public Camera getCameraDevice() {
        return camera;
    }

    public boolean isFront() {
        return front;
    }

    /** Clockwise rotation of the open camera's sensor image for an upright picture. */
    public int getSensorOrientation() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        return info.orientation;
    }

    /** Stops the preview and frees the camera; does nothing when none is open. */
    public void stopCamera() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
            cameraId = -1;
        }
    }

    /** Applies the focus mode when the open camera supports it. */
    public void setFocusMode(String focusMode) {
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        if (parameters.getSupportedFocusModes() != null && parameters.getSupportedFocusModes().contains(focusMode)) {
            parameters.setFocusMode(focusMode);
            camera.setParameters(parameters);
        }
    }
}
