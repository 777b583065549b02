/*
 * Shows one blur option as a FastAdapter list row: the item holds a BlurEnum, and its ViewHolder
 * fills the icon and label from that enum each time the row is bound. The row type id and layout
 * are the same ones BrushOptAdapter and FreeHandAdapter return.
 */
package selfie.photo.editor.photoeditor.collagemaker.widget.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.items.AbstractItem;

import java.util.List;

import selfie.photo.editor.photoeditor.collagemaker.Enum.BlurEnum;
import selfie.photo.editor.photoeditor.collagemaker.R;

public class BlurOptAdapter extends AbstractItem<BlurOptAdapter, BlurOptAdapter.ViewHolder> {
    public BlurEnum mode;

    public BlurOptAdapter(BlurEnum blurMode) {
        this.mode = blurMode;
    }

    @Override
    public ViewHolder getViewHolder(View v) {
        return new ViewHolder(v);
    }

    @Override
    public int getType() {
        // FastAdapter uses this id to tell row types apart when recycling views.
        return R.id.bg_header;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.bg_image_adapter;
    }


    protected static class ViewHolder extends FastAdapter.ViewHolder<BlurOptAdapter> {
        private ImageView imageView;
        private TextView iconName;

        public ViewHolder(View v) {
            super(v);
            this.imageView = v.findViewById(R.id.btn_color_bg);
            this.iconName = v.findViewById(R.id.btn_color_text);
        }

        @Override
        public void bindView(BlurOptAdapter item, List<Object> list) {
            // Both icon and name come from the enum; unbindView clears nothing, so each bind must
            // overwrite both views.
            imageView.setImageResource(item.mode.getIcon());
            iconName.setText(item.mode.getName());
        }

        @Override
        public void unbindView(BlurOptAdapter item) {

        }
    }
}
