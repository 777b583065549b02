/*
 * Section title row whose title is assigned after construction. Its ToolItemHolder, built with 0,
 * gets the whole row as secondaryView and the title TextView as primaryView.
 */
package app.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mikepenz.fastadapter.items.AbstractItem;

import selfie.photo.editor.photoeditor.collagemaker.R;

public final class TitleItem extends AbstractItem {
    public String title;

    @Override
    public final int getType() {
        return R.id.item_layout;
    }

    @Override
    public final int getLayoutRes() {
        return R.layout.title_layout;
    }

    @Override
    public final RecyclerView.ViewHolder getViewHolder(View view) {
        ToolItemHolder vh = new ToolItemHolder(view, 0);
        vh.secondaryView = view;
        vh.primaryView = (TextView) view.findViewById(R.id.title);
        return vh;
    }
}
