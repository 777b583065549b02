package swap;

import android.graphics.Bitmap;

import app.imageload.BitmapLoadCallback;
import app.layout.curve.CollageImageView;

import selfie.photo.editor.photoeditor.collagemaker.collage.create.CollageView;

/**
 * Last half of a swap between two cells: the loaded image is shown in the drop cell and the drag
 * ends (the collage view takes touches again). With keepDrag the drag is left running.
 */
public final class SwapLoadListener implements BitmapLoadCallback {
    public final CollageView collageView;
    public final CollageImageView target;
    public final boolean keepDrag;

    /** kind is the swap-load flavour the callers pass; this listener has only one. */
    public SwapLoadListener(int kind, CollageView collageView, CollageImageView target, boolean keepDrag) {
        this.collageView = collageView;
        this.target = target;
        this.keepDrag = keepDrag;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        target.setImageBitmap(bitmap);
        target.invalidate();
        if (!keepDrag) {
            collageView.dragTarget = null;
        }
        collageView.invalidate();
    }
}
