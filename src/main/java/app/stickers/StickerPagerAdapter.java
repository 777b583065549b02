/*
 * Pages a ViewPager through fragments, one DragView per sticker set. instantiateItem and
 * destroyItem queue fragment operations on one pending BackStackRecord, created on demand, which
 * finishUpdate commits and clears. instantiateItem assumes it runs inside
 * DefaultStickerPagerAdapter. It builds the page's sticker list from an asset folder or from
 * downloaded category data, marks category stickers created on the newest day as new, and gives
 * the list, a column count and the shared presenter to a fresh DragView. setPrimaryItem keeps menu
 * visibility and the user-visible hint on only for the current page.
 */
package app.stickers;

import app.dialogs.DialogNoClickListener;

import app.drag.DragView;

import app.helpers.HashUtils;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;

import app.bitmaps.AssetBitmapSource;
import app.bitmaps.BitmapList;
import app.bitmaps.SampledBitmapSource;
import app.bitmaps.StickerCategoryLoader;

import app.items.StickerItem;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import selfie.photo.editor.photoeditor.collagemaker.AppConfigg;
import selfie.photo.editor.photoeditor.collagemaker.network.data.CategoryData;
import selfie.photo.editor.photoeditor.collagemaker.network.data.StickersCategory;

abstract public class StickerPagerAdapter extends PagerAdapter {
    public final FragmentManager fragmentManager;
    /**
     * Shared by every instantiateItem and destroyItem of one update pass; null between passes.
     */
    public BackStackRecord transaction = null;
    /**
     * Page fragment last made primary by setPrimaryItem.
     */
    public Fragment currentFragment = null;

