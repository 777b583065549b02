package zoom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

import bitmap.BitmapDrawableWrapper;

/**
 * ImageView whose picture is placed by two matrices: a base matrix that fits the bitmap into the
 * view (chosen by the DragView type) and a support matrix holding the user's pan, zoom and flips.
 * Pinch zooms about the fingers, a drag pans, taps go to the TapListener and a long press to the
 * view's long-click listener. Zoom stays between the minimum and maximum scale given with the
 * bitmap, and after each change the picture is pulled back to cover the view (refreshView). A
 * picture set before the view is laid out is applied in onLayout.
 */
public class ZoomImageView extends ImageView {
    public final Matrix baseMatrix = new Matrix();
    public final Matrix supportMatrix = new Matrix();
    public final Matrix displayMatrix = new Matrix();
    public final RectF scrollRect = new RectF();
    public int viewWidth;
    public int viewHeight;
    public float minScale = 1.0f;
    public float maxScale = 4.0f;
    public DragView displayType = DragView.FIT_IF_BIGGER;
    public TapListener tapListener;
    private final float[] values = new float[9];
    private boolean pending;
    private Drawable pendingDrawable;
    private Matrix pendingMatrix;
    private float pendingMin, pendingMax;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public ZoomImageView(Context context) {
        super(context);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float target = getScale() * detector.getScaleFactor();
                target = Math.max(minScale * 0.5f, Math.min(maxScale, target));
                float current = getScale();
                if (current > 0) {
                    supportMatrix.postScale(target / current, target / current, detector.getFocusX(), detector.getFocusY());
                    setImageMatrix(getImageViewMatrix());
                }
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (e2.getPointerCount() > 1 || scaleDetector.isInProgress()) {
                    return false;
                }
                panBy(-distanceX, -distanceY);
                invalidate();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (tapListener != null) {
                    tapListener.notifyLayoutDeselected();
                }
                return false;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (tapListener != null) {
                    tapListener.notifyLayoutSelected();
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

    public void setSingleTapListener(TapListener listener) {
        tapListener = listener;
    }

    public void setDisplayType(DragView type) {
        displayType = type;
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        loadBitmap(bitmap, null, 1.0f, 4.0f);
    }

    /**
     * Shows the bitmap; matrix is the starting support matrix (copied) or null for none.
     */
    public void loadBitmap(Bitmap bitmap, Matrix matrix, float minScale, float maxScale) {
        loadDrawable(bitmap != null ? new BitmapDrawableWrapper(bitmap) : null, matrix, minScale, maxScale);
    }

    public void loadDrawable(Drawable drawable, Matrix matrix, float minScale, float maxScale) {
        if (getWidth() <= 0 || getHeight() <= 0) {
            pending = true;
            pendingDrawable = drawable;
            pendingMatrix = matrix != null ? new Matrix(matrix) : null;
            pendingMin = minScale;
            pendingMax = maxScale;
            super.setImageDrawable(drawable);
            return;
        }
        pending = false;
        applyDrawable(drawable, matrix, minScale, maxScale);
    }

    private void applyDrawable(Drawable drawable, Matrix matrix, float min, float max) {
        super.setImageDrawable(drawable);
        minScale = min;
        maxScale = Math.max(min, max);
        baseMatrix.reset();
        supportMatrix.reset();
        if (drawable != null) {
            computeBaseMatrix(drawable);
            if (matrix != null) {
                supportMatrix.set(matrix);
            }
        }
        setImageMatrix(getImageViewMatrix());
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        viewWidth = right - left;
        viewHeight = bottom - top;
        if (pending) {
            pending = false;
            applyDrawable(pendingDrawable, pendingMatrix, pendingMin, pendingMax);
            pendingDrawable = null;
            pendingMatrix = null;
        } else if (changed && getDrawable() != null) {
            // The view changed size: the base matrix is refitted and the user's pan and zoom kept.
            baseMatrix.reset();
            computeBaseMatrix(getDrawable());
            setImageMatrix(getImageViewMatrix());
            refreshView();
        }
    }

    private void computeBaseMatrix(Drawable drawable) {
        float width = getWidth();
        float height = getHeight();
        float w = drawable.getIntrinsicWidth();
        float h = drawable.getIntrinsicHeight();
        if (w <= 0 || h <= 0 || width <= 0 || height <= 0) {
            return;
        }
        float scale;
        if (displayType == DragView.NONE) {
            scale = Math.max(width / w, height / h);
        } else {
            scale = Math.min(width / w, height / h);
            if (displayType == DragView.FIT_IF_BIGGER) {
                scale = Math.min(1f, scale);
            }
        }
        baseMatrix.setScale(scale, scale);
        baseMatrix.postTranslate((width - w * scale) / 2f, (height - h * scale) / 2f);
    }

    /** Base matrix followed by the support matrix; the returned matrix is reused. */
    public Matrix getImageViewMatrix() {
        displayMatrix.set(baseMatrix);
        displayMatrix.postConcat(supportMatrix);
        return displayMatrix;
    }

    /** A copy of the user's pan and zoom, suitable to pass back to loadBitmap. */
    public Matrix getDisplayMatrix() {
        return new Matrix(supportMatrix);
    }

    public float getScale() {
        supportMatrix.getValues(values);
        float sx = values[Matrix.MSCALE_X];
        float skew = values[Matrix.MSKEW_Y];
        return (float) Math.sqrt(sx * sx + skew * skew);
    }

    public RectF getBitmapRect() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return null;
        }
        RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        getImageViewMatrix().mapRect(rect);
        return rect;
    }

