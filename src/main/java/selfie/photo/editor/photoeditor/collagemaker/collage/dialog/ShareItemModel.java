/*
 * One target in the share row of the save dialogs: an app icon with its name under it. The id
 * tells clickHandle which app to share to (701 Instagram, 702 Facebook, 706 WhatsApp, 705 the
 * system chooser).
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
    public int id;
    public String name;
    public Drawable icon;

    public ShareItemModel(int id, String name, Drawable icon) {
        this.id = id;
        this.name = name;
        this.icon = icon;
    }

    /**
     * The share row holds only this item type, so the icon view's id serves as the type id.
     */
    @Override
    public int getType() {
        return R.id.share_icon;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.share_item_layout;
    }

    @Override
    public ViewHolder getViewHolder(View v) {
        return new ViewHolder(v);
    }

    public static class ViewHolder extends FastAdapter.ViewHolder<ShareItemModel> {
        ImageView shareIcon;
        TextView shareText;

        public ViewHolder(View view) {
            super(view);
            this.shareIcon = view.findViewById(R.id.share_icon);
            this.shareText = view.findViewById(R.id.share_text);
        }

        @Override
        public void bindView(ShareItemModel item, List<Object> payloads) {
            shareIcon.setImageDrawable(item.icon);
            shareText.setText(item.name);
        }

        @Override
        public void unbindView(ShareItemModel item) {
            shareIcon.setImageDrawable(null);
            shareText.setText(null);
        }
    }
}
