/*
 * Builds a sticker panel from layout_sticker: a back button, a background image, a title, a
 * ViewPager and a CustomTabSliding strip bound to that pager. The constructor takes the
 * DefaultStickerPagerAdapter's fragment manager from whichever of four activity types hosts the
 * view. setItems fills the adapter's tab list and rebuilds the tabs. setSelectionListener routes
 * grid selections to a caller. release recycles the background bitmap, detaches the adapter's
 * fragment references, shuts down the shared BitmapLoader executor and empties its cache.
 */
package tabs;

import app.bitmaps.SampledBitmapSource;
import app.dialogs.DialogNoClickListener;
import app.items.StickerItem;
import app.stickers.DefaultStickerPagerAdapter;
import app.util.ImageUtils;
import app.util2.BitmapLoader;
import app.worker.BitmapLruCache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

import selfie.photo.editor.photoeditor.collagemaker.R;
import selfie.photo.editor.photoeditor.collagemaker.activities.CameraActivity;
import selfie.photo.editor.photoeditor.collagemaker.activities.CollageActivity;
import selfie.photo.editor.photoeditor.collagemaker.activities.CollageFramesActivity;
import selfie.photo.editor.photoeditor.collagemaker.activities.MainActivity;
import selfie.photo.editor.photoeditor.collagemaker.libs.GraphImageView;
import selfie.photo.editor.photoeditor.collagemaker.stickers.view.CustomTabSliding;

public final class TabbedPagerView extends FrameLayout {
    public final FrameLayout backButton;
    
    public final GraphImageView backgroundImage;
    /**
     * Null when the host is none of the four activities, and again after release.
     */
    public DefaultStickerPagerAdapter adapter;
    public final ViewPager pager;
    public final CustomTabSliding tabs;
    public final TextView titleView;
    public int pendingIndex;

    public TabbedPagerView(final Context context) {
        // With only a Context constructor, this view is created in code and cannot be inflated
        // from XML with attributes.
        super(context, null, 0);
        ((LayoutInflater) this.getContext().getSystemService("layout_inflater")).inflate(R.layout.layout_sticker, this, true);
        this.backButton = this.findViewById(R.id.btn_back_sticker);
        ImageView.class.cast(this.findViewById(R.id.arrow_left_ic)).setImageResource(R.drawable.ic_check_24);
        this.backgroundImage = this.findViewById(R.id.sticker_bg);
        this.pager = this.findViewById(R.id.sticker_pager);
        this.tabs = this.findViewById(R.id.sticker_bar);
        this.tabs.setTabPadding(20);
        if (this.adapter != null) {
            if (this.adapter.stickerFragment != null) {
                if (this.adapter.stickerFragment.adapter != null) {
                    this.adapter.stickerFragment.adapter = null;
                }
                this.adapter.stickerFragment.recyclerView = null;
                this.adapter.stickerFragment = null;
            }
            this.adapter = null;
        }
        // Each host activity supplies its own support fragment manager; any other context leaves
        // adapter null, and the pager is given null.
        if (this.getContext() instanceof MainActivity) {
            this.adapter = new DefaultStickerPagerAdapter(this.getMyContext().getSupportFragmentManager(), this.getMyContext());
        }
        else if (this.getContext() instanceof CollageActivity) {
            this.adapter = new DefaultStickerPagerAdapter(this.getCollageContext().getSupportFragmentManager(), this.getCollageContext());
        }
        else if (this.getContext() instanceof CollageFramesActivity) {
            this.adapter = new DefaultStickerPagerAdapter(this.getCollageFramesContext().getSupportFragmentManager(), this.getCollageFramesContext());
        }
        else if (this.getContext() instanceof CameraActivity) {
            this.adapter = new DefaultStickerPagerAdapter(this.getCameraContext().getSupportFragmentManager(), this.getCameraContext());
        }
        this.pager.setAdapter(this.adapter);
        this.tabs.setViewPager(this.pager);
        // Passing null still makes the view clickable, so taps on the panel are consumed here
        // rather than reaching views beneath it.
        this.setOnClickListener((View.OnClickListener)null);
        this.titleView = this.findViewById(R.id.title_sticker);
    }

    /**
     * Each cast helper relies on the constructor's instanceof check having matched its type;
     * otherwise the cast throws ClassCastException.
     */
    private CameraActivity getCameraContext() {
        return (CameraActivity)this.getContext();
    }
    
