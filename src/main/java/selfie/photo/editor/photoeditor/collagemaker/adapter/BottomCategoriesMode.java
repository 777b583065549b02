/*
 * FastAdapter list item that wraps one BottomCategoriesEnum value and renders it as an icon with a
 * label. The item only carries the enum. The ViewHolder looks up its views once, and bindView
 * chooses between a vector drawable resource and a tool icon based on isDrawable, then sets the
 * name. Unlike BottomMode, it applies no selection tint and has no new-feature badge.
 */
package selfie.photo.editor.photoeditor.collagemaker.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.items.AbstractItem;

import java.util.List;

import selfie.photo.editor.photoeditor.collagemaker.Enum.BottomCategoriesEnum;
import selfie.photo.editor.photoeditor.collagemaker.R;
import selfie.photo.editor.photoeditor.collagemaker.helper.Icon;

public class BottomCategoriesMode extends AbstractItem<BottomCategoriesMode, BottomCategoriesMode.ViewHolder> {
    public BottomCategoriesEnum modeCategories;

    public BottomCategoriesMode(BottomCategoriesEnum _mCategories) {
        modeCategories = _mCategories;
    }

    @Override
    public ViewHolder getViewHolder(View v) {
        return new ViewHolder(v);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.bottom_categories_mode;
    }

    @Override
    public int getType() {
        // FastAdapter groups items by this type id for view reuse. It differs from BottomMode's
        // R.id.bottom_id, so the two item kinds never get each other's holders.
        return R.id.bottom_categories;
    }

    /**
     * our ViewHolder
     */
    public static class ViewHolder extends FastAdapter.ViewHolder<BottomCategoriesMode> {
        protected View view;
        protected ImageView imageView;
        protected TextView iconName;

        /**
         * The views are looked up once per inflated row and then reused across binds.
         */
        public ViewHolder(View view) {
            super(view);
            this.view = view;
            this.imageView = (ImageView) view.findViewById(R.id.bottom_icon);
            this.iconName = (TextView) view.findViewById(R.id.bottom_icon_name);
        }

        @Override
        public void bindView(BottomCategoriesMode item, List<Object> payloads) {
            // isDrawable chooses the source: a drawable resource id inflated as a vector, or an
            // icon value passed through Icon.getToolIcon.
            if (item.modeCategories.isDrawable){
                imageView.setImageDrawable(VectorDrawableCompat.create(imageView.getResources(), item.modeCategories.getDrawableRes(), null));
            } else {
                imageView.setImageDrawable(Icon.getToolIcon(item.modeCategories.getIcon()));
            }
            // The label is set on every bind because a recycled holder still shows the previous
            // item's name.
            iconName.setText(item.modeCategories.getName());
        }

        /**
         * Called when the View is recycled
         */
        @Override
        public void unbindView(BottomCategoriesMode item) {
        }
    }
}
