/*
 * ImageView whose picture is placed by two matrices: a base matrix that fits the bitmap into the
 * view (chosen by the DisplayType) and a supplementary matrix holding the user's pan, zoom and
 * flips. The image matrix is always base followed by supplementary. Zoom stays between the
 * minimum and maximum scale given with the bitmap, and after each change the picture is pulled
 * back so that it covers the view (or is centred when smaller). A bitmap set before the view is
 * laid out is kept and applied in onLayout.
 */
package selfie.photo.editor.photoeditor.collagemaker.view.imageZoom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import selfie.photo.editor.photoeditor.collagemaker.view.imageZoom.graphic.FastBitmapDrawable;

public abstract class ImageViewTouchBase extends ImageView {

    /**
     * NONE shows the bitmap at its own size (scaled down only to fill the view's shorter side when
     * it is larger), FIT_TO_SCREEN always fits it inside the view, FIT_IF_BIGGER fits it only when
     * it is larger than the view.
     */
    public enum DisplayType {
        NONE, FIT_TO_SCREEN, FIT_IF_BIGGER
    }

    protected Matrix mBaseMatrix = new Matrix();
    protected Matrix mSuppMatrix = new Matrix();
    private final Matrix mDisplayMatrix = new Matrix();
    private final float[] mMatrixValues = new float[9];
    protected RectF mScrollRect = new RectF();

    private float mMinZoom = 1f;
    private float mMaxZoom = 4f;
    private DisplayType mDisplayType = DisplayType.FIT_IF_BIGGER;

    private boolean mPending;
    private Drawable mPendingDrawable;
    private Matrix mPendingMatrix;
    private float mPendingMin, mPendingMax;

    public ImageViewTouchBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    public void setDisplayType(DisplayType type) {
        mDisplayType = type;
    }

    public DisplayType getDisplayType() {
        return mDisplayType;
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        setImageBitmap(bitmap, null, 1f, 4f);
    }

    /**
     * Shows the bitmap wrapped in a FastBitmapDrawable. matrix is the starting supplementary
     * matrix (copied), or null for none; minScale and maxScale bound the zoom.
     */
    public void setImageBitmap(Bitmap bitmap, Matrix matrix, float minScale, float maxScale) {
        setImageDrawable(bitmap != null ? new FastBitmapDrawable(bitmap) : null, matrix, minScale, maxScale);
    }

    public void setImageDrawable(Drawable drawable, Matrix matrix, float minScale, float maxScale) {
        if (getWidth() <= 0 || getHeight() <= 0) {
            mPending = true;
            mPendingDrawable = drawable;
            mPendingMatrix = matrix != null ? new Matrix(matrix) : null;
            mPendingMin = minScale;
            mPendingMax = maxScale;
            super.setImageDrawable(drawable);
            return;
        }
        mPending = false;
        applyDrawable(drawable, matrix, minScale, maxScale);
    }

