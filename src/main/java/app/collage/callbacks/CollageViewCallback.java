/*
 * Forwards the collage view's loading-start and loading-finish events to the activity. It posts
 * showLoading and hideLoading to the activity's handler rather than calling them directly.
 */
package app.collage.callbacks;

import selfie.photo.editor.photoeditor.collagemaker.activities.CollageFramesActivity;
import selfie.photo.editor.photoeditor.collagemaker.collage.view.OperationCollageView;

public final class CollageViewCallback implements OperationCollageView.CollageLoadingListener {

    public final CollageFramesActivity activity;

    public CollageViewCallback(CollageFramesActivity activity) {
        this.activity = activity;
    }

    /**
     * Posted to handler because the collage view may report progress from a non-UI thread.
     */
    @Override
    public final void onLoadFinished() {
        this.activity.handler.post(this.activity::hideLoading);
    }

    @Override
    public final void onLoadStarted() {
        // The handler runs posted messages in sequence, so a start followed by a finish is applied
        // in that same order.
        this.activity.handler.post(this.activity::showLoading);
    }
}
