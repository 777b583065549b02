/*
 * List item for one camera filter choice. It holds a cameraview Filters value, a thumbnail
 * drawable resource and a display name. The filter field is public for code that handles the
 * click; the holder uses only the thumbnail and the name. bindView styles adapter position 0
 * differently from every other row and marks selection through the caption background.
 */
package selfie.photo.editor.photoeditor.collagemaker.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.items.AbstractItem;
import com.otaliastudios.cameraview.filter.Filters;

import java.util.List;

import selfie.photo.editor.photoeditor.collagemaker.R;

public class CameraFilterItem extends AbstractItem<CameraFilterItem, CameraFilterItem.CameraFilterViewHolder> {
    public Filters filter;
    /**
     * Drawable resource id, passed directly to setImageResource.
     */
    private int filterThumb;
    private String filterName;

    public CameraFilterItem(final int filterThumb, final Filters filter, final String filterName) {
        this.filterThumb = filterThumb;
        this.filter = filter;
        this.filterName = filterName;
    }

    @Override
    public CameraFilterViewHolder getViewHolder(View v) {
        return new CameraFilterViewHolder(v);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_camera_filter;
    }

    @Override
    public int getType() {
        // FastAdapter uses this type id to group items that share view holders.
        return R.id.root_layout;
    }

    public static class CameraFilterViewHolder extends FastAdapter.ViewHolder<CameraFilterItem> {
        private ImageView imgStickerThumb;
        private TextView thumbFilter;

        public CameraFilterViewHolder(View view) {
            super(view);
            this.imgStickerThumb = (ImageView) view.findViewById(R.id.thumbnail_img);
            this.thumbFilter = (TextView)view.findViewById(R.id.thumbnailFilter);
        }

        @Override
        public void bindView(CameraFilterItem item, List<Object> payloads) {
            this.imgStickerThumb.setImageResource(item.filterThumb);

            // Position 0 gets FIT_CENTER with 20 pixels of padding on every side; every other
            // position gets FIT_XY with no padding. Both branches set both values because a reused
            // holder may have been styled for the other case.
            if (getAdapterPosition() == 0) {
                this.imgStickerThumb.setScaleType(ImageView.ScaleType.FIT_CENTER);
                this.imgStickerThumb.setPadding(20, 20,20,20);
            }
            else {
                this.imgStickerThumb.setScaleType(ImageView.ScaleType.FIT_XY);
                this.imgStickerThumb.setPadding(0,0,0,0);
            }

            // When selected, the caption gets a blue grey 300 background, otherwise white.
            if (item.isSelected()) {
                this.thumbFilter.setBackgroundResource(R.color.blue_grey_300);
            }
            else {
                this.thumbFilter.setBackgroundResource(R.color.white);
            }
            this.thumbFilter.setText(item.filterName);
            // The text colour is forced to black on every bind, whatever background was chosen
            // above.
            this.thumbFilter.setTextColor(thumbFilter.getResources().getColor(R.color.black));
        }

        @Override
        public void unbindView(CameraFilterItem item) {
        }
    }
}
