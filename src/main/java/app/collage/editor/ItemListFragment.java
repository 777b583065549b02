/*
 * Shows the editor's sticker list in a recycler, except when the editor's mode is 5, and attaches
 * a StickerListener to the editor's sticker view. clearItems empties the sticker list, removes
 * every sticker from the view and brings back the plain photo view.
 */
package app.collage.editor;

import items.ItemWrapper;
import listeners.PhotoEditFragment;
import app.subscription.OnboardingAdapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import selfie.photo.editor.photoeditor.collagemaker.R;
import selfie.photo.editor.photoeditor.collagemaker.utils.HRecycler;

public class ItemListFragment extends BaseEditFragment {
    public View rootView;
    public HRecycler itemRecycler;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        this.rootView = inflater.inflate(R.layout.f_bottom, null);
        this.itemRecycler = this.rootView.findViewById(R.id.recycler);

        PhotoEditFragment editor = this.editor;
        // In mode 5 the recycler gets no adapter, but the sticker listener is still attached
        // below.
        if (editor.currentMode != 5) {
            List stickerList = editor.stickerList;
            Context context = this.getContext();
            ItemWrapper itemWrapper = new ItemWrapper(this, 21);
            OnboardingAdapter adapter = new OnboardingAdapter(3);
            adapter.items = stickerList;
            adapter.context = context;
            adapter.clickListener = itemWrapper;
            this.itemRecycler.setAdapter(adapter);
        }
        // Replaces any listener already set on the editor's shared sticker view.
        this.editor.stickerView.operationListener = new StickerListener(this);
        return this.rootView;
    }

    public final void clearItems() {
        List stickerList = this.editor.stickerList;
        // The list may be null. The view cleanup below runs either way.
        if (stickerList != null) {
            stickerList.clear();
        }

        this.editor.photoView.setVisibility(View.VISIBLE);
        this.editor.stickerView.removeAllStickers();
        this.editor.stickerView.setVisibility(View.GONE);
    }
}