    private CollageActivity getCollageContext() {
        return (CollageActivity)this.getContext();
    }

    private CollageFramesActivity getCollageFramesContext() {
        return (CollageFramesActivity)this.getContext();
    }

    private MainActivity getMyContext() {
        return (MainActivity)this.getContext();
    }
    
    public void setBackClickListener(final OnClickListener onClickListener) {
        this.backButton.setOnClickListener((View.OnClickListener)onClickListener);
    }

    /**
     * The bridge is kept on the pager adapter and also pushed into the fragment it already holds,
     * if any; with no adapter the call does nothing.
     */
    public final void setSelectionListener(final SelectionCallback selectionCallback) {
        if (this.adapter != null) {
            final DefaultStickerPagerAdapter adapter = this.adapter;
            final SelectionBridge presenter = new SelectionBridge(this, selectionCallback);
            adapter.presenter = presenter;
            if (adapter.stickerFragment != null) {
                adapter.stickerFragment.selectionListener = presenter;
            }
        }
    }
    
    public final void release() {
        final GraphImageView image = this.backgroundImage;
        final List imageList = ImageUtils.items;
        if (image != null) {
            final Drawable drawable = image.getDrawable();
            if (drawable instanceof BitmapDrawable) {
                // The bitmap is detached from the view and the drawable's callback is cleared
                // before recycling, so neither can draw a recycled bitmap.
                image.setImageBitmap(null);
                final BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
                bitmapDrawable.setCallback(null);
                final Bitmap bitmap = bitmapDrawable.getBitmap();
                // A missing or already recycled bitmap is skipped, so a second release does not
                // recycle again.
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }
        }
        if (this.adapter != null) {
            final DefaultStickerPagerAdapter adapter = this.adapter;
            adapter.presenter = null;
            if (adapter.stickerFragment != null) {
                adapter.stickerFragment.selectionListener = null;
            }
            if (adapter.stickerFragment != null) {
                if (adapter.stickerFragment.adapter != null) {
                    adapter.stickerFragment.adapter = null;
                }
                adapter.stickerFragment.recyclerView = null;
                adapter.stickerFragment = null;
            }
            this.adapter = null;
        }
        // Reading the loader creates one if none exists, so release always ends with a loader
        // whose executor is null.
        if (BitmapLoader.instance == null) {
            BitmapLoader.instance = new BitmapLoader(16);
        }
        final BitmapLoader loader = BitmapLoader.instance;
        // shutdown lets queued tasks finish but refuses new ones.
        if (loader.executor != null) {
            ((ExecutorService)loader.executor).shutdown();
            loader.executor = null;
        }
        // Eviction holds the lock on the cache object, so it cannot interleave with other code
        // that synchronizes on that cache.
        synchronized (loader.cache) {
            ((BitmapLruCache)loader.cache).evictAll();
        }
    }

    /**
     * Each StickerItem becomes a SampledBitmapSource with span and sample size 4, using its path
     * for both image and thumbnail. Inserting at index i puts the new entries first in input
     * order: an existing [X] plus items [A, B] gives [A, B, X].
     */
    public final void setItems(final ArrayList items, final ArrayList categories) {
        // If either list is null the copy is skipped, but the adapter is still notified and the
        // tabs are still repopulated.
        if (items != null && categories != null) {
            final DefaultStickerPagerAdapter pagerAdapter = adapter;
            final DialogNoClickListener tabItems = pagerAdapter.tabItems;
            for (int i = 0; i < items.size(); i++) {
                final StickerItem item = (StickerItem) items.get(i);
                final SampledBitmapSource source = new SampledBitmapSource();
                source.context = pagerAdapter.context;
                source.spanCount = 4;
                source.sampleSize = 4;
                source.path = item.path;
                source.thumbnailPath = item.path;
                source.count = item.count;
                source.title = item.title;
                source.state = 0;
                tabItems.items.add(i, source);
            }
            pagerAdapter.categories = categories;
        }
        adapter.notifyDataSetChanged();
        tabs.populateTabs();
    }
    
    public void setPagerItem(final int currentItem) {
        this.pager.setCurrentItem(currentItem);
    }

    public void setTitleTypeface(final Typeface typeface) {
        this.titleView.setTypeface(typeface);
    }
}
