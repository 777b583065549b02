/*
 * A FastAdapter item for one text tool whose viewType (1 to 5) picks its icon and label in
 * MultiTypeViewHolder's variant 0. It inflates collage_ad_layout and wires that layout's icon and
 * name views into the holder.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mikepenz.fastadapter.items.AbstractItem;
import selfie.photo.editor.photoeditor.collagemaker.R;

public final class ViewTypeItem extends AbstractItem {
    public final int viewType;

    public ViewTypeItem(int i) {
        this.viewType = i;
    }

    @Override
    public final RecyclerView.ViewHolder getViewHolder(View view) {
        MultiTypeViewHolder multiTypeViewHolder = new MultiTypeViewHolder(view, 0);
        multiTypeViewHolder.rootView = view;
        multiTypeViewHolder.imageView = (ImageView) view.findViewById(R.id.collage_ad_icon);
        multiTypeViewHolder.labelView = (TextView) view.findViewById(R.id.icon_name);
        return multiTypeViewHolder;
    }

    @Override
    public final int getLayoutRes() {
        return R.layout.collage_ad_layout;
    }

    /**
     * FastAdapter uses this id as the view-type key, so any item returning it must share this
     * layout and holder.
     */
    @Override
    public final int getType() {
        return R.id.collage_header_id;
    }
}
