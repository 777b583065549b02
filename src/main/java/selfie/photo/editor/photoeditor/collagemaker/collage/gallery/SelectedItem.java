/*
 * Describes one chosen image in a FastAdapter list. The cell shows a thumbnail and a close icon
 * tinted light blue. The item keeps a link to the grid's ImageItem and to a pair of integers set
 * by the caller. It also implements Parcelable so it can travel in a Bundle or Intent, but only
 * path and id go into the Parcel.
 */
package selfie.photo.editor.photoeditor.collagemaker.collage.gallery;

import android.content.ContentUris;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import androidx.core.util.Pair;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.mikepenz.community_material_typeface_library.CommunityMaterial;
import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.items.AbstractItem;

import java.io.File;
import java.util.List;

import selfie.photo.editor.photoeditor.collagemaker.AppConfigg;
import selfie.photo.editor.photoeditor.collagemaker.R;
import selfie.photo.editor.photoeditor.collagemaker.helper.Icon;
import selfie.photo.editor.photoeditor.collagemaker.utils.Utility;

public class SelectedItem extends AbstractItem<SelectedItem, SelectedItem.ViewHolder> implements Parcelable {
    /**
     * The Parcelable framework requires this static creator to rebuild items, and each item is
     * rebuilt through the Parcel constructor.
     */
    public static final Parcelable.Creator<SelectedItem> CREATOR = new Parcelable.Creator<SelectedItem>() {
        public SelectedItem createFromParcel(Parcel in) {
            return new SelectedItem(in);
        }

        public SelectedItem[] newArray(int size) {
            return new SelectedItem[size];
        }
    };
    public long id;
    public String path;
    public ImageItem imageItem;
    private Pair<Integer, Integer> imagePos;

    protected static class ViewHolder extends FastAdapter.ViewHolder<SelectedItem> {
        public View view;
        public ImageView imageView;
        public ImageView iconicsImageView;

        public ViewHolder(View view) {
            super(view);
            this.view = view;
            this.imageView = (ImageView) view.findViewById(R.id.image_item_view);
            this.iconicsImageView = (ImageView) view.findViewById(R.id.close);
        }

        public void bindView(SelectedItem item, List<Object> payloads) {
            Uri uri;
            // When Utility.isQPlus() is true, the content Uri is built by appending id to the
            // external images collection, so id must be a MediaStore image id. Otherwise the item
            // loads from path.
            if (Utility.isQPlus()) {
                uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, item.id);
            } else {
                uri = Uri.fromFile(new File(item.path));
            }
            this.iconicsImageView.setImageDrawable(Icon.getIconWithColor(CommunityMaterial.Icon.cmd_close_circle, R.color.light_blue_selected));
            // This load uses the same 200x200 center crop and the same placeholder and error
            // drawables as the grid. It has no thumbnail step.
            Glide.with(AppConfigg.getInstance()).load(uri).apply(((RequestOptions) RequestOptions.centerInsideTransform().centerCrop().override(200,200).placeholder(R.drawable.place_image)).error(R.drawable.broken_image)).into(this.imageView);
        }

        public void unbindView(SelectedItem item) {
        }
    }

    public SelectedItem(long id, String path, ImageItem _imageItem, Pair<Integer, Integer> imagePos) {
        this.id = id;
        this.path = path;
        this.imageItem = _imageItem;
        this.imagePos = imagePos;
    }

    public ImageItem getImageItem() {
        return this.imageItem;
    }

    /**
     * Reads the fields in the order writeToParcel writes them, a string and then a long. imageItem
     * and imagePos are never set here, so both are null on an item restored from a Parcel.
     */
    protected SelectedItem(Parcel in) {
        this.path = in.readString();
        this.id = in.readLong();
    }

    /**
     * Returns the pair passed to the constructor unchanged.
     */
    public Pair<Integer, Integer> getSelectedImagesMap() {
        return this.imagePos;
    }

    public ViewHolder getViewHolder(View v) {
        return new ViewHolder(v);
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.path);
        dest.writeLong(this.id);
    }

    public int describeContents() {
        return 0;
    }

    public int getLayoutRes() {
        return R.layout.selected_item;
    }

    public int getType() {
        return R.id.selected_item_id;
    }
}
