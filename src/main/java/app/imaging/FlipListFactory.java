/*
 * Returns a new, mutable list of four ImageTextItems for FLIP, MIRROR, ROTATE and ROTATE_LEFT, in
 * that order; each call builds a separate list.
 */
package app.imaging;

import app.drawable.ImageTextItem;
import selfie.photo.editor.photoeditor.collagemaker.Enum.CollageOptionEnum;
import java.util.ArrayList;

public abstract class FlipListFactory {
    public static ArrayList createFlipList() {
        ArrayList value = new ArrayList();
        value.add(new ImageTextItem(CollageOptionEnum.FLIP));
        value.add(new ImageTextItem(CollageOptionEnum.MIRROR));
        value.add(new ImageTextItem(CollageOptionEnum.ROTATE));
        value.add(new ImageTextItem(CollageOptionEnum.ROTATE_LEFT));
        return value;
    }
}
