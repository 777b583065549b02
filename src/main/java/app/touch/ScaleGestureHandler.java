/*
 * Pinch-zoom listener shared by three view types and chosen by mode. Mode 0 scales a
 * TouchImageView around the gesture focus and holds its state at ZOOM for the gesture. Mode 1
 * turns the scale factor into a delta on a ScalableView. Any other mode scales a CropImageView's
 * matrix within its crop limits and notifies crop listeners. onScale returns true in every mode,
 * so the detector restarts the factor each event and every step is incremental.
 */
package app.touch;

import app.overlay.CropListener;
import app.overlay.CropState;
import app.views.ScalableView;

import android.graphics.Matrix;
import android.view.ScaleGestureDetector;

import java.util.ArrayList;

import selfie.photo.editor.photoeditor.collagemaker.crop.CropImageView;
import selfie.photo.editor.photoeditor.collagemaker.crop.util.Holder;
import selfie.photo.editor.photoeditor.collagemaker.imageeraser.TouchImageView;

public final class ScaleGestureHandler extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    public final int mode;
    public final Object target;

    public ScaleGestureHandler(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final boolean onScale(ScaleGestureDetector detector) {

        switch (this.mode) {
            case 0: {
        double delta = detector.getScaleFactor();
        float focusX = detector.getFocusX();
        float focusY = detector.getFocusY();
        TouchImageView touchImageView = ((TouchImageView) this.target);
        int stateFlag = TouchImageView.stateFlag;
        touchImageView.scaleImage(delta, focusX, focusY);
        return true;
            }
            case 1: {
                ScalableView view = (ScalableView) this.target;
                float scaleFactor1 = detector.getScaleFactor();
                view.scaling = true;
                // The factor is mapped to a signed delta: 1.1 gives 0.2, 0.9 gives -0.2, and no
                // change gives 0.
                view.scaleDelta = (scaleFactor1 - 1) * 2.0f;
                return true;
            }
            default: {
            float scaleFactor = detector.getScaleFactor();
            CropImageView view = (CropImageView) this.target;
            Holder valuesHolder = view.matrixValues;
            Matrix holder = view.matrix;
            float[] values = (float[]) valuesHolder.value;
            holder.getValues(values);
            // values[0] is Matrix.MSCALE_X, the matrix's current horizontal scale.
            float currentScale = values[0];
            float nextScale = currentScale * scaleFactor;
            CropState cropState = view.cropState;
            float minScale = cropState.minScale;
            float maxScale = cropState.scaleRange;

            // The step is applied only if the resulting scale stays within minScale to minScale
            // plus scaleRange. For example, min 1 and range 3 allow 1 to 4, so at 3.8 a factor of
            // 1.1 (giving 4.18) is dropped whole rather than clamped.
            if (nextScale >= minScale && nextScale <= minScale + maxScale) {
                float focusX = detector.getFocusX();
                float focusY = detector.getFocusY();
                view.matrix.postScale(scaleFactor, scaleFactor, focusX, focusY);
                view.setImageMatrix(view.matrix);
                // adjustMatrix runs before the bounds are recomputed, so listeners are notified
                // with bounds from the adjusted matrix.
                view.adjustMatrix();
                CropState scaleState = view.cropState;
                scaleState.bounds = view.computeBounds();
                for (CropListener listener : (ArrayList<CropListener>) scaleState.listeners) {
                    listener.onCropChanged();
                }
            }
            return true;
        }
    }

    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        // Only mode 0 changes the view's state at gesture start; the other modes return the
        // superclass default.
        switch (this.mode) {
            case 0: {
				TouchMode touchMode = TouchMode.ZOOM;
				TouchImageView.setState((TouchImageView) this.target, touchMode);
				return true;
			}
            default:
                return super.onScaleBegin(detector);
        }
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        switch (this.mode) {
            case 0: {
                super.onScaleEnd(detector);
                TouchMode touchMode = TouchMode.NONE;
                TouchImageView.setState((TouchImageView) this.target, touchMode);
                return;
            }
            default:
                super.onScaleEnd(detector);
                return;
        }
    }
}
