/*
 * Stand-in for CGE's CameraRecordGLSurfaceView (org.wysaid.view, a GL camera view of
 * android-gpuimage-plus, not served). Without GL it works on the CPU: the camera of CameraInstance
 * (opened on resume, front lens unless presetCameraForward(true)) sends its preview frames here,
 * each frame is turned upright, mirrored for the front lens, filtered with the current config by
 * CGENativeLibrary and drawn on this SurfaceView. takePicture takes a camera picture, turns it
 * upright (mirrored for the front lens when asked) and filters it with the given config.
 * Recording writes the camera's unfiltered video and sound to an mp4 through MediaRecorder.
 */
package org.wysaid.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.wysaid.camera.CameraInstance;
import org.wysaid.nativePort.CGENativeLibrary;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Collections;

public class CameraRecordGLSurfaceView extends SurfaceView implements SurfaceHolder.Callback {
    private static final String LOG_TAG = "libCGE_java";

    public interface OnCreateCallback {
        void createOver();
    }

    public interface TakePictureCallback {
        void takePictureOK(Bitmap bmp);
    }

    public interface StartRecordingCallback {
        void startRecordingOver(boolean success);
    }

    public interface EndRecordingCallback {
        void endRecordingOK();
    }

    public interface ReleaseOKCallback {
        void releaseOK();
    }

    private boolean backCamera;
    private String filterConfig;
    private OnCreateCallback onCreateCallback;
    private MediaRecorder recorder;
    private boolean surfaceReady;
    /** Receives the camera's own preview output, which this view does not show. */
    private SurfaceTexture previewSink;

    public CameraRecordGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    /** Chooses the lens opened on the next resume: back when true, front when false. */
    public void presetCameraForward(boolean back) {
        backCamera = back;
    }

    public CameraInstance cameraInstance() {
        return CameraInstance.getInstance();
    }

    public void setOnCreateCallback(OnCreateCallback callback) {
        onCreateCallback = callback;
    }

    /** The config every later preview frame is filtered with (null: none). */
    public void setFilterWithConfig(String config) {
        filterConfig = config;
    }

    public void onResume() {
        openCamera();
    }

    public void onPause() {
        endRecording();
        cameraInstance().stopCamera();
    }

    public void switchCamera() {
        backCamera = !backCamera;
        openCamera();
    }

    private void openCamera() {
        if (cameraInstance().tryOpenCamera(!backCamera)) {
            startPreview();
            if (onCreateCallback != null) {
                onCreateCallback.createOver();
            }
        }
    }

    private void startPreview() {
        Camera camera = cameraInstance().getCameraDevice();
        if (camera == null || !surfaceReady) {
            return;
        }
        try {
            if (previewSink == null) {
                previewSink = new SurfaceTexture(0);
            }
            camera.setPreviewTexture(previewSink);
        } catch (IOException e) {
            Log.e(LOG_TAG, "Start preview failed: " + e.getMessage());
            return;
        }
        camera.setPreviewCallback((data, cam) -> drawFrame(data, cam));
        camera.startPreview();
    }

    private void drawFrame(byte[] data, Camera camera) {
        Camera.Size size = camera.getParameters().getPreviewSize();
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        new YuvImage(data, ImageFormat.NV21, size.width, size.height, null)
                .compressToJpeg(new Rect(0, 0, size.width, size.height), 90, jpeg);
        Bitmap frame = BitmapFactory.decodeByteArray(jpeg.toByteArray(), 0, jpeg.size());
        if (frame == null) {
            return;
        }
        frame = upright(frame, cameraInstance().isFront());
        if (filterConfig != null) {
            frame = CGENativeLibrary.filterImage_MultipleEffects(frame, filterConfig, 1.0f);
        }
        Canvas canvas = getHolder().lockCanvas();
        if (canvas == null) {
            return;
        }
        // Fits the frame in the view, centred.
        float scale = Math.min(canvas.getWidth() / (float) frame.getWidth(), canvas.getHeight() / (float) frame.getHeight());
        int w = Math.round(frame.getWidth() * scale);
        int h = Math.round(frame.getHeight() * scale);
        int left = (canvas.getWidth() - w) / 2;
        int top = (canvas.getHeight() - h) / 2;
        canvas.drawColor(Color.BLACK);
        canvas.drawBitmap(frame, null, new Rect(left, top, left + w, top + h), null);
        getHolder().unlockCanvasAndPost(canvas);
    }

