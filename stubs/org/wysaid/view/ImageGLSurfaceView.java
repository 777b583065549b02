/*
 * Stand-in for CGE's ImageGLSurfaceView (org.wysaid.view, a GL view of android-gpuimage-plus, not
 * served). It shows an image through a filter config: the image and the config go to a
 * CGEImageHandler, which computes the filtered copy on the CPU, and the view (a plain ImageView
 * here, no GL) draws that copy. Work that callers queue for the GL thread runs on the UI thread,
 * and the surface counts as created once the view is attached to a window.
 */
package org.wysaid.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

import org.wysaid.nativePort.CGEImageHandler;

public class ImageGLSurfaceView extends ImageView {

    public interface OnSurfaceCreatedCallback {
        void surfaceCreated();
    }

    public interface QueryResultBitmapCallback {
        void get(Bitmap bmp);
    }

    public enum DisplayMode {
        DISPLAY_ASPECT_FIT
    }

    private final CGEImageHandler imageHandler = new CGEImageHandler();
    private OnSurfaceCreatedCallback surfaceCreatedCallback;

    public ImageGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Called at once when the view is already attached, else when it is attached. */
    public void setSurfaceCreatedCallback(OnSurfaceCreatedCallback callback) {
        surfaceCreatedCallback = callback;
        if (callback != null && isAttachedToWindow()) {
            callback.surfaceCreated();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (surfaceCreatedCallback != null) {
            surfaceCreatedCallback.surfaceCreated();
        }
    }

    /** Filters the new image with the current config and shows it. */
    @Override
    public void setImageBitmap(Bitmap bitmap) {
        imageHandler.initWithBitmap(bitmap);
        imageHandler.processFilters();
        requestRender();
    }

    public void setFilterWithConfig(String config) {
        imageHandler.setFilterWithConfig(config);
        requestRender();
    }

    public void setFilterIntensityForIndex(float intensity, int index, boolean shouldProcess) {
        imageHandler.setFilterIntensityAtIndex(intensity, index, shouldProcess);
    }

    public void setDisplayMode(DisplayMode mode) {
        setScaleType(ScaleType.FIT_CENTER);
    }

    public CGEImageHandler getImageHandler() {
        return imageHandler;
    }

    /** Runs the work on the UI thread, where this stand-in does its rendering. */
    public void queueEvent(Runnable runnable) {
        post(runnable);
    }

    /** Shows the handler's current result. */
    public void requestRender() {
        super.setImageBitmap(imageHandler.getResultBitmap());
    }

    /** Hands a copy of the shown result to the callback, or null when no image is set. */
    public void getResultBitmap(QueryResultBitmapCallback callback) {
        Bitmap result = imageHandler.getResultBitmap();
        callback.get(result == null ? null : result.copy(Bitmap.Config.ARGB_8888, false));
    }
}
