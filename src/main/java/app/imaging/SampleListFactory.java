package app.imaging;

import app.adapter.ViewTypeItem;
import java.util.ArrayList;

public abstract class SampleListFactory {
    /**
     * Returns a new list of four items with view types 1 to 4, in that order.
     */
    public static ArrayList createSampleList() {
        ArrayList value = new ArrayList();
        value.add(new ViewTypeItem(1));
        value.add(new ViewTypeItem(2));
        value.add(new ViewTypeItem(3));
        value.add(new ViewTypeItem(4));
        return value;
    }
}
