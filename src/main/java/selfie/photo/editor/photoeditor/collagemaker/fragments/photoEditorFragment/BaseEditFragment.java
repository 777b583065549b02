/*
 * Base of the photo editor's bottom panels (adjust, crop, stickers). PhotoEditFragment adds them
 * as its child fragments, and each panel works on it through imageEditFragment, found when the
 * panel is created or resumed. A panel answers onShow when it comes up and backToMain when it
 * closes without applying.
 */
package selfie.photo.editor.photoeditor.collagemaker.fragments.photoEditorFragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import selfie.photo.editor.photoeditor.collagemaker.fragments.PhotoEditFragment;

public abstract class BaseEditFragment extends Fragment {
    public PhotoEditFragment imageEditFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ensureEditFragment();
    }

    @Override
    public void onResume() {
        super.onResume();
        ensureEditFragment();
    }

    /**
     * Resolves the hosting editor once; a panel hosted elsewhere is only logged and keeps null.
     */
    public PhotoEditFragment ensureEditFragment() {
        try {
            if (imageEditFragment == null) {
                imageEditFragment = (PhotoEditFragment) getParentFragment();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return imageEditFragment;
    }

    public abstract void onShow();

    public abstract void backToMain();
}
