package app.modes;

import android.view.View;
import android.widget.TextView;

import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.items.AbstractItem;

import java.util.List;

import selfie.photo.editor.photoeditor.collagemaker.R;

/**
 * One numbered filter mode in the editor's mode strip; a tap hands mode to the activity, which
 * opens that filter category. The row shows the mode's number.
 */
public final class ModeItem extends AbstractItem<ModeItem, ModeItem.ViewHolder> {
    public final int mode;
    public boolean enabled = true;

    public ModeItem(int mode) {
        this.mode = mode;
    }

    @Override
    public int getType() {
        return R.id.btn_color_text;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.bg_image_adapter;
    }

    @Override
    public ViewHolder getViewHolder(View v) {
        return new ViewHolder(v);
    }

    protected static class ViewHolder extends FastAdapter.ViewHolder<ModeItem> {
        private final TextView label;

        public ViewHolder(View itemView) {
            super(itemView);
            label = itemView.findViewById(R.id.btn_color_text);
        }

        @Override
        public void bindView(ModeItem item, List<Object> payloads) {
            label.setText(String.valueOf(item.mode));
        }

        @Override
        public void unbindView(ModeItem item) {
            label.setText(null);
        }
    }
}
