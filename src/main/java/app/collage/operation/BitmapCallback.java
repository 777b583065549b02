/*
 * Turns a loaded bitmap into the blurred background of an OperationCollageView. Both paths free
 * the old background, scale the input to 400x400, recycle the input, blur the copy and show it in
 * backgroundView. Selector 0 uses blur radius 18, catches blur failures, lightens the result with
 * a white wash and then calls collageLoadingListener.onLoadFinished; every other selector uses
 * radius 16 with no wash and no notification.
 */
package app.collage.operation;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import app.imageload.BitmapLoadCallback;

import selfie.photo.editor.photoeditor.collagemaker.collage.filters.FastBlurFilter;
import selfie.photo.editor.photoeditor.collagemaker.collage.view.OperationCollageView;

public final class BitmapCallback implements BitmapLoadCallback {
    /**
     * 0 picks the notifying path; any other value picks the default path.
     */
    public final int selector;

    public final OperationCollageView parent;
    public BitmapCallback(OperationCollageView parent, int selector) {
        this. selector=selector;
        this. parent = parent;
    }

    @Override
    public final void onBitmapLoaded(Bitmap bitmap) {
        switch (this.selector) {
            case 0 -> {
                int i = OperationCollageView.ZERO;
                // A null or already recycled bitmap is skipped entirely, so selector 0 then does
                // not report the load finished.
                if (bitmap != null && !bitmap.isRecycled()) {
                    if (this.parent.backgroundBitmap != null && !this.parent.backgroundBitmap.isRecycled()) {
                        // Recycling frees the old pixels, and nulling the field keeps later checks
                        // from reusing a recycled bitmap.
                        this.parent.backgroundBitmap.recycle();
                        this.parent.backgroundBitmap = null;
                    }
                    // A fixed 400x400 size bounds the blur's cost whatever the input size; the
                    // callback then recycles the input, so the caller loses it.
                    Bitmap bitmap2 = Bitmap.createScaledBitmap(bitmap, 400, 400, true);
                    if (!bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                    try {
                        OperationCollageView discretebar = this.parent;
                        discretebar.backgroundBitmap = FastBlurFilter.blur(bitmap2, 18, false);
                    } catch (Exception e) {
                        // With a failed blur the background stays null, backgroundView is cleared,
                        // and the listener is still told the load finished.
                        OperationCollageView discretebar = this.parent;
                        discretebar.backgroundBitmap = null;
                        e.printStackTrace();
                    }
                    if (this.parent.backgroundBitmap != null && !this.parent.backgroundBitmap.isRecycled()) {
                        Canvas canvas = new Canvas(this.parent.backgroundBitmap);
                        // Alpha 51 of 255 is a 20% white layer drawn over the blur, lightening it.
                        canvas.drawColor(Color.argb(51, 255, 255, 255));
                    }
                    this.parent.backgroundView.setImageBitmap(this.parent.backgroundBitmap);
                    // Only this path tells collageLoadingListener the load finished. The default
                    // path updates the view silently.
                    this.parent.collageLoadingListener.onLoadFinished();
                }
            }
            default -> {
                int id = OperationCollageView.ZERO;
                if (bitmap != null && !bitmap.isRecycled()) {
                    if (this.parent.backgroundBitmap != null && !this.parent.backgroundBitmap.isRecycled()) {
                        this.parent.backgroundBitmap.recycle();
                        this.parent.backgroundBitmap = null;
                    }
                    Bitmap bitmap2 = Bitmap.createScaledBitmap(bitmap, 400, 400, true);
                    if (!bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                    // Unlike the selector 0 path, an exception from blur is not caught here and
                    // propagates out of onBitmapLoaded.
                    this.parent.backgroundBitmap = FastBlurFilter.blur(bitmap2, 16, false);
                    this.parent.backgroundView.setImageBitmap(this.parent.backgroundBitmap);
                }
            }
        }
    }
}
