/*
 * One share target in the save dialogs' horizontal share list: an app's round icon above its
 * name, shown with share_item_layout. The dialogs tell the targets apart by id when one is tapped.
 */
package selfie.photo.editor.photoeditor.collagemaker.collage.dialog;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.items.AbstractItem;

import java.util.List;

import selfie.photo.editor.photoeditor.collagemaker.R;

public class ShareItemModel extends AbstractItem<ShareItemModel, ShareItemModel.ViewHolder> {

    /** The share target's id, for example 701 for Instagram. */
    public int id;
    public String name;
    public Drawable icon;

    public ShareItemModel(int id, String name, Drawable icon) {
        this.id = id;
        this.name = name;
        this.icon = icon;
    }

    @Override
    public ViewHolder getViewHolder(View v) {
        return new ViewHolder(v);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.share_item_layout;
    }

    @Override
    public int getType() {
        return R.id.share_icon;
    }

    protected static class ViewHolder extends FastAdapter.ViewHolder<ShareItemModel> {

        ImageView iconView;
        TextView nameView;

        public ViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.share_icon);
            nameView = itemView.findViewById(R.id.share_text);
        }

        @Override
        public void bindView(ShareItemModel item, List<Object> payloads) {
            iconView.setImageDrawable(item.icon);
            nameView.setText(item.name);
        }

        @Override
        public void unbindView(ShareItemModel item) {
            iconView.setImageDrawable(null);
            nameView.setText(null);
        }
    }
}