    public StickerPagerAdapter(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public void destroyItem(ViewGroup container, int position, Object object) {
        // Created lazily, so all operations of one pass end up in a single transaction.
        if (this.transaction == null) {
            this.transaction = new BackStackRecord(this.fragmentManager);
        }
        this.transaction.d((Fragment) object);
    }

    public void finishUpdate(ViewGroup container) {
        BackStackRecord pending = this.transaction;
        if (pending != null) {
            if (pending.g) {
                throw new IllegalStateException("This transaction is already being added to the back stack");
            }
            pending.h = false;
            pending.q.y(pending, true);
            // Cleared so the next pass starts a new transaction.
            this.transaction = null;
        }
    }

    public Object instantiateItem(ViewGroup container, int position) {
        if (this.transaction == null) {
            this.transaction = new BackStackRecord(this.fragmentManager);
        }
        // The position doubles as the item id in the fragment tag; container id 5 and page 2 give
        // "android:switcher:5:2".
        long itemId = (long) position;
        container.getId();
        // Subclasses other than DefaultStickerPagerAdapter throw ClassCastException here.
        DefaultStickerPagerAdapter adapter = (DefaultStickerPagerAdapter) this;
        DialogNoClickListener listData = adapter.stickerSets;
        StickerItem setItem = listData.get(position);
        if (setItem.sourceType == 2) {
            // listData is replaced on every call, so it holds the list of the page built last,
            // which is not always the one on screen.
            adapter.listData = new BitmapList(1, false);

            String baseFolder;
            Context ctx = AppConfigg.instance;
            // sizeLimit picks the asset folder through HashUtils.pathFor, so the set must be a
            // SampledBitmapSource.
            int tabOrder = ((SampledBitmapSource) listData.get(position)).sizeLimit;
            int type = listData.get(position).sourceType;

            if (adapter.listData.value == null) {
                adapter.listData.value = new ArrayList();
            } else {
                ((ArrayList) adapter.listData.value).clear();
            }

            try {
                AssetManager assets = ctx.getAssets();
                String listFolder = HashUtils.pathFor(tabOrder);
                baseFolder = HashUtils.pathFor(tabOrder);
                // Each file becomes an item whose thumbnail name joins folder and file with an
                // underscore and whose asset path joins them with a slash; dir and a.png give
                // dir_a.png and dir/a.png.
                for (String file: assets.list(listFolder)) {
                    String thumb = baseFolder + "_" + file;
                    String res = baseFolder + "/" + file;
                    StickerItem item = new AssetBitmapSource();
                    item.context = ctx;
                    item.thumbName = thumb;
                    item.type = type;
                    item.assetPath = res;
                    item.imageName = res;
                    item.sourceType = type;
                    ((ArrayList) adapter.listData.value).add(item);
                }
            } catch (Exception e) {
                // On failure, the page keeps whatever items were added before it.
                e.printStackTrace();
            }
        } else {
            adapter.listData = new StickerCategoryLoader(1, false);
            ((StickerCategoryLoader) adapter.listData).dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

            // categories must hold an entry for this page position.
            StickersCategory data = (StickersCategory) adapter.categories.get(position);
            List<CategoryData> stickers = data.getCategory_data();
            if (((StickerCategoryLoader) adapter.listData).value == null) {
                ((StickerCategoryLoader) adapter.listData).value = new ArrayList();
            }

            // Dates that fail to parse are left out, so the sort never meets a null.
            List<Date> createdDates = new ArrayList<>();
            for (Date createdDate : ((StickerCategoryLoader) adapter.listData).parseCreatedDates(stickers)) {
                if (createdDate != null) {
                    createdDates.add(createdDate);
                }
            }
            Date[] transformed = createdDates.toArray(new Date[0]);
            // Sorted ascending, so the last element is the newest date.
            Arrays.sort(transformed);

            for (CategoryData f : stickers) {

                Date categorydate = null;
                try {
                    // An unparsable date stays null, and that sticker is not marked new.
                    categorydate = ((StickerCategoryLoader) adapter.listData).dateFormat.parse(f.getCreated_at());
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                // 1 when the sticker was created on the same day as the newest one
                int isLatest = 0;
                // With no parsable dates at all, every sticker gets isNew 0. The day fields below
                // are read in the default time zone.
                if (categorydate != null && transformed.length > 0) {
                    Date latest = transformed[transformed.length - 1];
                    // Compares year, month and day of month, so only stickers created on the
                    // newest day are counted as latest.
                    if (categorydate.getYear() == latest.getYear() && categorydate.getMonth() == latest.getMonth()
                            && categorydate.getDate() == latest.getDate()) {
                        isLatest = 1;
                        Log.d("STICKER_CAT", "latest: " + categorydate.getTime() + "is equal" + latest.getTime());
                    } else {
                        isLatest = 0;
                        Log.d("STICKER_CAT", "not latest: " + categorydate.getTime());
                    }
                }

                StickerItem item = new AssetBitmapSource();
                item.context = adapter.activity;
                int categoryId = data.getId();
                ((AssetBitmapSource) item).id = f.getId() + categoryId;
                ((AssetBitmapSource) item).thumbName = f.getImg_filename_small();
                ((AssetBitmapSource) item).type = 4;
                ((AssetBitmapSource) item).imageUrl = f.getImg_filename();
                ((AssetBitmapSource) item).imageName = f.getImg_filename();
                ((AssetBitmapSource) item).sourceType = 4;
                ((AssetBitmapSource) item).isNew = isLatest;
                ((ArrayList) ((StickerCategoryLoader) adapter.listData).value).add(item);

            }

        }

        // Every call builds a new fragment and also stores it in stickerFragment.
        adapter.stickerFragment = new DragView();

        int sizeLimit = ((SampledBitmapSource) adapter.stickerSets.get(position)).sizeLimit;
        // Sets with sizeLimit 5 or 6 get four columns; all others get three.
        int colSpan = (sizeLimit == 5 || sizeLimit == 6) ? 4 : 3;
        DragView fragment = adapter.stickerFragment;
        fragment.data = adapter.listData;
        fragment.columns = colSpan;
        fragment.presenter = adapter.presenter;

        this.transaction.e(container.getId(), fragment, "android:switcher:" + container.getId() + ":" + itemId, 1);
        // A new fragment is never the current one, so every new page starts with its menu and user
        // hint off until setPrimaryItem picks it.
        if (fragment != this.currentFragment) {
            fragment.setMenuVisibility(false);
            fragment.setUserVisibleHint(false);
        }
        return fragment;
    }

    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).getView() == view;
    }

    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        Fragment current = this.currentFragment;
        // Acts only on a change: the old page is switched off, the new one on, and a null object
        // clears the current page.
        if (fragment != current) {
            if (current != null) {
                current.setMenuVisibility(false);
                this.currentFragment.setUserVisibleHint(false);
            }
            if (fragment != null) {
                fragment.setMenuVisibility(true);
                fragment.setUserVisibleHint(true);
            }
            this.currentFragment = fragment;
        }
    }
}
