/*
 * Drops the mask view of an OperationCollageView to half opacity while an image action runs and
 * restores full opacity when it ends.
 */
package app.collage.operation;

import selfie.photo.editor.photoeditor.collagemaker.collage.create.CollageView;
import selfie.photo.editor.photoeditor.collagemaker.collage.view.OperationCollageView;

public final class AlphaListener implements CollageView.OnImageActionListener {
    public final OperationCollageView view;

    public AlphaListener(OperationCollageView view) {
        this.view = view;
    }

    @Override
    public final void onImageActionStart() {
        // Lowered so the content under the mask shows through; onImageActionEnd must follow to
        // undo it.
        this.view.maskView.setAlpha(0.5f);
    }

    @Override
    public final void onImageActionEnd() {
        this.view.maskView.setAlpha(1.0f);
    }
}
