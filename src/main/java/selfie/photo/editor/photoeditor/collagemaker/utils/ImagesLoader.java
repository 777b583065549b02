/*
 * Declares a lookup for recent images grouped under header entries; as written it always returns
 * null, so callers must check before iterating.
 */
package selfie.photo.editor.photoeditor.collagemaker.utils;

import java.util.List;

import selfie.photo.editor.photoeditor.collagemaker.modal.HeaderImageBeen;

public class ImagesLoader {
    public List<HeaderImageBeen> getAllRecentImageDate() {
        List<HeaderImageBeen> headerImageList = null;
        return headerImageList;
    }
}
