/*
 * Turns one TextOptionEnum value into a FastAdapter row showing that option's icon and label.
 * TextListData creates one instance per option. The adapter inflates the layout from getLayoutRes
 * and builds a ViewHolder that looks up the icon and label views once. bindView then fills them
 * from the mode's resource ids each time the row is shown.
 */
package selfie.photo.editor.photoeditor.collagemaker.text.helper;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.items.AbstractItem;

import java.util.List;

import selfie.photo.editor.photoeditor.collagemaker.R;
import selfie.photo.editor.photoeditor.collagemaker.text.TextOptionEnum;

public class TextAdapter extends AbstractItem<TextAdapter, TextAdapter.ViewHolder> {

    /**
     * Public and non-final, so a change only shows on screen after the row is bound again.
     */
    public TextOptionEnum mode;

    public TextAdapter(TextOptionEnum mode) {
        this.mode = mode;
    }

    @Override
    public TextAdapter.ViewHolder getViewHolder(View v) {
        return new TextAdapter.ViewHolder(v);
    }

    /**
     * defines the layout which will be used for this item in the list
     */
    @Override
    public int getLayoutRes() {
        return R.layout.collage_ad_layout;
    }

    @Override
    public int getType() {
        return R.id.collage_header_id;
    }

    public static class ViewHolder extends FastAdapter.ViewHolder<TextAdapter> {

        protected View view;
        protected ImageView imageView;
        protected TextView iconName;

        public ViewHolder(View view) {
            super(view);
            this.view = view;
            this.imageView = (ImageView) view.findViewById(R.id.collage_ad_icon);
            this.iconName=(TextView) view.findViewById(R.id.icon_name);
        }

        @Override
        public void bindView(TextAdapter item, List<Object> payloads) {
            imageView.setImageResource(item.mode.getIcon());
            // getName returns a string resource id, so this resolves through the setText(int)
            // overload; passing it as a CharSequence would show the number instead.
            iconName.setText(item.mode.getName());
        }

        @Override
        public void unbindView(TextAdapter item) {
        }
    }
}
