/*
 * Describes one cell of the FastAdapter image grid, holding the image's id, file path, content Uri
 * and selection state. A caller sets isSelected and selectedPos. The item must then be rebound so
 * that bindView shows the order number and a border padding, or hides both.
 */
package selfie.photo.editor.photoeditor.collagemaker.collage.gallery;

import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.items.AbstractItem;

import java.io.File;
import java.util.List;

import selfie.photo.editor.photoeditor.collagemaker.AppConfigg;
import selfie.photo.editor.photoeditor.collagemaker.R;
import selfie.photo.editor.photoeditor.collagemaker.utils.Utility;

public class ImageItem extends AbstractItem<ImageItem, ImageItem.ViewHolder> {
    public long id;
    private String name;
    public String path;
    public boolean isSelected;
    public int selectedPos;
    public Uri uri;

    protected static class ViewHolder extends FastAdapter.ViewHolder<ImageItem> {
        View view;
        public ImageView imageView;
        public TextView txtSelectedPos;

        public ViewHolder(View view) {
            super(view);
            this.view = view;
            this.imageView = (ImageView) view.findViewById(R.id.image_view_image_select);
            this.txtSelectedPos = (TextView) view.findViewById(R.id.txt_selected_pos);
        }

        /**
         * A selected cell shows selectedPos as text and insets the image by 3 pixels. Any other
         * cell hides the text and removes the padding.
         */
        public void bindView(ImageItem item, List<Object> payloads) {
            if (item.isSelected) {
                this.txtSelectedPos.setVisibility(View.VISIBLE);
                TextView textView = this.txtSelectedPos;
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(item.selectedPos);
                textView.setText(stringBuilder.toString());
                this.imageView.setPadding(3, 3, 3, 3);
            } else {
                this.txtSelectedPos.setVisibility(View.GONE);
                this.imageView.setPadding(0, 0, 0, 0);
            }
            Uri uri = null;
            // When Utility.isQPlus() is true the stored uri is loaded; otherwise a file Uri is
            // built from path. So which of the two fields must be set depends on that check.
            if (Utility.isQPlus()) {
                uri = item.uri;
            } else {
                uri = Uri.fromFile(new File(item.path));
            }
            // Glide first shows a 20% size thumbnail, then a 200x200 center-cropped image. It uses
            // place_image while loading and broken_image if loading fails.
            Glide.with(AppConfigg.getInstance()).load(uri).thumbnail(0.2f).apply(((RequestOptions) RequestOptions.centerInsideTransform().centerCrop().override(200,200).placeholder(R.drawable.place_image)).error(R.drawable.broken_image)).into(this.imageView);
        }

        public void unbindView(ImageItem item) {
        }
    }

    public ImageItem(long id, String name, String path, Uri uri) {
        this.id = id;
        this.name = name;
        this.path = path;
        this.uri = uri;
    }

    public String getPath() {
        return this.path;
    }

    public boolean isSelected() {
        return this.isSelected;
    }

    public void setSelected(boolean selected) {
        this.isSelected = selected;
    }

    public int getSelectedPos() {
        return this.selectedPos;
    }

    public void setSelectedPos(int value) {
        this.selectedPos = value;
    }

    public ViewHolder getViewHolder(View v) {
        return new ViewHolder(v);
    }

    public int getLayoutRes() {
        return R.layout.grid_view_image_select;
    }

    /**
     * This id lets the adapter tell image cells apart from the other item types.
     */
    public int getType() {
        return R.id.image_id;
    }
}
