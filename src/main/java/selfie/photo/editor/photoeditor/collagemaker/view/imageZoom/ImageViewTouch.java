/*
 * Touch handling for ImageViewTouchBase: pinch to zoom about the fingers, drag to pan, and a
 * single tap reported to an OnImageViewTouchSingleTapListener (once when the finger lifts and
 * again once the tap is confirmed not to be a double tap). A long press is passed on to the
 * view's long-click listener, and a zoom released below the minimum springs back to it.
 */
package selfie.photo.editor.photoeditor.collagemaker.view.imageZoom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

public class ImageViewTouch extends ImageViewTouchBase {

    public interface OnImageViewTouchSingleTapListener {
        void onSingleTapConfirmed();

        void onSingleTapActionUp();
    }

    private final ScaleGestureDetector mScaleDetector;
    private final GestureDetector mGestureDetector;
    private OnImageViewTouchSingleTapListener mSingleTapListener;

    public ImageViewTouch(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Sees every event, so a pinch is tracked even while the gesture detector is skipped.
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float target = getScale() * detector.getScaleFactor();
                // The target may drop to half the minimum scale while pinching; the surplus is
                // undone when the finger lifts. Example: minimum 1, scale 0.6, factor 0.5 gives
                // 0.3, held at 0.5.
                target = Math.max(getMinScale() * 0.5f, Math.min(getMaxScale(), target));
                float current = getScale();
                if (current > 0) {
                    // postScale is relative, so the ratio to the current scale is applied; the
                    // check on current avoids dividing by zero.
                    postScale(target / current, detector.getFocusX(), detector.getFocusY());
                }
                return true;
            }
        });
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down event lets the detector go on to report scrolls and taps.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Panning waits while more than one finger is down or a pinch is running.
                if (e2.getPointerCount() > 1 || mScaleDetector.isInProgress()) {
                    return false;
                }
                // The distance is old minus new position, so it is negated to move the picture
                // with the finger.
                panBy(-distanceX, -distanceY);
                invalidate();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (mSingleTapListener != null) {
                    mSingleTapListener.onSingleTapActionUp();
                }
                return false;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (mSingleTapListener != null) {
                    mSingleTapListener.onSingleTapConfirmed();
                }
                return false;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (isLongClickable()) {
                    performLongClick();
                }
            }
        });
    }

    public void setSingleTapListener(OnImageViewTouchSingleTapListener listener) {
        mSingleTapListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Fed first so that isInProgress below reflects this event.
        mScaleDetector.onTouchEvent(event);
        if (!mScaleDetector.isInProgress()) {
            mGestureDetector.onTouchEvent(event);
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // On lift, an over-shrunk picture springs back to the minimum zoom; any other picture
            // is only pulled back into place.
            if (getScale() < getMinScale()) {
                zoomTo(getMinScale());
            } else {
                center();
            }
            invalidate();
        }
        // Every event is consumed so the whole gesture keeps arriving here.
        return true;
    }
}
