package task;

import app.drawable.BitmapOverlayView;

import selfie.photo.editor.photoeditor.collagemaker.collage.create.CollageView;

/**
 * Puts the floating copy of a long-pressed cell on the collage view and starts dragging it: from
 * then on the collage view moves the copy with the finger until it is dropped.
 */
public final class IndexedRunnable implements Runnable {
    public final CollageView collageView;
    public final BitmapOverlayView copy;

    /** kind is the task flavour the callers pass; this task has only one. */
    public IndexedRunnable(int kind, CollageView collageView, BitmapOverlayView copy) {
        this.collageView = collageView;
        this.copy = copy;
    }

    @Override
    public void run() {
        collageView.addView(copy);
        collageView.dragTarget = copy;
    }
}