    public void postTranslate(float dx, float dy) {
        supportMatrix.postTranslate(dx, dy);
        setImageMatrix(getImageViewMatrix());
    }

    /** Zooms about the view centre to the given scale, kept within the zoom range. */
    public void applyScale(float scale) {
        scale = Math.max(minScale, Math.min(maxScale, scale));
        float current = getScale();
        if (current > 0) {
            supportMatrix.postScale(scale / current, scale / current, getWidth() / 2f, getHeight() / 2f);
            setImageMatrix(getImageViewMatrix());
        }
        refreshView();
    }

    /** Pans by the given distance, limited so a picture larger than the view leaves no gap. */
    public void panBy(double dx, double dy) {
        RectF rect = getBitmapRect();
        scrollRect.set((float) dx, (float) dy, 0, 0);
        if (rect != null) {
            if (rect.width() <= viewWidth) {
                scrollRect.left = 0;
            } else if (rect.left + scrollRect.left > 0) {
                scrollRect.left = -rect.left;
            } else if (rect.right + scrollRect.left < viewWidth) {
                scrollRect.left = viewWidth - rect.right;
            }
            if (rect.height() <= viewHeight) {
                scrollRect.top = 0;
            } else if (rect.top + scrollRect.top > 0) {
                scrollRect.top = -rect.top;
            } else if (rect.bottom + scrollRect.top < viewHeight) {
                scrollRect.top = viewHeight - rect.bottom;
            }
        }
        postTranslate(scrollRect.left, scrollRect.top);
        refreshView();
    }

    /**
     * Pulls the picture back into place: centred along an axis where it is smaller than the view,
     * otherwise moved so that no gap opens at either edge.
     */
    public void refreshView() {
        RectF rect = getBitmapRect();
        if (rect == null) {
            return;
        }
        float dx = 0, dy = 0;
        if (rect.width() < viewWidth) {
            dx = (viewWidth - rect.width()) / 2f - rect.left;
        } else if (rect.left > 0) {
            dx = -rect.left;
        } else if (rect.right < viewWidth) {
            dx = viewWidth - rect.right;
        }
        if (rect.height() < viewHeight) {
            dy = (viewHeight - rect.height()) / 2f - rect.top;
        } else if (rect.top > 0) {
            dy = -rect.top;
        } else if (rect.bottom < viewHeight) {
            dy = viewHeight - rect.bottom;
        }
        if (dx != 0 || dy != 0) {
            postTranslate(dx, dy);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        if (!scaleDetector.isInProgress()) {
            gestureDetector.onTouchEvent(event);
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (getScale() < minScale) {
                applyScale(minScale);
            } else {
                refreshView();
            }
            invalidate();
        }
        return true;
    }
}
