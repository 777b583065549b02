/*
 * Image row item whose fields are assigned after construction. MultiHolder kind 0 binds it by
 * showing iconRes and label, with a colorChecked caption background when selected.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.otaliastudios.cameraview.filter.Filters;

import com.mikepenz.fastadapter.items.AbstractItem;

import selfie.photo.editor.photoeditor.collagemaker.R;

public final class ImageItem extends AbstractItem {
    public Filters colorInfo;
    public String label;
    public int iconRes;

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
        // Kind 0 selects the ImageItem branch in MultiHolder, which casts the bound item to
        // ImageItem.
        MultiHolder vh = new MultiHolder(view, 0);
        vh.imageView = (ImageView) view.findViewById(R.id.img);
        vh.textView = (TextView) view.findViewById(R.id.txt);
        return vh;
    }
}
