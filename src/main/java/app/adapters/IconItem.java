/*
 * Icon row item whose holder is a MultiHolder of kind 1. Its bindView shows iconRes in the image
 * view and subtitle as the caption, on a colorHighlight background when the row is selected.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mikepenz.fastadapter.items.AbstractItem;

import selfie.photo.editor.photoeditor.collagemaker.R;

public final class IconItem extends AbstractItem {
    public final int iconRes;
    public final String title;
    public final String subtitle;

    public IconItem(int iconRes, String itemTitle, String itemSubtitle) {
        this.iconRes = iconRes;
        this.title = itemTitle;
        this.subtitle = itemSubtitle;
    }

    @Override
    public final int getType() {
        return R.id.root_portrait;
    }

    @Override
    public final int getLayoutRes() {
        return R.layout.image_item;
    }

    @Override
    public final RecyclerView.ViewHolder getViewHolder(View view) {
        // The image_item layout supplies img and txt, which kind 1 binding reads without null
        // checks.
        MultiHolder vh = new MultiHolder(view, 1);
        vh.imageView = (ImageView) view.findViewById(R.id.img);
        vh.textView = (TextView) view.findViewById(R.id.txt);
        return vh;
    }
}
