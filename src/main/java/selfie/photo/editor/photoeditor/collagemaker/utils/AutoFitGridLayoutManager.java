package selfie.photo.editor.photoeditor.collagemaker.utils;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Its only constructor is protected, so it can be created only by subclasses or code in this
 * package.
 */
public class AutoFitGridLayoutManager extends GridLayoutManager {

    protected AutoFitGridLayoutManager() {
        super(0);
    }

}
