/*
 * Describes one recent-image entry for a FastAdapter list. The item holds a path, a size label and
 * other plain fields. getLayoutRes names recent_image_layout, and the ViewHolder finds its views,
 * loads the thumbnail with Glide and shows the size label and a selection overlay. On bind, the
 * path decides how the image is loaded: through a FileProvider content URI, or as a plain string
 * handed to Glide.
 */
package selfie.photo.editor.photoeditor.collagemaker.adapter;

import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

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

/**
 * The fields are public and also have getters and setters. bindView reads path, imageSize and the
 * FastAdapter selection state directly.
 */
public class RecentItem extends AbstractItem<RecentItem, RecentItem.ViewHolder> {

    public String title;
    public String date;
    public String path;
    public long id;

    public String imageSize;

    public String getTitle() {
        return this.title;
    }




    public void setTitle(String title) {
        this.title = title;
    }



    public String getPath() {
        return path;
    }

    public String getUriString() {
        return uriString;
    }

    public void setPath(String path) {
        this.path = path;
    }
    public String uriString;

    public void setUriString(String uriString) {
        this.uriString = uriString;
    }

    public long getId() {
        return this.id;
    }

    public void setId(long id) {
        this.id = id;
    }



    public String getDate() {
        return this.date;
    }

    public void setDate(String date) {
        this.date = date;
    }



    public String getImageSize() {
        return this.imageSize;
    }

    public void setImageSize(String s) {
        this.imageSize = s;
    }




    @Override
    public ViewHolder getViewHolder(View v) {
        return new ViewHolder(v);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.recent_image_layout;
    }

    @Override
    public int getType() {
        // FastAdapter uses this id to tell item kinds apart. Reusing the card view's resource id
        // gives a value no other resource shares.
        return R.id.img_card_view;
    }


    public static class ViewHolder extends FastAdapter.ViewHolder<RecentItem> {


        public View imageShare;
        public View imageOverlay;
        public LinearLayout overflowHeader;
        TextView imageSize;

        protected View view;
        ImageView pathView;

        ImageView overflow;
        public ViewHolder(View itemView) {
            super(itemView);

            this.view = itemView;
            this.imageShare = itemView.findViewById(R.id.image_share);
            this.imageOverlay = itemView.findViewById(R.id.image_overlay);


            pathView = this.view.findViewById(R.id.thumbnail);
            this.overflowHeader = itemView.findViewById(R.id.overflowHeader);
            // Overflow icon
            overflow = itemView.findViewById(R.id.overflow);
            // The overflow button gets a vertical-dots icon in R.color.white at size 25, built
            // once per holder rather than on every bind.
            overflow.setImageDrawable(Icon.getIconWithColorSize(CommunityMaterial.Icon.cmd_dots_vertical,R.color.white,25));

            this.imageSize = this.view.findViewById(R.id.image_size);
        }


        /**
         * Nothing is released here; the next bindView's Glide load into the thumbnail replaces the
         * earlier image.
         */
        @Override
        public void unbindView(RecentItem item) {

        }


        @Override
        public void bindView(RecentItem item, List<Object> payloads) {
            // set data
            if (Utility.isQPlus()){
                // With a null path no load starts, and the thumbnail is left as it was.
                if (item.path!=null) {
                    // contains matches anywhere in the string, so a path holding both storage and
                    // media takes this branch. For example, /storage/emulated/0/Pictures/a.jpg
                    // becomes a content URI under the authority made of the app's package name
                    // plus .provider.
                    if (item.path.contains("storage")){
                        Uri imageUri = FileProvider.getUriForFile(pathView.getContext(),
                                AppConfigg.getInstance().getApplicationContext().getPackageName() + ".provider", new File(item.path));
                        if(imageUri!= null) {
                            displayImageWithUri(imageUri);
                        }
                    }else if (item.path.contains("media")) {
                        displayImage(item.path);
                    }
                    else{
                        displayImage(item.path);
                    }
                }
            } else if (item.path != null) {
                displayImage(item.path);
            }

            imageSize.setText(item.imageSize);


            // The overlay is set in both directions because holders are recycled; a view reused
            // for an unselected item would otherwise keep the overlay.
            if (item.isSelected()) {
                imageOverlay.setVisibility(View.VISIBLE);
            } else {
                imageOverlay.setVisibility(View.GONE);
            }
        }

        /**
         * Both loaders differ only in argument type. centerCrop fills the thumbnail and trims
         * whatever exceeds its aspect ratio.
         */
        private void displayImage(String assetPth) {

            Glide.with(AppConfigg.getInstance())
                    .load(assetPth)
                    .apply(RequestOptions.centerCropTransform())
                    .into(pathView);
        }
        private void displayImageWithUri(Uri assetPth) {

            Glide.with(AppConfigg.getInstance())
                    .load(assetPth)
                    .apply(RequestOptions.centerCropTransform())
                    .into(pathView);
        }
    }
}
