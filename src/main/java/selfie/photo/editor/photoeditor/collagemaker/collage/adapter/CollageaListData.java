/*
 * Builds a new list of collage option entries, one CollageAdapter for each of the flip, mirror,
 * rotate and rotate left values of CollageOptionEnum.
 */
package selfie.photo.editor.photoeditor.collagemaker.collage.adapter;

import java.util.ArrayList;

import selfie.photo.editor.photoeditor.collagemaker.Enum.CollageOptionEnum;
import selfie.photo.editor.photoeditor.collagemaker.collage.CollageAdapter;

public class CollageaListData {
    public static ArrayList<CollageAdapter> createOptionList() {
        // Each call returns a fresh list, so a caller can change it without affecting other
        // callers. The insertion order below is the order of the returned list.
        ArrayList<CollageAdapter> options = new ArrayList<CollageAdapter>();
        options.add(new CollageAdapter(CollageOptionEnum.FLIP));
        options.add(new CollageAdapter(CollageOptionEnum.MIRROR));
        options.add(new CollageAdapter(CollageOptionEnum.ROTATE));
        options.add(new CollageAdapter(CollageOptionEnum.ROTATE_LEFT));
        return options;
    }
}
