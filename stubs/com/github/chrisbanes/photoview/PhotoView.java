/*
 * Stand-in for PhotoView (com.github.chrisbanes.photoview): an ImageView that fits its drawable
 * centred, and while zoomable lets the user pinch to zoom (1x to 3x), drag the zoomed image and
 * double-tap to go back to the fitted view. The zoom is a matrix applied on top of the fit.
 */
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

public class PhotoView extends ImageView {
    private static final float MAX_SCALE = 3f;

    private final Matrix baseMatrix = new Matrix();
    private final Matrix zoomMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private boolean zoomable = true;
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context,
                new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                    @Override
                    public boolean onScale(ScaleGestureDetector detector) {
                        float factor = detector.getScaleFactor();
                        float scale = getZoomScale();
                        // Keep the total zoom between 1x and MAX_SCALE.
                        factor = Math.max(1f / scale, Math.min(factor, MAX_SCALE / scale));
                        zoomMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                        applyMatrix();
                        return true;
                    }
                });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                zoomMatrix.postTranslate(-dx, -dy);
                applyMatrix();
                return true;
            }

            // Double-tap here always goes back to the fitted view, where the library's default
            // double-tap steps the zoom from 1x to its medium scale (1.75x), then to 3x, then
            // back.
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                zoomMatrix.reset();
                applyMatrix();
                return true;
            }
        });
    }

    public boolean isZoomable() {
        return zoomable;
    }

    public void setZoomable(boolean zoomable) {
        this.zoomable = zoomable;
        if (!zoomable) {
            zoomMatrix.reset();
            applyMatrix();
        }
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        updateBaseMatrix();
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        boolean changed = super.setFrame(l, t, r, b);
        if (changed) {
            updateBaseMatrix();
        }
        return changed;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!zoomable || getDrawable() == null) {
            return super.onTouchEvent(event);
        }
        // Only multi-touch claims the touch from the parent. A single-finger drag can still be
        // taken by a parent such as a ViewPager even when the zoomed image is mid-pan, whereas the
        // library holds the touch and hands it back only at an edge.
        if (event.getPointerCount() > 1 || scaleDetector.isInProgress()) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        scaleDetector.onTouchEvent(event);
        if (!scaleDetector.isInProgress()) {
            gestureDetector.onTouchEvent(event);
        }
        // A drag stops where the finger lifts, because onFling is not handled, unlike the library,
        // which keeps a flung image moving.
        return true;
    }

    private float getZoomScale() {
        float[] values = new float[9];
        zoomMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /** Fits the drawable centred in the view, like FIT_CENTER, and drops any zoom. */
    private void updateBaseMatrix() {
        Drawable drawable = getDrawable();
        if (baseMatrix == null) {
            // Called from the ImageView constructor, before the fields exist.
            return;
        }
        zoomMatrix.reset();
        baseMatrix.reset();
        int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        if (drawable != null && viewWidth > 0 && viewHeight > 0
                && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            baseMatrix.setRectToRect(
                    new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                    new RectF(0, 0, viewWidth, viewHeight), Matrix.ScaleToFit.CENTER);
        }
        applyMatrix();
    }

    /** Shows the fit plus the zoom, keeping a zoomed image over the view's area. */
    private void applyMatrix() {
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(zoomMatrix);
        Drawable drawable = getDrawable();
        if (drawable != null) {
            RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            drawMatrix.mapRect(rect);
            float width = getWidth() - getPaddingLeft() - getPaddingRight();
            float height = getHeight() - getPaddingTop() - getPaddingBottom();
            float dx = shift(rect.left, rect.right, width);
            float dy = shift(rect.top, rect.bottom, height);
            if (dx != 0 || dy != 0) {
                zoomMatrix.postTranslate(dx, dy);
                drawMatrix.postTranslate(dx, dy);
            }
        }
        setImageMatrix(drawMatrix);
    }

    /** Centres an image side smaller than the view; else closes any gap at its edges. */
    private static float shift(float start, float end, float size) {
        if (end - start <= size) {
            return (size - (end - start)) / 2 - start;
        }
        if (start > 0) {
            return -start;
        }
        return end < size ? size - end : 0;
    }
}
