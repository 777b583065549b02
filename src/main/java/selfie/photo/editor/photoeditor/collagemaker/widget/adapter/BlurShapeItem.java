/*
 * Shows one blur shape in a FastAdapter list: a SplashItem pairs a SplashSticker with the drawable
 * used as its thumbnail. The view holder draws that thumbnail and reveals the container view only
 * while FastAdapter reports the item as selected. The sticker is not read during binding; it is
 * carried for whoever handles a selection.
 */
package selfie.photo.editor.photoeditor.collagemaker.widget.adapter;

import android.view.View;
import android.widget.ImageView;

import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.items.AbstractItem;

import java.util.List;

import selfie.photo.editor.photoeditor.collagemaker.R;
import selfie.photo.editor.photoeditor.collagemaker.blur.SplashSticker;

public class BlurShapeItem extends AbstractItem<BlurShapeItem, BlurShapeItem.BlurViewHolder> {
    public SplashItem splashItem;

    public BlurShapeItem(SplashItem splashItem) {
        this.splashItem = splashItem;
    }

    @Override
    public BlurViewHolder getViewHolder(View v) {
        return new BlurViewHolder(v);
    }

    @Override
    public int getType() {
        return R.id.root_layout_shape;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.list_blur_shape_item;
    }

    public static class SplashItem {
        /**
         * Drawable resource id shown as the row thumbnail.
         */
        public int drawableId;
        public SplashSticker splashSticker;

        public SplashItem(SplashSticker splashSticker, int drawableId) {
            this.splashSticker = splashSticker;
            this.drawableId = drawableId;
        }
    }


    protected static class BlurViewHolder extends FastAdapter.ViewHolder<BlurShapeItem> {
        ImageView blurShapeImageView;
        View viewShapeContainer;

        public BlurViewHolder(View v) {
            super(v);
            this.blurShapeImageView = v.findViewById(R.id.shape_thumbnail);
            this.viewShapeContainer = v.findViewById(R.id.view_shape_container);
        }

        @Override
        public void bindView(BlurShapeItem item, List<Object> list) {
            blurShapeImageView.setImageResource(item.splashItem.drawableId);
            // Rebinding after a selection change updates the highlight; INVISIBLE rather than GONE
            // keeps the space the container takes in the row.
            if (item.isSelected()) {
                viewShapeContainer.setVisibility(View.VISIBLE);
            } else {
                viewShapeContainer.setVisibility(View.INVISIBLE);
            }

        }

        @Override
        public void unbindView(BlurShapeItem item) {

        }
    }
}
