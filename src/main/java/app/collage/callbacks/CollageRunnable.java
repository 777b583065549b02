/*
 * Runnable that toggles the progress indicator of the activity held by a CollageViewCallback. Mode
 * 0 hides the indicator. Any other mode, not only 1, shows it.
 */
package app.collage.callbacks;

import app.collage.callbacks.BaseActivity;

import selfie.photo.editor.photoeditor.collagemaker.activities.CollageFramesActivity;

public final class CollageRunnable implements Runnable {

    public final int mode;
    public final CollageViewCallback owner;

    public CollageRunnable(CollageViewCallback owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        CollageViewCallback viewCallback = this.owner;
        switch (mode) {
            case 0: {
                // The activity is read through the owning callback; the runnable keeps no activity
                // reference of its own.
                BaseActivity activity = viewCallback.activity;
                int i = CollageFramesActivity.DEFAULT_MODE;
                activity.hideProgress();
                break;
            }
            default: {
                BaseActivity activity = viewCallback.activity;
                int i = CollageFramesActivity.DEFAULT_MODE;
                activity.showProgress();
                break;
            }
        }
    }
}
