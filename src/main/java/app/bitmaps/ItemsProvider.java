package app.bitmaps;

import java.util.List;

public interface ItemsProvider {
    List getPages();
}
