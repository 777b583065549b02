package app.collage.callbacks;

import selfie.photo.editor.photoeditor.collagemaker.activities.CollageActivity;
import selfie.photo.editor.photoeditor.collagemaker.collage.view.OperationCollageView;

/**
 * Collage load start and end are posted to the activity's handler instead of run inline, so the
 * progress dialog changes on the handler's thread after the current callback returns.
 */
public final class CollageOperationListener implements OperationCollageView.CollageLoadingListener {
    public final CollageActivity activity;

    public CollageOperationListener(CollageActivity collageActivity) {
        this.activity = collageActivity;
    }

    @Override
    public final void onLoadFinished() {
        this.activity.handler.post(this.activity::hideProgress);
    }

    @Override
    public final void onLoadStarted() {
        this.activity.handler.post(this.activity::showProgress);
    }
}
