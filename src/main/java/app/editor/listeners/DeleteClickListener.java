/*
 * Click handler for the edit-images screen whose action code picks the behavior. Code 0 asks for
 * confirmation before deleting the fragment's selected files, and any other code calls M on the
 * activity's fragment manager.
 */
package app.editor.listeners;

import android.app.AlertDialog;
import android.view.View;

import java.util.ArrayList;

public final class DeleteClickListener implements View.OnClickListener {

    public final EditImagesFragment host;

    public final int action;

    public DeleteClickListener(EditImagesFragment host, int action) {
        super();
        this.action =action;
        this.host = host;
    }

    @Override
    public final void onClick(View it) {
        switch (this.action) {
            case 0:
                EditImagesFragment fragment = this.host;
                // The selection list is captured when the dialog opens and handed to
                // DeleteImagesDialogListener, which acts on Yes; No only closes the dialog.
                final ArrayList selected = fragment.selectedFiles;
                (new AlertDialog.Builder(fragment.requireContext())).setTitle("Delete Images").setMessage("Are you sure you want to delete the selected images?").setPositiveButton("Yes", new DeleteImagesDialogListener(fragment, selected)).setNegativeButton("No", null).show();

                break;
            default:
                host.requireActivity().getSupportFragmentManager().M();

                break;
        }
    }
}
