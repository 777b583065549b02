/*
 * Describes an album row in a FastAdapter list, showing the album's name and its image count. The
 * images list starts empty and is filled by callers through getImages. bindView reads its size
 * each time the row is bound, so the row must be rebound after the list changes for the count to
 * update.
 */
package selfie.photo.editor.photoeditor.collagemaker.collage.gallery;

import android.view.View;
import android.widget.TextView;

import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.items.AbstractItem;

import java.util.ArrayList;
import java.util.List;

import selfie.photo.editor.photoeditor.collagemaker.R;

public class SimpleItem extends AbstractItem<SimpleItem, SimpleItem.ViewHolder> {
    public String name;
    private ArrayList<ImageItem> images;

    protected static class ViewHolder extends FastAdapter.ViewHolder<SimpleItem> {
        View view;
        public TextView txtAlbumName;
        public TextView txtAlbumSize;

        public ViewHolder(View view) {
            super(view);
            this.view = view;
            this.txtAlbumName = (TextView) view.findViewById(R.id.text_view_album_name);
            this.txtAlbumSize = (TextView) view.findViewById(R.id.text_view_album_size);
        }

        public void bindView(SimpleItem item, List<Object> payloads) {
            this.txtAlbumName.setText(item.name);
            TextView textView = this.txtAlbumSize;
            StringBuilder stringBuilder = new StringBuilder();
            // Appending an empty string has no effect on the text. The size is shown as a plain
            // decimal number.
            stringBuilder.append(item.images.size());
            stringBuilder.append("");
            textView.setText(stringBuilder.toString());
        }

        public void unbindView(SimpleItem item) {
        }
    }

    public SimpleItem(String name) {
        this.name = name;
        this.images = new ArrayList<>();
    }

    /**
     * Returns the live list and not a copy, so images added here belong to this album's item.
     */
    public ArrayList<ImageItem> getImages() {
        return this.images;
    }

    public ViewHolder getViewHolder(View v) {
        return new ViewHolder(v);
    }

    public int getLayoutRes() {
        return R.layout.grid_view_item_album_select;
    }

    public int getType() {
        return R.id.frame_layout_album_select;
    }
}
