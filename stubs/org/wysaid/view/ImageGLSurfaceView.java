/*
 * Stand-in for CGE's image view (org.wysaid android-gpuimage-plus, native GL, not served). It is
 * a plain ImageView that shows what its CGEImageHandler renders: the bitmap passed in, drawn
 * through the filter config. The "surface" counts as created once the view is attached, and
 * queued events run on the view's thread in order.
 */
package org.wysaid.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

import org.wysaid.nativePort.CGEImageHandler;

public class ImageGLSurfaceView extends ImageView {

    public enum DisplayMode {
        DISPLAY_SCALE_TO_FILL,
        DISPLAY_ASPECT_FILL,
        DISPLAY_ASPECT_FIT
    }

    public interface OnSurfaceCreatedCallback {
        void surfaceCreated();
    }

    public interface QueryResultBitmapCallback {
        void get(Bitmap bmp);
    }

    protected final CGEImageHandler mImageHandler = new CGEImageHandler();

    public ImageGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CGEImageHandler getImageHandler() {
        return mImageHandler;
    }

    public void setSurfaceCreatedCallback(final OnSurfaceCreatedCallback callback) {
        if (callback != null) {
            post(callback::surfaceCreated);
        }
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        mImageHandler.initWithBitmap(bitmap);
        requestRender();
    }

    public void setFilterWithConfig(String config) {
        mImageHandler.setFilterWithConfig(config);
        requestRender();
    }

    public void setFilterIntensityForIndex(float intensity, int index, boolean shouldProcess) {
        mImageHandler.setFilterIntensityAtIndex(intensity, index, true);
    }

    public void setDisplayMode(DisplayMode mode) {
        switch (mode) {
            case DISPLAY_SCALE_TO_FILL:
                setScaleType(ScaleType.FIT_XY);
                break;
            case DISPLAY_ASPECT_FILL:
                setScaleType(ScaleType.CENTER_CROP);
                break;
            default:
                setScaleType(ScaleType.FIT_CENTER);
        }
    }

    public void queueEvent(Runnable event) {
        post(event);
    }

    /** Shows the handler's current result. */
    public void requestRender() {
        super.setImageBitmap(mImageHandler.getResultBitmap());
    }

    public void getResultBitmap(QueryResultBitmapCallback callback) {
        callback.get(mImageHandler.getResultBitmap());
    }
}
