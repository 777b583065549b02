/*
 * Turns a freshly loaded image into the blurred, lightly whitened backdrop of an
 * OperationCollageView. It recycles the view's previous backdrop, scales the image to 400 by 400,
 * blurs it with radius 18, and puts the result in the view's background image view. It then calls
 * the view's loading listener.
 */
package selfie.photo.editor.photoeditor.collagemaker.collage.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import app.imageload.BitmapLoadCallback;

import selfie.photo.editor.photoeditor.collagemaker.collage.filters.FastBlurFilter;

public final class BlurBitmapCallback implements BitmapLoadCallback {
    public final OperationCollageView view;

    public BlurBitmapCallback(OperationCollageView view) {
        this.view = view;
    }

    @Override
    public final void onBitmapLoaded(Bitmap resource) {
        // A null or already recycled image changes nothing, and the loading listener is not
        // called.
        if (resource != null && !resource.isRecycled()) {
            if (this.view.backgroundBitmap != null
                    && !this.view.backgroundBitmap.isRecycled()) {
                this.view.backgroundBitmap.recycle();
                this.view.backgroundBitmap = null;
            }
            Bitmap scaled =
                    Bitmap.createScaledBitmap(
                            resource, 400, 400, true);
            // createScaledBitmap may return the source itself when no scaling is needed, so the
            // source is recycled only when a separate bitmap was made.
            if (scaled != resource && !resource.isRecycled()) {
                resource.recycle();
            }
            // If blurring throws, the backdrop becomes null, but the image view is still cleared
            // and the listener is still told loading finished.
            try {
                this.view.backgroundBitmap =
                        FastBlurFilter.blur(scaled, 18, false);
            } catch (Exception e) {
                this.view.backgroundBitmap = null;
                e.printStackTrace();
            }
            if (this.view.backgroundBitmap != null && !this.view.backgroundBitmap.isRecycled()) {
                // Alpha 51 out of 255 lays roughly a 20 percent white wash over the blur.
                new Canvas(this.view.backgroundBitmap).drawColor(Color.argb(51, 255, 255, 255));
            }
            this.view.backgroundView.setImageBitmap(this.view.backgroundBitmap);
            this.view.collageLoadingListener.onLoadFinished();
        }
    }
}
