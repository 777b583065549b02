package app.collage.callbacks;

import selfie.photo.editor.photoeditor.collagemaker.activities.CollageActivity;
import selfie.photo.editor.photoeditor.collagemaker.collage.view.OperationCollageView;

/**
 * Panel show and hide events are posted to the activity's handler instead of run inline, so the
 * panel changes on the handler's thread after the current callback returns.
 */
public final class CollageOperationListener implements OperationCollageView.PanelVisibilityListener {
    public final CollageActivity activity;

    public CollageOperationListener(CollageActivity collageActivity) {
        this.activity = collageActivity;
    }

    @Override
    public final void onHide() {
        this.activity.handler.post(new ActionRunnable(this, 1));
    }

    @Override
    public final void onShow() {
        this.activity.handler.post(new ActionRunnable(this, 0));
    }
}
