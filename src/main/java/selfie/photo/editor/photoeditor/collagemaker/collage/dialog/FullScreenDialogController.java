/*
 * What a FullScreenDialogContent may do with the dialog that shows it: close it as confirmed,
 * with an optional result for the confirm listener, or close it as discarded.
 */
package selfie.photo.editor.photoeditor.collagemaker.collage.dialog;

import android.os.Bundle;

public interface FullScreenDialogController {
    void confirm(Bundle result);

    void discard();
}