    private void applyDrawable(Drawable drawable, Matrix matrix, float minScale, float maxScale) {
        super.setImageDrawable(drawable);
        mMinZoom = minScale;
        mMaxZoom = Math.max(minScale, maxScale);
        mBaseMatrix.reset();
        mSuppMatrix.reset();
        if (drawable != null) {
            computeBaseMatrix(drawable, mBaseMatrix);
            if (matrix != null) {
                mSuppMatrix.set(matrix);
            }
        }
        setImageMatrix(getImageViewMatrix());
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mPending) {
            mPending = false;
            applyDrawable(mPendingDrawable, mPendingMatrix, mPendingMin, mPendingMax);
            mPendingDrawable = null;
            mPendingMatrix = null;
        } else if (changed && getDrawable() != null) {
            // The view changed size: refit the base matrix and keep the user's pan and zoom.
            mBaseMatrix.reset();
            computeBaseMatrix(getDrawable(), mBaseMatrix);
            setImageMatrix(getImageViewMatrix());
            center();
        }
    }

    private void computeBaseMatrix(Drawable drawable, Matrix matrix) {
        float viewWidth = getWidth();
        float viewHeight = getHeight();
        float w = drawable.getIntrinsicWidth();
        float h = drawable.getIntrinsicHeight();
        if (w <= 0 || h <= 0 || viewWidth <= 0 || viewHeight <= 0) {
            return;
        }
        float scale;
        if (mDisplayType == DisplayType.NONE) {
            // Fill the view: the picture covers it, cropping the longer side.
            scale = Math.max(viewWidth / w, viewHeight / h);
        } else {
            scale = Math.min(viewWidth / w, viewHeight / h);
            if (mDisplayType == DisplayType.FIT_IF_BIGGER) {
                scale = Math.min(1f, scale);
            }
        }
        matrix.setScale(scale, scale);
        matrix.postTranslate((viewWidth - w * scale) / 2f, (viewHeight - h * scale) / 2f);
    }

    /**
     * Base matrix followed by the supplementary matrix; the returned matrix is reused.
     */
    public Matrix getImageViewMatrix() {
        mDisplayMatrix.set(mBaseMatrix);
        mDisplayMatrix.postConcat(mSuppMatrix);
        return mDisplayMatrix;
    }

    /**
     * A copy of the user's pan and zoom, suitable to pass back to setImageBitmap.
     */
    public Matrix getDisplayMatrix() {
        return new Matrix(mSuppMatrix);
    }

    public float getScale() {
        mSuppMatrix.getValues(mMatrixValues);
        float sx = mMatrixValues[Matrix.MSCALE_X];
        float skew = mMatrixValues[Matrix.MSKEW_Y];
        return (float) Math.sqrt(sx * sx + skew * skew);
    }

    public float getMinScale() {
        return mMinZoom;
    }

    public float getMaxScale() {
        return mMaxZoom;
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

    public void postScale(float sx, float sy) {
        mSuppMatrix.postScale(sx, sy);
        setImageMatrix(getImageViewMatrix());
    }

    protected void postScale(float scale, float centerX, float centerY) {
        mSuppMatrix.postScale(scale, scale, centerX, centerY);
        setImageMatrix(getImageViewMatrix());
    }

    public void postTranslate(float dx, float dy) {
        mSuppMatrix.postTranslate(dx, dy);
        setImageMatrix(getImageViewMatrix());
    }

    /**
     * Zooms about the view centre to the given scale, clamped to the zoom range.
     */
    public void zoomTo(float scale) {
        zoomTo(scale, getWidth() / 2f, getHeight() / 2f);
    }

    public void zoomTo(float scale, float centerX, float centerY) {
        scale = Math.max(mMinZoom, Math.min(mMaxZoom, scale));
        float current = getScale();
        if (current > 0) {
            postScale(scale / current, centerX, centerY);
        }
        center();
    }

    /**
     * Pans by the given distance, limited so that a picture larger than the view leaves no gap at
     * its edges.
     */
    protected void panBy(double dx, double dy) {
        RectF rect = getBitmapRect();
        mScrollRect.set((float) dx, (float) dy, 0, 0);
        if (rect != null) {
            int viewWidth = getWidth();
            int viewHeight = getHeight();
            if (rect.width() <= viewWidth) {
                mScrollRect.left = 0;
            } else if (rect.left + mScrollRect.left > 0) {
                mScrollRect.left = -rect.left;
            } else if (rect.right + mScrollRect.left < viewWidth) {
                mScrollRect.left = viewWidth - rect.right;
            }
            if (rect.height() <= viewHeight) {
                mScrollRect.top = 0;
            } else if (rect.top + mScrollRect.top > 0) {
                mScrollRect.top = -rect.top;
            } else if (rect.bottom + mScrollRect.top < viewHeight) {
                mScrollRect.top = viewHeight - rect.bottom;
            }
        }
        postTranslate(mScrollRect.left, mScrollRect.top);
        center();
    }

    /**
     * Pulls the picture back into place: centred along an axis where it is smaller than the view,
     * otherwise moved so that no gap opens at either edge.
     */
    protected void center() {
        RectF rect = getBitmapRect();
        if (rect == null) {
            return;
        }
        float dx = 0, dy = 0;
        int viewWidth = getWidth();
        int viewHeight = getHeight();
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
}
