/*
 * Describes one entry in a FastAdapter list of camera filters, carrying a thumbnail resource, a
 * filter string and a display name that its view holder draws into item_camera_filter. The adapter
 * asks the item for its type and layout, builds a CameraFilterViewHolder from the inflated view,
 * then calls bindView. bindView styles the thumbnail by list position and colors the name label by
 * the item's selection state. The filter string is public and the extra drawable is only stored
 * and returned, so other code reads them directly.
 */
package selfie.photo.editor.photoeditor.collagemaker.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.items.AbstractItem;

import java.util.List;

import selfie.photo.editor.photoeditor.collagemaker.R;

public class DeepArFilterItem extends AbstractItem<DeepArFilterItem, DeepArFilterItem.CameraFilterViewHolder> {

    public String filter;
    private int filterThumb;
    /**
     * Stays 0 until setFilterDrawable is called; binding never reads it.
     */
    private int filterDrawable = 0;
    private String filterName;

    public DeepArFilterItem(int thumb, String filter, String filterName) {
        this.filterThumb = thumb;
        this.filter = filter;
        this.filterName = filterName;
    }

    public void setFilterDrawable(int filterDrawable) {
        this.filterDrawable = filterDrawable;
    }

    public int getFilterDrawable() {
        return filterDrawable;
    }

    /**
     * defines the type defining this item. must be unique. preferably an id
     *
     * @return the type
     */
    @Override
    public int getType() {
        // Every item of this class shares one view type, so the adapter may recycle any of their
        // holders for any of them.
        return R.id.root_layout;
    }

    /**
     * defines the layout which will be used for this item in the list
     *
     * @return the layout for this item
     */
    @Override
    public int getLayoutRes() {
        return R.layout.item_camera_filter;
    }

    /**
     * a default implementation to get a ViewHolder for this Item. has to be changed if you have a different Layout
     * (also needs to be changed in getLayoutRes)
     *
     * @param v the view for the viewHolder (predefined that it fits to the set layout from getLayoutId
     * @return a ViewHolder for this Item
     */
    @Override
    public CameraFilterViewHolder getViewHolder(View v) {
        return new CameraFilterViewHolder(v);
    }


    /**
     * our ViewHolder
     */
    public static class CameraFilterViewHolder extends FastAdapter.ViewHolder<DeepArFilterItem> {

        private ImageView imgStickerThumb;
        private TextView thumbFilter;

        /**
         * Views are looked up once here so each bind can reuse them without calling findViewById
         * again.
         */
        public CameraFilterViewHolder(View view) {
            super(view);
            imgStickerThumb = view.findViewById(R.id.thumbnail_img);
            thumbFilter = view.findViewById(R.id.thumbnailFilter);
        }

        @Override
        public void bindView(DeepArFilterItem item, List<Object> payloads) {

            imgStickerThumb.setImageResource(item.filterThumb);

            // The first slot is fitted inside 20px padding on every side, while all other slots
            // stretch to fill with no padding; both branches set both properties because a
            // recycled holder keeps whatever its last bind left.
            if (getAdapterPosition() == 0) {
                imgStickerThumb.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imgStickerThumb.setPadding(20, 20, 20, 20);
            } else {
                imgStickerThumb.setScaleType(ImageView.ScaleType.FIT_XY);
                imgStickerThumb.setPadding(0, 0, 0, 0);
            }

            // Selection comes from FastAdapter's item state, so the label background follows
            // whichever items the adapter marks selected.
            if (item.isSelected()) {
                thumbFilter.setBackgroundResource(R.color.colorAccent);
            } else {
                thumbFilter.setBackgroundResource(R.color.white);

            }

            thumbFilter.setText(item.filterName);
            thumbFilter.setTextColor(thumbFilter.getResources().getColor(R.color.black));
        }


        @Override
        public void unbindView(DeepArFilterItem item) {
        }
    }
}
