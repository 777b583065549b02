/*
 * Tagged holder that exposes its items as pages by casting the inherited items field to ArrayList,
 * returning that same list.
 */
package app.bitmaps;

import app.ui.model.TaggedHolder;

import java.util.ArrayList;
import java.util.List;

public final class BitmapList extends TaggedHolder implements ItemsProvider {
    @Override
    public final List getPages() {
        return (ArrayList) items;
    }

    public BitmapList(int tag, boolean flag) {
        super(tag, flag);
    }
}
