package app.filter.ui;

import items.StickerItem;

public interface FilterSelectionListener {
   void onItemSelected(StickerItem filterStickerItem, int itemCount, int itemPosition);
}
