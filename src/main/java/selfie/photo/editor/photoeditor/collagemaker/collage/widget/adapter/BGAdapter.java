/*
 * Represents one background or sticker-category tile in a FastAdapter list, built either from a
 * BGenum mode or from a StickersCategory. bindView chooses the source each time it shows the tile:
 * a category with at least one data entry gives a circle-cropped thumbnail of its first entry and
 * the category name, and otherwise the mode's vector icon and name are used, or only the category
 * name when no mode is set. The constructors that
 * take a key store it for getNewFeatureKey and pass it to setNewFeature, and bindView shows or
 * hides the new-feature badge from isNewFeature.
 */
package selfie.photo.editor.photoeditor.collagemaker.collage.widget.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.bumptech.glide.Glide;
import com.mikepenz.fastadapter.FastAdapter;

import java.util.List;

import selfie.photo.editor.photoeditor.collagemaker.Enum.BGenum;
import selfie.photo.editor.photoeditor.collagemaker.Enum.BottomEnum;
import selfie.photo.editor.photoeditor.collagemaker.R;
import selfie.photo.editor.photoeditor.collagemaker.adapter.BaseAdapter;
import selfie.photo.editor.photoeditor.collagemaker.network.data.CategoryData;
import selfie.photo.editor.photoeditor.collagemaker.network.data.StickersCategory;

public class BGAdapter extends BaseAdapter<BGAdapter, BGAdapter.ViewHolder> {
    public BGenum mode;
    public StickersCategory stickersCategory;
    /**
     * Stays null unless a key-taking constructor ran, so getNewFeatureKey returns null for items
     * built without one.
     */
    private String newFeatureKey = null;

    public BGAdapter(BGenum bgenum) {
        this.mode = bgenum;
    }

    public BGAdapter(StickersCategory stickersCategory) {
        this.stickersCategory = stickersCategory;
    }

    public BGAdapter(StickersCategory stickersCategory, BottomEnum bottomEnum) {
        this.stickersCategory = stickersCategory;
        // The key is the enum constant's name, so renaming the constant changes the stored key.
        newFeatureKey = bottomEnum.name();
        setNewFeature(bottomEnum.name());
    }

    public BGAdapter(BGenum bgenum, String newFeatureKey) {
        this.mode = bgenum;
        this.newFeatureKey = newFeatureKey;
        setNewFeature(newFeatureKey);
    }

    @Override
    public String getNewFeatureKey() {
        return newFeatureKey;
    }

    @Override
    public ViewHolder getAbstractViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public int getAbstractLayoutRes() {
        return R.layout.bg_image_adapter;
    }

    @Override
    public int getAbstractType() {
        // Returns the bg_header view id as this item's type value.
        return R.id.bg_header;
    }

    protected static class ViewHolder extends FastAdapter.ViewHolder<BGAdapter> {
        protected ImageView imageView;
        protected TextView iconName;
        protected ImageView imgNewFeature;

        public ViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.btn_color_bg);
            iconName = itemView.findViewById(R.id.btn_color_text);
            imgNewFeature = itemView.findViewById(R.id.img_new_feature);
        }

        public void bindView(BGAdapter item, List payloads) {
            // A category whose data list is empty is handled the same as a missing category and
            // falls back to the mode's icon and name, or only the category name when no mode is set.
            if (item.stickersCategory == null || item.stickersCategory.getCategory_data().size() <= 0) {
                Glide.with(imageView.getContext()).clear(imageView);
                if (item.mode != null) {
                    imageView.setImageDrawable(VectorDrawableCompat.create(imageView.getResources(),
                            item.mode.getIcon(), null));
                    iconName.setText(item.mode.getName());
                } else {
                    imageView.setImageDrawable(null);
                    iconName.setText(item.stickersCategory.getCategory_name());
                }
            } else {
                // Only the first entry's small image is shown, and the cast expects the list to
                // hold CategoryData.
                Glide.with(imageView.getContext()).load(((CategoryData) item.stickersCategory.getCategory_data().get(0))
                        .getImg_filename_small()).circleCrop().into(imageView);
                iconName.setText(item.stickersCategory.getCategory_name());
            }
            // Both branches set the visibility, so a reused holder never keeps the badge from the
            // item it showed before.
            if (item.isNewFeature()) {
                imgNewFeature.setVisibility(View.VISIBLE);
            } else {
                imgNewFeature.setVisibility(View.GONE);
            }
        }

        public void unbindView(BGAdapter item) {
        }
    }

}
