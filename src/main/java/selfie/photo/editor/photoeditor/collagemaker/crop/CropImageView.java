/*
 * The image layer of a crop view: shows a bitmap filling the view, lets the user pinch it (the
 * ScaleGestureHandler in mode 2 keeps the scale between cropState.minScale and
 * minScale + scaleRange) and drag it, and keeps it covering the view. After every change the
 * image's bounds in view coordinates are stored in cropState.bounds and cropState's listeners
 * are told.
 */
package selfie.photo.editor.photoeditor.collagemaker.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

import app.overlay.CropListener;
import app.overlay.CropState;
import app.touch.ScaleGestureHandler;

import selfie.photo.editor.photoeditor.collagemaker.crop.util.Holder;

public class CropImageView extends ImageView {
    public final Matrix matrix = new Matrix();
    /**
     * Scratch array for Matrix.getValues.
     */
    public final Holder<float[]> matrixValues = new Holder<>(new float[9]);
    public final CropState cropState;
    private final ScaleGestureDetector scaleDetector;
    private float lastX = Float.NaN;
    private float lastY = Float.NaN;

    public CropImageView(Context context, CropState cropState) {
        super(context);
        this.cropState = cropState;
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureHandler(this, 2));
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        fitImage();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitImage();
    }

    // Scales the image to fill the view, centred.
    private void fitImage() {
        Drawable d = getDrawable();
        matrix.reset();
        if (d != null && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0 && getWidth() > 0) {
            float scale = Math.max((float) getWidth() / d.getIntrinsicWidth(), (float) getHeight() / d.getIntrinsicHeight());
            matrix.setScale(scale, scale);
            matrix.postTranslate((getWidth() - d.getIntrinsicWidth() * scale) / 2, (getHeight() - d.getIntrinsicHeight() * scale) / 2);
        }
        setImageMatrix(matrix);
        changed();
    }

    /**
     * Moves the image back so that it covers the view, or is centred on an axis where it is
     * smaller than the view.
     */
    public void adjustMatrix() {
        RectF bounds = computeBounds();
        float dx = 0;
        float dy = 0;
        if (bounds.width() < getWidth()) {
            dx = (getWidth() - bounds.width()) / 2 - bounds.left;
        } else if (bounds.left > 0) {
            dx = -bounds.left;
        } else if (bounds.right < getWidth()) {
            dx = getWidth() - bounds.right;
        }
        if (bounds.height() < getHeight()) {
            dy = (getHeight() - bounds.height()) / 2 - bounds.top;
        } else if (bounds.top > 0) {
            dy = -bounds.top;
        } else if (bounds.bottom < getHeight()) {
            dy = getHeight() - bounds.bottom;
        }
        matrix.postTranslate(dx, dy);
        setImageMatrix(matrix);
    }

    /**
     * The image's rectangle in view coordinates under the current matrix.
     */
    public RectF computeBounds() {
        RectF bounds = new RectF();
        Drawable d = getDrawable();
        if (d != null) {
            bounds.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            matrix.mapRect(bounds);
        }
        return bounds;
    }

    private void changed() {
        cropState.bounds = computeBounds();
        for (CropListener listener : cropState.listeners) {
            listener.onCropChanged();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() == 1 && !scaleDetector.isInProgress()) {
                    if (!Float.isNaN(lastX)) {
                        matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                        adjustMatrix();
                        changed();
                    }
                    lastX = event.getX();
                    lastY = event.getY();
                }
                break;
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            default:
                lastX = Float.NaN;
                lastY = Float.NaN;
                break;
        }
        return true;
    }
}
