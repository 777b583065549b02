package app.collage.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import app.adapters.PreferenceItem;

import com.bumptech.glide.Glide;
import com.mikepenz.fastadapter.FastAdapter;

import java.util.List;

import selfie.photo.editor.photoeditor.collagemaker.Enum.BGenum;
import selfie.photo.editor.photoeditor.collagemaker.R;
import selfie.photo.editor.photoeditor.collagemaker.network.data.StickersCategory;

/**
 * List entry for a sticker category; the category and index are read elsewhere, this class only
 * supplies its layout and holder.
 */
public final class CategoryItem extends PreferenceItem {

    public StickersCategory category;

    public int index;

    public CategoryItem(int i) {
        this.index = i;
    }

    public CategoryItem() {
    }

    @Override
    public final int layoutRes() {
        return R.layout.bg_image_adapter;
    }

    @Override
    public final int typeRes() {
        return R.id.bg_header;
    }

    @Override
    public final RecyclerView.ViewHolder createHolder(View view) {
        // The holder gets the image, label and second image views of the row.
        ImageView iconView = (ImageView) view.findViewById(R.id.btn_color_bg);
        TextView titleView = (TextView) view.findViewById(R.id.btn_color_text);
        ImageView newBadgeView = (ImageView) view.findViewById(R.id.img_new_feature);
        return new FastAdapter.ViewHolder<CategoryItem>(view) {
            @Override
            public void bindView(CategoryItem item, List<Object> payloads) {
                StickersCategory category = item.category;
                // Without a category, or with one that has no data entries, the bundled icon and
                // title of the fixed index (1 to 41, in BGenum order) are shown.
                if (category == null || category.getCategory_data().size() <= 0) {
                    BGenum mode = BGenum.values()[item.index - 1];
                    Glide.with(iconView.getContext()).clear(iconView);
                    iconView.setImageDrawable(VectorDrawableCompat.create(iconView.getResources(), mode.getIcon(), null));
                    titleView.setText(mode.getName());
                } else {
                    // A remote category shows the small image of its first data entry.
                    Glide.with(iconView.getContext())
                            .load(category.getCategory_data().get(0).getImg_filename_small())
                            .circleCrop().into(iconView);
                    titleView.setText(category.getCategory_name());
                }
                // GONE rather than INVISIBLE, so the badge takes no space when hidden.
                newBadgeView.setVisibility(Boolean.TRUE.equals(item.enabled) ? View.VISIBLE : View.GONE);
            }

            @Override
            public void unbindView(CategoryItem item) {
            }
        };
    }

}
