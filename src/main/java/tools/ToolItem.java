package tools;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.items.AbstractItem;

import java.util.List;

import selfie.photo.editor.photoeditor.collagemaker.Enum.CollageBottomEnum;
import selfie.photo.editor.photoeditor.collagemaker.R;
import text.HashUtils;

/**
 * List entry for one collage tool; type is the tool's mode (1 to 10, the CollageBottomEnum order)
 * that the click handlers run. It shows the mode's edit-bar title and its icon.
 */
public final class ToolItem extends AbstractItem {
    public int type;

    public ToolItem(int type) {
        this.type = type;
    }

    @Override
    public final int getType() {
        return R.id.btn_color_bg;
    }

    @Override
    public final int getLayoutRes() {
        return R.layout.bg_image_adapter;
    }

    @Override
    public final RecyclerView.ViewHolder getViewHolder(View view) {
        ImageView iconView = (ImageView) view.findViewById(R.id.btn_color_bg);
        TextView titleView = (TextView) view.findViewById(R.id.btn_color_text);
        // A tool carries no new-feature badge.
        view.findViewById(R.id.img_new_feature).setVisibility(View.GONE);
        return new FastAdapter.ViewHolder<ToolItem>(view) {
            @Override
            public void bindView(ToolItem item, List<Object> payloads) {
                iconView.setImageResource(CollageBottomEnum.values()[item.type - 1].getIcon());
                titleView.setText(HashUtils.titleFor(item.type));
            }

            @Override
            public void unbindView(ToolItem item) {
            }
        };
    }
}
