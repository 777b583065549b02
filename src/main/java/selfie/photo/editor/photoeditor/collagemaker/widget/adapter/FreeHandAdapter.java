/*
 * Shows one free-hand option as a FastAdapter row wrapping a FreeHandEnum; its holder binds the
 * enum's icon and name into the bg_image_adapter layout, under the same type id as the blur and
 * brush option items.
 */
package selfie.photo.editor.photoeditor.collagemaker.widget.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.items.AbstractItem;

import java.util.List;

import selfie.photo.editor.photoeditor.collagemaker.Enum.FreeHandEnum;
import selfie.photo.editor.photoeditor.collagemaker.R;

public class FreeHandAdapter extends AbstractItem<FreeHandAdapter, FreeHandAdapter.ViewHolder> {
    public FreeHandEnum mode;

    public FreeHandAdapter(FreeHandEnum freeHandEnum) {
        this.mode = freeHandEnum;
    }

    @Override
    public ViewHolder getViewHolder(View v) {
        return new ViewHolder(v);
    }

    @Override
    public int getType() {
        return R.id.bg_header;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.bg_image_adapter;
    }

    protected static class ViewHolder extends FastAdapter.ViewHolder<FreeHandAdapter> {
        private ImageView imageView;
        private TextView iconName;

        public ViewHolder(View v) {
            super(v);
            this.imageView = v.findViewById(R.id.btn_color_bg);
            this.iconName = v.findViewById(R.id.btn_color_text);
        }

        @Override
        public void bindView(FreeHandAdapter item, List<Object> list) {
            // The icon is turned into a Drawable through the view's Resources with
            // getDrawable(int), passing no theme, then set on the view; unbindView leaves both
            // views as they are until the next bind.
            imageView.setImageDrawable(imageView.getResources().getDrawable(item.mode.getIcon()));
            iconName.setText(item.mode.getName());
        }

        @Override
        public void unbindView(FreeHandAdapter item) {

        }
    }
}
