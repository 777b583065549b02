/*
 * Frame sets keyed by a relative path string; NEW_YEAR carries "frames/new_year", returned by
 * getPath().
 */
package selfie.photo.editor.photoeditor.collagemaker.Enum;

import java.io.Serializable;

public enum FramesEnum implements Serializable {
    NEW_YEAR("frames/new_year");


    String path;

    public String getPath() {
        return path;
    }

    FramesEnum(String path) {
        this.path = path;
    }
}
