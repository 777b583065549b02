package app.imaging;

import app.drawable.ImageTextItem;
import model.ImageModel;
import java.util.ArrayList;

public abstract class FlipListFactory {
    /**
     * Returns a new mutable list in the order flip, mirror, rotate, rotate left; adapter positions
     * follow this order.
     */
    public static ArrayList createFlipList() {
        ArrayList value = new ArrayList();
        value.add(new ImageTextItem(ImageModel.FLIP));
        value.add(new ImageTextItem(ImageModel.MIRROR));
        value.add(new ImageTextItem(ImageModel.ROTATE));
        value.add(new ImageTextItem(ImageModel.ROTATE_LEFT));
        return value;
    }
}
