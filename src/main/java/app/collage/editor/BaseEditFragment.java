/*
 * Base for the editor's sub-screens. It looks up the shared PhotoEditFragment through the hosting
 * MainActivity on create and on resume, and caches it in editor for subclasses to use directly.
 */
package app.collage.editor;

import listeners.PhotoEditFragment;

import android.os.Bundle;

import androidx.fragment.app.F_2;

import selfie.photo.editor.photoeditor.collagemaker.activities.MainActivity;

public abstract class BaseEditFragment extends F_2 {
    public PhotoEditFragment editor;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getEditor();
    }

    @Override
    public final void onResume() {
        super.onResume();
        getEditor();
    }

    // Lazily resolves the editor from the hosting activity
    public final PhotoEditFragment getEditor() {
        // A failed lookup, such as a host that is not a MainActivity, is caught and printed.
        // editor then stays null, so the next call tries again.
        try {
            if (this.editor == null) {
                this.editor = (PhotoEditFragment) ((MainActivity) getActivity()).getEditFragment();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this.editor;
    }
}
