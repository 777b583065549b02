/*
 * A FastAdapter list item that pairs an image path with a caption for a blur background choice.
 * bindView loads the path through Glide with a center-inside transform, so the whole image fits
 * the icon without cropping, and then sets the caption.
 */
package selfie.photo.editor.photoeditor.collagemaker.collage.widget.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.items.AbstractItem;

import java.util.List;

import selfie.photo.editor.photoeditor.collagemaker.AppConfigg;
import selfie.photo.editor.photoeditor.collagemaker.R;

public class BlurBgADMode extends AbstractItem<BlurBgADMode, BlurBgADMode.ViewHolder> {

    public String name;
    public String path;

    public BlurBgADMode(String path, String name) {
        this.path = path;
        this.name = name;
    }

    public ViewHolder getViewHolder(View v) {
        return new ViewHolder(v);
    }

    public int getLayoutRes() {
        return R.layout.blur_bg_image_mode;
    }

    public int getType() {
        return R.id.id_blur_header;
    }

    protected static class ViewHolder extends FastAdapter.ViewHolder<BlurBgADMode> {
        /**
         * Field initializers run after super(itemView), so itemView is already set for these
         * lookups.
         */
        private ImageView icon = this.itemView.findViewById(R.id.blur_icon_image);
        private TextView name = this.itemView.findViewById(R.id.blur_item_name);

        public ViewHolder(View itemView) {
            super(itemView);
        }

        public void bindView(BlurBgADMode item, List payloads) {
            // Uses the application instance as the Glide context, so the load follows the
            // application lifecycle and not an activity's.
            Glide.with(AppConfigg.getInstance()).load(item.path).apply(RequestOptions.centerInsideTransform()).into(icon);
            name.setText(item.name);
        }

        public void unbindView(BlurBgADMode item) {
        }
    }
}
