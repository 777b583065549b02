/*
 * Asks the shadow view of an OperationCollageView to redraw each time the collage reports a move.
 */
package app.collage.operation;

import selfie.photo.editor.photoeditor.collagemaker.collage.create.CollageView;
import selfie.photo.editor.photoeditor.collagemaker.collage.view.OperationCollageView;

public final class InvalidateListener implements CollageView.OnMoveListener {
    public final OperationCollageView view;

    public InvalidateListener(OperationCollageView view) {
        this.view = view;
    }

    @Override
    public final void onMove() {
        // invalidate only schedules a redraw for the next drawing pass; it does not draw right
        // away.
        this.view.shadowView.invalidate();
    }
}
