/*
 * A fragment shown inside a FullScreenDialogFragment. It is handed the dialog's controller once
 * the dialog is created, and asked first when the user confirms, discards or picks an extra
 * action; returning true means the content handled it and the dialog does nothing more.
 */
package selfie.photo.editor.photoeditor.collagemaker.collage.dialog;

import android.view.MenuItem;

public interface FullScreenDialogContent {
    void onDialogCreated(FullScreenDialogController dialogController);

    boolean onConfirmClick(FullScreenDialogController dialog);

    boolean onDiscardClick(FullScreenDialogController dialog);

    boolean onExtraActionClick(MenuItem item, FullScreenDialogController dialog);
}
