/*
 * A fragment that shows one sticker category as a vertical grid backed by a StickerResource. The
 * host calls initData and, if needed, setPadding before the view is created, because onCreateView
 * reads the column count, source and padding at that point. Item clicks from the grid adapter
 * refresh the tapped cell and are passed on to the registered OnItemClickListener with the
 * source's full list.
 */
package selfie.photo.editor.photoeditor.collagemaker.stickers.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import selfie.photo.editor.photoeditor.collagemaker.R;
import selfie.photo.editor.photoeditor.collagemaker.libs.resource.PESRes;
import selfie.photo.editor.photoeditor.collagemaker.stickers.adapter.StickerAdapter;
import selfie.photo.editor.photoeditor.collagemaker.stickers.data.StickerRes;
import selfie.photo.editor.photoeditor.collagemaker.stickers.data.StickerResource;

public class StickerComponentView extends Fragment {
    private RecyclerView sticker;
    private StickerAdapter adapter;
    private StickerResource assetsManager;
    private OnItemClickListener listener;
    private int column = 4;
    /**
     * -1 means no padding was set, and the adapter's own default is kept.
     */
    private int padding = -1;

    public void initData(StickerResource assets, int column) {
        this.assetsManager = assets;
        this.column = column;
      }
    public void setPadding(int padding) {
        this.padding = padding;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_sticker, null, true);
        sticker = view.findViewById(R.id.sticker_content);
        sticker.setLayoutManager(new GridLayoutManager(getContext(), column, GridLayoutManager.VERTICAL, false));

        adapter = new StickerAdapter(getContext(), column);

        // With no source or an empty list, the adapter is never given data and the grid stays
        // empty.
        if (assetsManager != null) {
            if (assetsManager.getStickersList() != null && !assetsManager.getStickersList().isEmpty()) {
                adapter.initData(assetsManager);
             }
        }
        if (padding != -1) {
            adapter.setPadding(padding);
        }

        adapter.setOnItemClickListener(new AdapterItemClickListener());
        sticker.setNestedScrollingEnabled(false);
        sticker.setAdapter(adapter);
        return view;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The adapter is released with the view and rebuilt in the next onCreateView, so a
        // fragment that returns from the back stack gets a fresh grid.
        dispose();
    }

    public void dispose() {
        if (adapter != null) {
            adapter.dispose();
            adapter = null;
        }
        sticker = null;
    }

    class AdapterItemClickListener implements StickerAdapter.OnItemClickListener {
        @Override
        public void onItemClick(PESRes res, int pos) {
            if (listener != null) {
                // Redraws the tapped cell so any per-item state, such as selection, is shown
                // before the host reacts.
                adapter.notifyItemChanged(pos);
                // Clicks are ignored while no listener is set or the source list is empty.
                if (assetsManager.getStickersList() != null && assetsManager.getStickersList().size() > 0) {
                    listener.item(res, pos, assetsManager.getStickersList());
                }
            }
        }
    }

    public interface OnItemClickListener {
        void item(PESRes res, int pos, List<StickerRes> resList);
    }
}
