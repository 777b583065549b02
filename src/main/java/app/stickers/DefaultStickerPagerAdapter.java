/*
 * Concrete sticker pager whose ten tabs are built once in the constructor from fixed titles and
 * asset images. The tab count, bitmap, title and icon for a position all come from stickerSets at
 * that index. Callers fill in presenter and categories, while the base class's instantiateItem
 * overwrites listData and stickerFragment for each page it creates.
 */
package app.stickers;

import app.dialogs.DialogNoClickListener;

import app.drag.DragPresenter;
import app.drag.DragView;

import android.graphics.Bitmap;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import app.items.StickerItem;

import app.ui.model.TaggedHolder;

import java.util.ArrayList;

import selfie.photo.editor.photoeditor.collagemaker.stickers.view.CustomTabSliding;

public final class DefaultStickerPagerAdapter extends StickerPagerAdapter implements CustomTabSliding.TabAdapter {

    public final AppCompatActivity activity;
    public final DialogNoClickListener stickerSets;

    /**
     * Passed to every page fragment at creation, so it has to be set before the pager builds
     * pages.
     */
    public DragPresenter presenter;
    /**
     * Remote categories, indexed by the same page position when a set's sourceType is not 2.
     */
    public ArrayList categories;
    public TaggedHolder listData;
    public DragView stickerFragment;

    public DefaultStickerPagerAdapter(FragmentManager fm, AppCompatActivity sticker) {
        super(fm);
        this.activity = sticker;
        DialogNoClickListener result = new DialogNoClickListener();
        ArrayList stickers = new ArrayList();

        // The order of these calls is the tab order; instantiateItem and the tab getters all index
        // this list by position.
        stickers.add(DialogNoClickListener.create(sticker, "Flower", "stickers/img_flower.png", 1));
        stickers.add(DialogNoClickListener.create(sticker, "Sunglasses", "stickers/img_goggle.png", 4));
        stickers.add(DialogNoClickListener.create(sticker, "Sticker 5", "stickers/img_text.png", 2));
        stickers.add(DialogNoClickListener.create(sticker, "Sticker 7", "stickers/img_faces.png", 8));
        stickers.add(DialogNoClickListener.create(sticker, "Cat Face", "stickers/img_catfaces.png", 10));
        stickers.add(DialogNoClickListener.create(sticker, "Hair", "stickers/img_hairs.png", 15));
        stickers.add(DialogNoClickListener.create(sticker, "Text", "stickers/text1/1.png", 3));
        stickers.add(DialogNoClickListener.create(sticker, "Wedding", "stickers/weddings/2.png", 11));
        stickers.add(DialogNoClickListener.create(sticker, "Neon", "stickers/neon/1.png", 13));
        stickers.add(DialogNoClickListener.create(sticker, "Crown", "stickers/crown/crown_1_1@2x.png", 14));
        result.items = stickers;
        this.stickerSets = result;

    }

    @Override
    public final int getCount() {
        return this.stickerSets != null ? this.stickerSets.items.size() : 0;
    }

    @Override
    public final Bitmap getTabBitmap(int position) {
        StickerItem item = stickerSets.get(position);
        return item.createBitmap();
    }

    @Override
    public final String getTabTitle(int position) {
        StickerItem item = stickerSets.get(position);
        return item.imageUrl;
    }

    @Override
    public final Integer getTabIcon(int position) {
        StickerItem item = stickerSets.get(position);
        return item.iconRes;
    }
}
