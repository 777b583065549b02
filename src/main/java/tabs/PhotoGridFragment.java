/*
 * Shows sticker items in a RecyclerView laid out by a GridLayoutManager with spanCount columns, 4
 * by default. Each onCreateView builds a fresh StickerListAdapter and wires it to the shared
 * BitmapLoader. It attaches dataSource only when that source has items, then installs a
 * PhotoGridListener as the controller. onDestroyView drops the adapter and RecyclerView
 * references, so the next onCreateView rebuilds both.
 */
package tabs;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.bitmaps.ItemsProvider;
import app.stickers.StickerListAdapter;
import app.ui.model.TaggedHolder;
import app.util2.BitmapLoader;

import java.util.ArrayList;
import selfie.photo.editor.photoeditor.collagemaker.R;

public class PhotoGridFragment extends Fragment
{
    public TaggedHolder dataSource;
    public SelectionBridge selectionListener;
    public int spanCount;
    /**
     * -1 means none; any other value is written into the adapter's padding field.
     */
    public final int initialSelection;
    public RecyclerView recyclerView;
    public StickerListAdapter adapter;
    
    public PhotoGridFragment() {
        super();
        this.spanCount = 4;
        this.initialSelection = -1;
    }
    
    @Override
    public final View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        // Inflates through the fragment's context with no parent, so the supplied inflater and
        // container are not used.
        final View inflate=LayoutInflater.from(getContext()).inflate(R.layout.fragment_sticker,null,true);
        recyclerView=inflate.findViewById(R.id.sticker_content);
        this.getContext();
        this.recyclerView.setLayoutManager(new GridLayoutManager(this.getContext(), this.spanCount));
        final Context context = this.getContext();
        final int spanCount = this.spanCount;
        final StickerListAdapter listAdapter = new StickerListAdapter();
        // Every view creation starts the adapter with an empty item list and padding 30.
        listAdapter.items = new ArrayList<>();
        listAdapter.padding = 30;
        listAdapter.context = context;
        listAdapter.spanCount = spanCount;
        // BitmapLoader is a static, lazily created instance built with 16, and every adapter made
        // here uses that same instance.
        if (BitmapLoader.instance == null) {
            BitmapLoader.instance = new BitmapLoader(16);
        }
        listAdapter.loader = BitmapLoader.instance;
        this.adapter = listAdapter;
        // A null or empty item list leaves the adapter with no data source and skips the change
        // notification.
        if (this.dataSource != null && ((ItemsProvider)this.dataSource).getItems() != null && !((ItemsProvider)this.dataSource).getItems().isEmpty()) {
            this.adapter.dataSource = this.dataSource;
            this.adapter.notifyDataSetChanged();
        }
        if (this.initialSelection != -1) {
            this.adapter.padding = this.initialSelection;
        }
        this.adapter.controller = new PhotoGridListener(this);
        // With nested scrolling off, the grid does not pass its scroll to an enclosing
        // nested-scrolling parent.
        this.recyclerView.setNestedScrollingEnabled(false);
        this.recyclerView.setAdapter(this.adapter);
        return inflate;
    }
    
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (this.adapter != null) {
            this.adapter = null;
        }
        this.recyclerView = null;
    }
    
    /**
     * Empty callback type; SelectionBridge is its implementation here.
     */
    public interface GridCallback
    {
    }
}
