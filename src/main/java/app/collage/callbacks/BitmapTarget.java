/*
 * Glide load target that passes a loaded bitmap back to the activity that asked for it. Mode 0
 * treats the host as a CollageActivity and any other mode as a CollageFramesActivity. In both
 * cases it hides that activity's loading indicator and then hands over the bitmap together with
 * the cell view it is meant for. Size requests answer Integer.MIN_VALUE for both dimensions.
 */
package app.collage.callbacks;

import android.graphics.Bitmap;

import com.bumptech.glide.request.transition.Transition;

import app.host.CollageHost;
import app.layout.curve.CollageImageView;
import app.loading.size.SizeCallback;
import app.loading.target.LoadTarget;
import app.loading.util.DimensionUtils;
import selfie.photo.editor.photoeditor.collagemaker.activities.CollageActivity;
import selfie.photo.editor.photoeditor.collagemaker.activities.CollageFramesActivity;

public final class BitmapTarget extends LoadTarget {
    public final int mode;
    public final CollageHost host;
    public final CollageImageView callback;

    public BitmapTarget(CollageHost host, CollageImageView callback, int mode) {
        this.mode = mode;
        this.host = host;
        this.callback = callback;
    }

    @Override
    public void onLoaded(Object obj, Transition transition) {
        Bitmap bitmap = (Bitmap) obj;
        CollageImageView imageView = callback;

        // The mode must match the host's real class, or the cast throws ClassCastException; for
        // example, a CollageFramesActivity host with mode 0 fails here.
        switch (this.mode) {
            case 0: {  // CollageActivity
                int code = CollageActivity.requestCode;
                CollageActivity activity = (CollageActivity) host;
                // Loading is hidden before the bitmap is handed over, in both branches.
                activity.hideLoading();
                activity.onImageLoaded(bitmap, imageView);
                return;
            }
            default: {  // CollageFramesActivity
                int code = CollageFramesActivity.requestCode;
                CollageFramesActivity activity = (CollageFramesActivity) host;
                activity.hideLoading();
                activity.onImageLoaded(bitmap, imageView);
                return;
            }
        }
    }

    @Override
    public void requestSize(SizeCallback sizeCallback) {
        // Both dimensions are Integer.MIN_VALUE; if the check rejects that pair, the exception is
        // thrown and sizeCallback is never told a size.
        if (!DimensionUtils.isValidSize(Integer.MIN_VALUE, Integer.MIN_VALUE)) {
            throw new IllegalArgumentException("Width and height must both be > 0 or Target#SIZE_ORIGINAL, but given width: -2147483648 and height: -2147483648, either provide dimensions in the constructor or call override()");
        }
        sizeCallback.onSize(Integer.MIN_VALUE, Integer.MIN_VALUE);
    }

    @Override
    public void releaseSize(SizeCallback sizeCallback) {}
}
