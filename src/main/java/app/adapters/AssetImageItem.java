/*
 * FastAdapter item for one image from the app assets with a caption. Its holder is a MultiHolder
 * of kind 2, whose bindView builds the asset URL from assetPath and shows the label.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mikepenz.fastadapter.items.AbstractItem;

import selfie.photo.editor.photoeditor.collagemaker.R;

public final class AssetImageItem extends AbstractItem {
    public final String assetPath;   // under assets/ — loads as file:///android_asset/<path>
    public final String label;
    public final int widthPx;
    public final int heightPx;

    public AssetImageItem(String label, String assetPath, int widthPx, int heightPx) {
        this.label = label;
        this.assetPath = assetPath;
        this.widthPx = widthPx;
        this.heightPx = heightPx;
    }

    @Override public final int getType() { return R.id.scroll_view; }
    @Override public final int getLayoutRes() { return R.layout.data_item; }

    /**
     * The image and caption views are looked up here once, from data_item's data_img and data_txt,
     * because MultiHolder's bindView uses both without null checks.
     */
    @Override public final RecyclerView.ViewHolder getViewHolder(View view) {
        MultiHolder vh = new MultiHolder(view, 2);
        vh.imageView = (ImageView) vh.itemView.findViewById(R.id.data_img);
        vh.textView = (TextView) vh.itemView.findViewById(R.id.data_txt);
        return vh;
    }
}
