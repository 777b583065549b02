/*
 * Click listener bound to the dialog field, and action chooses how the dialog closes. Actions 0
 * and 1 call dismiss on the dialog directly. Every other action passes the dialog and the clicked
 * view to AiImageGeneratorActivity.dismissDialog.
 */
package app.editor.listeners;

import android.view.View;

import java.util.ArrayList;

import selfie.photo.editor.photoeditor.collagemaker.aiimage.AiImageGeneratorActivity;
import selfie.photo.editor.photoeditor.collagemaker.cartooneffect.CartoonActivity;

public final class DialogDismissListener implements View.OnClickListener {
    public final int action;
    public final androidx.appcompat.app.p_2 dialog;

    public DialogDismissListener(androidx.appcompat.app.p_2 dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        androidx.appcompat.app.p_2 dialog = this.dialog;
        switch (this.action) {
            case 0: {
                ArrayList items = ItemListHolder.items;
                dialog.dismiss();
                return;
            }
            case 1: {
                int requestCode = CartoonActivity.requestCode;
                dialog.dismiss();
                return;
            }
            // Any value other than 0 and 1 lands here.
            default:
                AiImageGeneratorActivity.dismissDialog(dialog, view);
                return;
        }
    }
}
