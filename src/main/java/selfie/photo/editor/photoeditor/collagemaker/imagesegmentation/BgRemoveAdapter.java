/*
 * Turns one selectable entry into a list item: each instance holds a BottomEnum mode and an
 * optional key. Its nested ViewHolder draws the mode's icon and name into the collage_ad_layout
 * row. The badge comes from the inherited isNewFeature state, which only the key constructor sets
 * through setNewFeature, not from the mode.
 */
package selfie.photo.editor.photoeditor.collagemaker.imagesegmentation;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mikepenz.fastadapter.FastAdapter;

import java.util.List;

import selfie.photo.editor.photoeditor.collagemaker.Enum.BottomEnum;
import selfie.photo.editor.photoeditor.collagemaker.R;
import selfie.photo.editor.photoeditor.collagemaker.adapter.BaseAdapter;

public class BgRemoveAdapter extends
        BaseAdapter<BgRemoveAdapter, BgRemoveAdapter.ViewHolder> {

    private BottomEnum mode;
    private String newFeatureKey = null;

    public BgRemoveAdapter(BottomEnum mode) {
        this.mode = mode;
    }

    /**
     * Stores the key and passes it to setNewFeature; the one-argument constructor leaves the key
     * null and never calls setNewFeature.
     */
    public BgRemoveAdapter(BottomEnum mode, String key) {
        this.mode = mode;
        this.newFeatureKey = key;
        setNewFeature(key);
    }

    @Override
    public String getNewFeatureKey() {
        return newFeatureKey;
    }

    @Override
    protected ViewHolder getAbstractViewHolder(View view) {
        return new ViewHolder(view);
    }

    public BottomEnum getMode() {
        return mode;
    }

    @Override
    protected int getAbstractLayoutRes() {
        return R.layout.collage_ad_layout;
    }

    @Override
    protected int getAbstractType() {
        // Returns a view id resource as this item's type value.
        return R.id.collage_header_id;
    }

    public static class ViewHolder extends FastAdapter.ViewHolder<BgRemoveAdapter> {

        protected View view;

        protected ImageView imageView;
        protected TextView iconName;
        protected ImageView imgNewFeature;

        /**
         * Looks up the three child views once, so every later bind reuses them instead of
         * searching the row again.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            this.view = itemView;
            this.imageView = (ImageView) itemView.findViewById(R.id.collage_ad_icon);
            this.iconName = (TextView) itemView.findViewById(R.id.icon_name);
            this.imgNewFeature = (ImageView) itemView.findViewById(R.id.img_new_feature);
        }

        @Override
        public void bindView(BgRemoveAdapter item, List<Object> payloads) {
            imageView.setImageResource(item.mode.getDrawableRes());
            iconName.setText(item.mode.getName());
            // The GONE branch matters because a recycled row may still show the badge from the
            // item it held before.
            if (item.isNewFeature()) {
                imgNewFeature.setVisibility(View.VISIBLE);
            } else {
                imgNewFeature.setVisibility(View.GONE);
            }
        }

        /**
         * Nothing needs releasing, since bindView overwrites every view it touches on the next
         * bind.
         */
        @Override
        public void unbindView(BgRemoveAdapter item) {
        }
    }
}
