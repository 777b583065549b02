package chain;

import android.graphics.Bitmap;

import com.google.firebase.components.a_2;

import app.imageload.BitmapLoadCallback;
import app.layout.curve.CollageImageView;

import selfie.photo.editor.photoeditor.collagemaker.collage.create.CollageView;

/**
 * First half of a swap between two cells whose images need decoding again: the image loaded for
 * the dragged cell is shown in that cell (the one the floating copy came from), then the load of
 * the other cell's image (next) is started.
 */
public final class ChainedLoadListener implements BitmapLoadCallback {
    public final CollageView collageView;
    public final CollageImageView target;
    public final a_2 next;

    /** kind is the swap-load flavour the callers pass; this listener has only one. */
    public ChainedLoadListener(CollageView collageView, CollageImageView target, a_2 next, int kind) {
        this.collageView = collageView;
        this.target = target;
        this.next = next;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        if (collageView.dragTarget != null) {
            CollageImageView source = collageView.dragTarget.getImageViewLayout();
            source.setImageBitmap(bitmap);
            source.invalidate();
        }
        next.c();
    }
}
