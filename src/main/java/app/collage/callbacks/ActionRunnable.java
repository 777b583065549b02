/*
 * Runnable that shows or hides the collage screen's panel through the activity held by the given
 * CollageOperationListener. Mode 0 calls showPanel, and any other mode calls hidePanel.
 */
package app.collage.callbacks;

import selfie.photo.editor.photoeditor.collagemaker.activities.CollageActivity;

public final class ActionRunnable implements Runnable {
    public final int mode;
    public final CollageOperationListener owner;

    public ActionRunnable(CollageOperationListener collageOperationListener, int i) {
        this.mode = i;
        this.owner = collageOperationListener;
    }

    @Override
    public final void run() {
        CollageOperationListener collageOperationListener = this.owner;
        // Only 0 is matched here, so every other mode value, negative ones included, hides the
        // panel.
        switch (this.mode) {
            case 0:
                int i = CollageActivity.requestCode;
                collageOperationListener.activity.showPanel();
                return;
            default:
                int i2 = CollageActivity.requestCode;
                collageOperationListener.activity.hidePanel();
                return;
        }
    }
}