    /** Rotates a sensor image by the sensor orientation, mirroring it when asked. */
    private Bitmap upright(Bitmap image, boolean mirror) {
        Matrix matrix = new Matrix();
        matrix.postRotate(cameraInstance().getSensorOrientation());
        if (mirror) {
            matrix.postScale(-1f, 1f);
        }
        return Bitmap.createBitmap(image, 0, 0, image.getWidth(), image.getHeight(), matrix, true);
    }

    /**
     * Focuses on the point given as fractions of the view's width and height (0..1); the callback
     * gets false at once when no camera is open or the camera refuses.
     */
    public void focusAtPoint(float x, float y, Camera.AutoFocusCallback callback) {
        Camera camera = cameraInstance().getCameraDevice();
        if (camera == null) {
            callback.onAutoFocus(false, null);
            return;
        }
        try {
            Camera.Parameters parameters = camera.getParameters();
            if (parameters.getMaxNumFocusAreas() > 0) {
                // Camera areas run from -1000 to 1000 on both axes.
                int cx = Math.round(x * 2000f - 1000f);
                int cy = Math.round(y * 2000f - 1000f);
                Rect area = new Rect(Math.max(-1000, cx - 100), Math.max(-1000, cy - 100),
                        Math.min(1000, cx + 100), Math.min(1000, cy + 100));
                parameters.setFocusAreas(Collections.singletonList(new Camera.Area(area, 1000)));
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
                camera.setParameters(parameters);
            }
            camera.autoFocus(callback);
        } catch (RuntimeException e) {
            callback.onAutoFocus(false, camera);
        }
    }

    /**
     * Takes a picture and hands it upright and filtered with config at intensity to the callback,
     * or null when no camera is open or the picture cannot be read. The preview starts again
     * afterwards.
     */
    public void takePicture(TakePictureCallback callback, Camera.ShutterCallback shutterCallback,
                            String config, float intensity, boolean isFrontMirror) {
        Camera camera = cameraInstance().getCameraDevice();
        if (camera == null) {
            callback.takePictureOK(null);
            return;
        }
        camera.takePicture(shutterCallback, null, (data, cam) -> {
            Bitmap picture = data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
            if (picture != null) {
                picture = upright(picture, isFrontMirror && cameraInstance().isFront());
                if (config != null) {
                    picture = CGENativeLibrary.filterImage_MultipleEffects(picture, config, intensity);
                }
            }
            // Taking a picture stops the camera's preview.
            startPreview();
            callback.takePictureOK(picture);
        });
    }

    public boolean isRecording() {
        return recorder != null;
    }

    /** Starts recording to filename; the callback says whether the recorder started. */
    public void startRecording(String filename, StartRecordingCallback callback) {
        Camera camera = cameraInstance().getCameraDevice();
        if (camera == null || recorder != null) {
            callback.startRecordingOver(false);
            return;
        }
        MediaRecorder mediaRecorder = new MediaRecorder();
        try {
            camera.unlock();
            mediaRecorder.setCamera(camera);
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
            mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            mediaRecorder.setOrientationHint(cameraInstance().getSensorOrientation());
            mediaRecorder.setOutputFile(filename);
            mediaRecorder.prepare();
            mediaRecorder.start();
        } catch (IOException | RuntimeException e) {
            Log.e(LOG_TAG, "Start recording failed: " + e.getMessage());
            mediaRecorder.release();
            camera.lock();
            callback.startRecordingOver(false);
            return;
        }
        recorder = mediaRecorder;
        callback.startRecordingOver(true);
    }

    public void endRecording() {
        endRecording(null);
    }

    /** Stops a running recording, which closes its file; the callback runs in any case. */
    public void endRecording(EndRecordingCallback callback) {
        if (recorder != null) {
            try {
                recorder.stop();
            } catch (RuntimeException e) {
                Log.e(LOG_TAG, "End recording failed: " + e.getMessage());
            }
            recorder.release();
            recorder = null;
            Camera camera = cameraInstance().getCameraDevice();
            if (camera != null) {
                camera.lock();
            }
        }
        if (callback != null) {
            callback.endRecordingOK();
        }
    }

    /** Ends a recording and stops drawing preview frames. */
    public void release(ReleaseOKCallback callback) {
        endRecording();
        Camera camera = cameraInstance().getCameraDevice();
        if (camera != null) {
            camera.setPreviewCallback(null);
        }
        if (callback != null) {
            callback.releaseOK();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
        Camera camera = cameraInstance().getCameraDevice();
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
        }
    }
}
