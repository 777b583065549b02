/*
 * Lists the stickers of one pager page from dataSource and hands taps to ClickHandler with action
 * 0. Remote stickers (sourceType 4) are loaded by URL with Glide and show a badge while a
 * preference keyed by their id is still 0. Other stickers are decoded from assets through
 * imageLoader, which returns a cached bitmap at once or queues a BitmapTask on a lazily built
 * two-thread pool. Cells are square and sized from the screen width and columns.
 */
package app.stickers;

import app.dispatch.MultiListener;

import app.tasks.ResultCallback;

import app.cache.BitmapCache;
import app.cache.BitmapTask;

import app.drag.DragController;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.bitmaps.AssetBitmapSource;
import app.bitmaps.ItemsProvider;

import app.imaging.AppSettingsProvider;
import app.imaging.DensityUtil;

import app.ui.model.TaggedHolder;

import app.util2.BitmapLoader;

import app.items.StickerItem;

import app.prefs.PrefsEditor;

import com.bumptech.glide.Glide;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import selfie.photo.editor.photoeditor.collagemaker.AppConfigg;
import selfie.photo.editor.photoeditor.collagemaker.R;
import selfie.photo.editor.photoeditor.collagemaker.libs.GraphImageView;

public final class StickerListAdapter extends RecyclerView.Adapter {

    public Context context;
    public BitmapLoader imageLoader;

    public TaggedHolder dataSource;
    /**
     * Read by ClickHandler; while null, taps on cells are ignored.
     */
    public DragController controller;

    /**
     * Must be non-null before the first cell is created; it keeps a strong reference to every
     * holder ever created.
     */
    public ArrayList holders;
    /**
     * Subtracted only from the five-per-row cell size.
     */
    public int padding;
    public int columns;

    @Override
    public final int getItemCount() {
        TaggedHolder source = this.dataSource;
        // A null source or an empty list gives zero; getItems() must not return null while a
        // source is set.
        if (source != null && ((ItemsProvider) source).getItems().size() > 0) {
            return ((ItemsProvider) this.dataSource).getItems().size();
        }
        return 0;
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        WeakViewHolder weakHolder = (WeakViewHolder) holder;
        if (this.dataSource != null) {
            StickerItem result = (AssetBitmapSource) ((ItemsProvider) this.dataSource).getItems().get(position);
            if (result.sourceType == 4) {

                Glide.d(this.context).n(result.imageUrl).I((ImageView) weakHolder.imageRef.get());

                // The badge key is the item's id as text, so id 42 reads key "42"; the default of
                // 0 means the badge is shown.
                if (result.isNew == 1) {
                    AppConfigg instance = AppConfigg.instance;
                    PrefsEditor mPref = AppSettingsProvider.getPrefs();
                    if (((SharedPreferences) mPref.preferences).getInt(String.valueOf(result.id), 0) == 0) {
                        ((TextView) weakHolder.badgeRef.get()).setVisibility(View.VISIBLE);
                    } else {
                        ((TextView) weakHolder.badgeRef.get()).setVisibility(View.GONE);
                    }
                } else {
                    ((TextView) weakHolder.badgeRef.get()).setVisibility(View.GONE);
                }
            } else if (weakHolder.imageRef.get() != null) {
                ((GraphImageView) weakHolder.imageRef.get()).setImageBitmap((Bitmap) null);
                ((TextView) weakHolder.badgeRef.get()).setVisibility(View.GONE);
                BitmapLoader loader = this.imageLoader;
                Context loadContext = this.context;
                String assetPath = result.assetPath;
                MultiListener listener = new MultiListener(weakHolder, 8);
                // Holding the loader's lock keeps the cache lookup and pool creation together
                // against other code that locks the same loader.
                synchronized (loader) {
                    ResultCallback callback = new ResultCallback(listener, 2);
                    Bitmap bitmap = (Bitmap) ((BitmapCache) loader.cache).get(assetPath);
                    // A cached bitmap that has been recycled is treated as missing and decoded
                    // again.
                    if (bitmap != null && !bitmap.isRecycled()) {
                        listener.onResult(bitmap);
                    } else {
                        // lazily create the shared decode pool
                        if ((ExecutorService) loader.executor == null) {
                            synchronized (ExecutorService.class) {
                                // The second check under the class lock stops two threads that
                                // both saw null from building two pools.
                                if ((ExecutorService) loader.executor == null) {
                                    loader.executor = Executors.newFixedThreadPool(2);
                                }
                            }
                        }
                        ((ExecutorService) loader.executor).execute(new BitmapTask(loader, loadContext, assetPath, callback, 0));
                    }
                }
            }
            // Set in both branches; the position is fixed at bind time.
            weakHolder.itemView.setOnClickListener(new ClickHandler(this, position, 0));
        }

    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_sticker_image, null, true);
        WeakViewHolder holder = new WeakViewHolder(itemView);
        holder.imageRef = new WeakReference<>(itemView.findViewById(R.id.image));
        holder.badgeRef = new WeakReference<>(itemView.findViewById(R.id.new_badge));
        int columnCount = this.columns;
        // Three columns give a quarter of the screen width; any other count gives a fifth minus
        // padding. For example, 1080 px with padding 10 gives 270 or 206. Height uses the same
        // formula, so cells are square.
        int width = columnCount == 3 ? DensityUtil.screenWidth(parent.getContext()) / 4 : DensityUtil.screenWidth(parent.getContext()) / 5 - padding;
        int height = columnCount == 3 ? DensityUtil.screenWidth(parent.getContext()) / 4 : DensityUtil.screenWidth(parent.getContext()) / 5 - padding;
        FrameLayout.LayoutParams layParams = new FrameLayout.LayoutParams(width, height);
        // 17 is Gravity.CENTER, which centres the image in its frame.
        layParams.gravity = 17;
        layParams.topMargin = DensityUtil.dpToPx(parent.getContext(), 10.0F);
        ((GraphImageView) holder.imageRef.get()).setLayoutParams(layParams);
        this.holders.add(holder);
        return (RecyclerView.ViewHolder) holder;
    }
}
