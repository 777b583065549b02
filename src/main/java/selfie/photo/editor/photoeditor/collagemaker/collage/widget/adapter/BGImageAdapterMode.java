/*
 * Describes one background choice in a FastAdapter list and supplies both its thumbnail and its
 * full-size image. Four constructors fill different sets of fields: an asset image name, a solid
 * color, a layout type with a frame count, or a pair of small and large image URLs. Fields that
 * the chosen constructor does not set keep Java defaults. bindView picks the thumbnail in this
 * order: color mode, then the remote small URL, then the asset file. It also shows the adjust
 * overlay when the item is selected and sets the premium badge from premium. getLocalImageBitmap
 * gives the full image for asset items and downloadImage gives it for URL items.
 */
package selfie.photo.editor.photoeditor.collagemaker.collage.widget.adapter;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mikepenz.community_material_typeface_library.CommunityMaterial;
import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.items.AbstractItem;

import io.reactivex.Single;

import java.util.List;

import selfie.photo.editor.photoeditor.collagemaker.AppConfigg;
import selfie.photo.editor.photoeditor.collagemaker.Enum.BGenum;
import selfie.photo.editor.photoeditor.collagemaker.R;
import selfie.photo.editor.photoeditor.collagemaker.collage.libs.bitmap.UtilsBitmap;
import selfie.photo.editor.photoeditor.collagemaker.helper.Icon;
import selfie.photo.editor.photoeditor.collagemaker.utils.Utility;

public class BGImageAdapterMode extends AbstractItem<BGImageAdapterMode, BGImageAdapterMode.ViewHolder> {
    String imageUrlLarge;
    String imageUrlSmall;
    String name;
    boolean premium;
    /**
     * A packed ARGB color value rather than a resource id, because the two color-bitmap methods
     * draw it straight onto a canvas.
     */
    int colorName;
    String imageName;
    BGenum type;
    private int frames;
    private int layouttype;

    public boolean isPremium() {
        return premium;
    }

    public int getLayouttype() {
        return layouttype;
    }

    public int getFrames() {
        return frames;
    }

    public BGImageAdapterMode(String title, String imageName, BGenum type, boolean premium) {
        this.name = title;
        this.imageName = imageName;
        this.type = type;
        this.premium = premium;
    }

    /**
     * colorName is only shown when type is BGenum.COLOR, because bindView checks type and not
     * colorName.
     */
    public BGImageAdapterMode(String title, int colorName, BGenum type, boolean premium) {
        this.name = title;
        this.colorName = colorName;
        this.type = type;
        this.premium = premium;
    }

    /**
     * Leaves type null and premium false, so bindView takes the small-URL check and then the asset
     * branch.
     */
    public BGImageAdapterMode(String title, String imageName, int layouttype, int frames) {
        this.name = title;
        this.imageName = imageName;
        this.layouttype = layouttype;
        this.frames = frames;
    }

