/*
 * Wraps one CollageBottomEnum value as a FastAdapter list item for a bottom menu row. FastAdapter
 * inflates R.layout.bottom_mode, builds the ViewHolder from that view, then calls bindView, which
 * loads the enum's icon into the image view with Glide and writes the enum's name into the label.
 */
package selfie.photo.editor.photoeditor.collagemaker.collage.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.items.AbstractItem;

import java.util.List;

import selfie.photo.editor.photoeditor.collagemaker.Enum.CollageBottomEnum;
import selfie.photo.editor.photoeditor.collagemaker.R;

public class CollageBottomMode extends AbstractItem<CollageBottomMode, CollageBottomMode.ViewHolder> {
    public CollageBottomEnum mode;

    public CollageBottomMode(CollageBottomEnum mode) {
        this.mode = mode;
    }

    @Override
    public ViewHolder getViewHolder(View v) {
        return new ViewHolder(v);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.bottom_mode;
    }

    @Override
    public int getType() {
        // The view id also serves as the item type, so FastAdapter treats every bottom mode item
        // as one view type and can reuse holders between them.
        return R.id.bottom_id;
    }

    public static class ViewHolder extends FastAdapter.ViewHolder<CollageBottomMode> {
        protected View view;
        protected ImageView imageView;
        protected TextView iconName;

        public ViewHolder(View view) {
            super(view);
            this.view = view;
            imageView = (ImageView) view.findViewById(R.id.bottom_icon);
            iconName = (TextView) view.findViewById(R.id.bottom_icon_name);
        }

        /**
         * Nothing is cleared here, because each bindView overwrites both the image and the label
         * of the reused holder.
         */
        @Override
        public void unbindView(CollageBottomMode collageBottomMode) {
        }

        @Override
        public void bindView(CollageBottomMode mode, List<Object> payloads) {
            Glide.with(imageView.getContext()).load(mode.mode.getIcon()).into(imageView);
            iconName.setText(mode.mode.getName());
        }
    }
}
