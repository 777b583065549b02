/*
 * Wraps one CollageOptionEnum value as a FastAdapter item that shows the option's icon and name in
 * the collage tool list. getViewHolder and getLayoutRes tell FastAdapter what to inflate, and
 * bindView fills the cached icon and text views from the enum on every bind.
 */
package selfie.photo.editor.photoeditor.collagemaker.collage;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.items.AbstractItem;

import java.util.List;

import selfie.photo.editor.photoeditor.collagemaker.Enum.CollageOptionEnum;
import selfie.photo.editor.photoeditor.collagemaker.R;
import selfie.photo.editor.photoeditor.collagemaker.helper.Icon;

public class CollageAdapter extends AbstractItem<CollageAdapter, CollageAdapter.ViewHolder> {

    /**
     * Read on every bind, so it must be non-null before the item is displayed, or bindView throws.
     */
    public CollageOptionEnum mode;

    public CollageAdapter(CollageOptionEnum m) {
        mode = m;
    }

    @Override
    public ViewHolder getViewHolder(View v) {
        return new ViewHolder(v);
    }

    @Override
    public int getLayoutRes() {

        return R.layout.collage_ad_layout;
    }

    @Override
    public int getType() {

        // A fixed view id used as the type, so all items of this class share one recycled view
        // pool.
        return R.id.collage_header_id;
    }

    public static class ViewHolder extends FastAdapter.ViewHolder<CollageAdapter> {
        protected View view;
        protected ImageView imageView;
        protected TextView iconName;

        public ViewHolder(View view) {
            super(view);
            this.view = view;
            imageView = (ImageView) view.findViewById(R.id.collage_ad_icon);
            iconName = (TextView) view.findViewById(R.id.icon_name);
        }

        @Override
        public void bindView(CollageAdapter item, List<Object> payloads) {
            // An enum type of 0 takes its icon from Icon.getToolIcon, using the value from
            // getIcon. Any other type is treated as holding a drawable resource id.
            if(item.mode.getType() == 0) {
                imageView.setImageDrawable(Icon.getToolIcon(item.mode.getIcon()));
            } else {
                imageView.setImageResource(item.mode.getDrawable());
            }
            iconName.setText(item.mode.getName());
        }

        @Override
        public void unbindView(CollageAdapter item) {
            //nothing to do here
        }
    }
}