    /**
     * Leaves name and type null, and bindView loads imageUrlSmall for the thumbnail.
     */
    public BGImageAdapterMode(String imageUrlSmall, String imageUrlLarge, boolean premium) {
        this.imageUrlSmall = imageUrlSmall;
        this.imageUrlLarge = imageUrlLarge;
        this.premium = premium;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImageName() {
        return this.imageName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public void setType(BGenum type) {
        this.type = type;
    }

    /**
     * Returns the value set by the constructor or by setType, even though the getter is named
     * getMode.
     */
    public BGenum getMode() {
        return this.type;
    }

    public void setPremium(boolean premium) {
        this.premium = premium;
    }

    public Bitmap getLocalImageColorBitmap() {
        // Every pixel has the same color, so the size only affects memory: 20x20 at ARGB_8888 is
        // 20*20*4 = 1600 bytes.
        Bitmap bitmap = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        new Canvas(bitmap).drawColor(this.colorName);
        return bitmap;
    }

    public Bitmap getIconColorBitmap() {
        // Makes the same flat fill at 10x10, which is 400 bytes, and bindView uses it as the color
        // thumbnail.
        Bitmap bitmap = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        new Canvas(bitmap).drawColor(this.colorName);
        return bitmap;
    }

    public String getIconBitmap() {
        return "file:///android_asset/" + this.imageName;
    }

    public String getImageUrlSmall() {
        return this.imageUrlSmall;
    }

    public String getImageUrlLarge() {
        return this.imageUrlLarge;
    }

    public Bitmap getLocalImageBitmap() {
        // On devices flagged as low memory, the asset loader gets an extra argument of 2;
        // otherwise it is called without one.
        if (AppConfigg.isLowMemoryDevice) {
            return UtilsBitmap.getImageFromAssetsFile(AppConfigg.getInstance().getResources(), this.imageName, 2);
        }
        return UtilsBitmap.getImageFromAssetsFile(AppConfigg.getInstance().getResources(), this.imageName);
    }

    public Single<Bitmap> downloadImage() {
        // Nothing runs until the Single is subscribed, and the work runs on the subscribing thread
        // unless the caller supplies a scheduler.
        return Single.fromCallable(() -> {

            try {

                return Utility.getImageFromUrl(imageUrlLarge);
            } catch (Exception e) {

                return UtilsBitmap.getImageFromResourceFile(
                        AppConfigg.getInstance().getResources(), R.drawable.error_2);
            }

        });
    }

    public ViewHolder getViewHolder(View v) {
        return new ViewHolder(v);
    }


    public int getLayoutRes() {
        return R.layout.bg_image_ad_mode;
    }


    public int getType() {
        // Returns the id_bg_header view id as the item type value, which differs from the id
        // BGAdapter uses.
        return R.id.id_bg_header;
    }


    protected static class ViewHolder extends FastAdapter.ViewHolder<BGImageAdapterMode> {

        /**
         * Field initializers run after the super(itemView) call, so itemView is already assigned
         * when these lookups run.
         */
        private ImageView icon = this.itemView.findViewById(R.id.bg_icon_image);
        private TextView name = this.itemView.findViewById(R.id.bg_itme_name);
        private ImageView iv_premium = this.itemView.findViewById(R.id.iv_premium);
        private ImageView adjustIconImgView;
        private RelativeLayout adjustIconRelayContainer;

        public ViewHolder(View itemView) {
            super(itemView);
            this.adjustIconImgView = itemView.findViewById(R.id.adjust_icon);
            this.adjustIconRelayContainer = itemView.findViewById(R.id.adjust_item_image);
            // The adjust icon is the same for every item, so it is set once per holder and not on
            // every bind.
            adjustIconImgView.setImageDrawable(Icon.getIconWithColor(CommunityMaterial.Icon.cmd_filter_variant, R.color.white));


        }

        public void bindView(BGImageAdapterMode item, List payloads) {
            // Color mode takes priority even when URLs are set, and items with no type fall
            // through to the URL and asset checks.
            if (item.type == BGenum.COLOR) {
                icon.setImageBitmap(item.getIconColorBitmap());
            } else if (item.getImageUrlSmall() != null) {
                Glide.with(icon.getContext()).load(item.getImageUrlSmall()).circleCrop().into(icon);

            } else {
                Glide.with(AppConfigg.getInstance()).load(item.getIconBitmap()).into(icon);

            }
            // Only a name that is non-null and empty hides the label; a null name skips this
            // check.
            if (item.name != null && item.name.isEmpty()) {

                name.setVisibility(View.GONE);

            }
            name.setText(item.name);
            System.out.println("ViewHolder.bindView -----" + item.isPremium());
            // The selected item shows both the adjust icon and its container, and every other item
            // hides both, so a reused holder keeps no overlay.
            if (item.isSelected()) {
                System.out.println("ViewHolder.bindView ....." + item.isPremium());
                adjustIconImgView.setVisibility(View.VISIBLE);
                adjustIconRelayContainer.setVisibility(View.VISIBLE);

            } else {
                adjustIconImgView.setVisibility(View.GONE);
                adjustIconRelayContainer.setVisibility(View.GONE);
            }
            System.out.println("ViewHolder.bindView //// " + item.premium);
            if (item.premium == false) {

                iv_premium.setVisibility(View.VISIBLE);


            } else {
                iv_premium.setVisibility(View.GONE);


            }


        }


        public void unbindView(BGImageAdapterMode item) {
        }
    }
}
