/*
 * Adapts a CollageOptionEnum value into a FastAdapter list row. The adapter asks for the layout
 * resource to inflate and the view-type id, then calls getViewHolder once per inflated row, and
 * the holder's bindView fills that row's icon and label from whichever item it is given.
 */
package app.drawable;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.items.AbstractItem;

import java.util.List;

import selfie.photo.editor.photoeditor.collagemaker.Enum.CollageOptionEnum;
import selfie.photo.editor.photoeditor.collagemaker.R;
import selfie.photo.editor.photoeditor.collagemaker.helper.Icon;

/**
 * List item that binds a CollageOptionEnum to the image-with-label layout.
 */
public final class ImageTextItem extends AbstractItem {

    /**
     * Immutable after construction; bindView reads it through the passed item, not through this
     * instance, so a recycled holder always shows the item it is bound to.
     */
    public final CollageOptionEnum model;

    public ImageTextItem(CollageOptionEnum model) {
        this.model = model;
    }

    @Override
    public final int getLayoutRes() {
        return R.layout.image_text_layout;
    }

    @Override
    public final int getType() {
        // This id separates this row kind from other item kinds in the same adapter, so rows are
        // only recycled between items of this class.
        return R.id.item_type_image_text;
    }

    @Override
    public final RecyclerView.ViewHolder getViewHolder(View v) {
        // The icon and label views are looked up once here.
        ImageView imageView = v.findViewById(R.id.icon);
        TextView labelView = v.findViewById(R.id.label);
        // The anonymous holder captures the two looked-up views; each bindView overwrites both
        // image and label, so a recycled row never keeps the previous item's content.
        return new FastAdapter.ViewHolder<ImageTextItem>(v) {
            @Override
            public void bindView(ImageTextItem item, List<Object> payloads) {
                // Type 0 options draw a tinted vector icon, the others a plain drawable resource.
                if (item.model.getType() == 0) {
                    imageView.setImageDrawable(Icon.getToolIcon(item.model.getIcon()));
                } else {
                    imageView.setImageResource(item.model.getDrawable());
                }
                labelView.setText(item.model.getName());
            }

            // Nothing is released here; the views keep their last image and text until the next
            // bind.
            @Override
            public void unbindView(ImageTextItem item) {
            }
        };
    }
}
