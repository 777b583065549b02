/*
 * FastAdapter item for one image in an album, tied to the flow layout and a resource id as its
 * view type. Its holder keeps the row view, an ImageView and a TextView label, and the selected
 * flag drives h().
 */
package app.gallery;

import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.p0_2;

import adapter.ItemViewHolder;

public final class AlbumImageItem extends com.mikepenz.fastadapter.items.a_2 {
    public String path;
    public boolean selected;
    @Override
    public final int a() {
        return R.layout.flow;
    }

    @Override
    public final int getType() {
        return R.id.separator;
    }

    @Override
    public final boolean h() {
        // Selection is kept on the item rather than on the holder, so a recycled row shows
        // whatever this flag says for the item it is bound to.
        return this.selected;
    }

    @Override
    public final p0_2 j(View view) {
        ItemViewHolder holder = new ItemViewHolder(view, 3);
        holder.itemView = view;
        holder.imageView = (ImageView)view.findViewById(R.id.START);
        holder.labelView = (TextView)view.findViewById(R.id.default_activity_button);
        return (p0_2)holder;
    }
    public Uri uri;
    public int position;
    public long timestamp;
}
