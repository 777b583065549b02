/*
 * One magic brush in a FastAdapter list: a preview drawable, and the drawables the brush stamps
 * along a stroke. BrushDrawingView decodes resIds into bitmaps on first use and records each stamp
 * it places in stamps. ready (isPremium) is true when the brush may be used: free, or subscribed.
 */
package selfie.photo.editor.photoeditor.collagemaker.widget.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.items.AbstractItem;

import java.util.ArrayList;
import java.util.List;

import selfie.photo.editor.photoeditor.collagemaker.R;
import selfie.photo.editor.photoeditor.collagemaker.view.StampItem;

public class BrushEffectsItem extends AbstractItem<BrushEffectsItem, BrushEffectsItem.ViewHolder> {
    public final int previewId;
    public final ArrayList<Integer> resIds;
    public ArrayList<Bitmap> bitmaps;
    public final ArrayList<StampItem> stamps = new ArrayList<>();
    public final boolean enabled;
    public final boolean ready;

    public BrushEffectsItem(int previewId, ArrayList<Integer> resIds, boolean enabled, boolean ready) {
        this.previewId = previewId;
        this.resIds = resIds;
        this.enabled = enabled;
        this.ready = ready;
    }

    public boolean isPremium() {
        return ready;
    }

    @Override
    public ViewHolder getViewHolder(View v) {
        return new ViewHolder(v);
    }

    @Override
    public int getType() {
        return R.id.brush_id;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.list_blur_shape_item;
    }

    protected static class ViewHolder extends FastAdapter.ViewHolder<BrushEffectsItem> {
        ImageView previewView;
        View selectionView;

        public ViewHolder(View v) {
            super(v);
            previewView = v.findViewById(R.id.shape_thumbnail);
            selectionView = v.findViewById(R.id.view_shape_container);
        }

        @Override
        public void bindView(BrushEffectsItem item, List<Object> list) {
            previewView.setImageResource(item.previewId);
            selectionView.setVisibility(item.isSelected() ? View.VISIBLE : View.INVISIBLE);
        }

        @Override
        public void unbindView(BrushEffectsItem item) {
        }
    }
}
