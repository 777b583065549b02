package app.drawable;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.mikepenz.fastadapter.items.AbstractItem;

import app.adapter.MultiTypeViewHolder;
import model.ImageModel;

/**
 * List item that binds an ImageModel to the image-with-label layout.
 */
public final class ImageTextItem extends AbstractItem {

    public final ImageModel model;

    public ImageTextItem(ImageModel model) {
        this.model = model;
    }

    @Override
    public final int getLayoutRes() {
        // The type id must differ from other item types so the adapter keeps their view holders
        // apart.
        return R.layout.image_text_layout;
    }

    @Override
    public final int getType() {
        return R.id.item_type_image_text;
    }

    @Override
    public final RecyclerView.ViewHolder getViewHolder(View v) {
        // The holder is built for type 1, and the icon and label views are looked up once here.
        var holder = new MultiTypeViewHolder(v, 1);
        holder.itemView = v;
        holder.imageView = v.findViewById(R.id.icon);
        holder.labelView = v.findViewById(R.id.label);
        return holder;
    }
}
