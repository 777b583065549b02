package app.collage.callbacks;

import selfie.photo.editor.photoeditor.collagemaker.activities.CollageFramesActivity;
import selfie.photo.editor.photoeditor.collagemaker.collage.view.OperationCollageView;

public final class CollageViewCallback implements OperationCollageView.ProgressCallback {

    public final CollageFramesActivity activity;

    public CollageViewCallback(CollageFramesActivity activity) {
        this.activity = activity;
    }

    /**
     * Posted to uiHandler because the collage view may report progress from a non-UI thread.
     */
    @Override
    public final void onHideProgress() {
        this.activity.uiHandler.post(new CollageRunnable(this, 0));
    }

    @Override
    public final void onShowProgress() {
        this.activity.uiHandler.post(new CollageRunnable(this, 1));
    }
}
