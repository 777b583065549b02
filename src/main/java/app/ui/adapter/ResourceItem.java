/*
 * Swatch list item drawn by MultiTypeViewHolder type 0. In mode 0 it tints a white circle with a
 * color; in mode 1 it shows a drawable.
 */
package app.ui.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.mikepenz.fastadapter.items.AbstractItem;
import selfie.photo.editor.photoeditor.collagemaker.R;

public final class ResourceItem extends AbstractItem {
    /**
     * Holds a color value in mode 0 and a drawable resource id in mode 1; it is 0 when the item is
     * built with the no-argument constructor.
     */
    public int resourceId;
    public int mode;

    public ResourceItem(int resourceId) {
        this.resourceId = resourceId;
        mode = 0;
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(final View itemView) {
        // Type 0 routes binding to the swatch branch. The circle image goes to primaryView, the
        // outline to secondaryView and the container frame to tertiaryView, matching the casts
        // made there.
        MultiTypeViewHolder holder = new MultiTypeViewHolder(itemView, 0);
        holder.primaryView = (ImageView) holder.itemView.findViewById(R.id.img_color_picker_circle);
        holder.tertiaryView = (FrameLayout) holder.itemView.findViewById(R.id.color_picker_container);
        holder.secondaryView = holder.itemView.findViewById(R.id.view_circle_outline);
        return holder;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.color_picker_item_list_circle;
    }

    @Override
    public int getType() {
        // The container's view id doubles as this item's type id, which FastAdapter uses to tell
        // item kinds apart.
        return R.id.color_picker_container;
    }

    public ResourceItem() {}
}
