/*
 * A single RecyclerView holder class serves four kinds of row, chosen by the viewType given at
 * construction: 0 for ResourceItem swatches, 1 for SelectedItem gallery thumbnails, 2 for
 * SimpleItem folder rows, and any other value for CategoryItem rows. The item that creates the
 * holder fills the three view slots, as ResourceItem.getViewHolder does for type 0. bindView then
 * casts both the item and those slots to the types that the chosen branch expects. The item class,
 * the type number and the slot wiring must therefore agree, or binding throws ClassCastException.
 * Images come either from local resources or from Glide loads.
 */
package app.ui.adapter;

import androidx.core.content.res.ResourcesCompat;

import app.util.ImageUtils;

import android.content.ContentUris;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import selfie.photo.editor.photoeditor.collagemaker.R;
import selfie.photo.editor.photoeditor.collagemaker.helper.Icon;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.IItem;

import java.util.List;

import com.mikepenz.iconics.IconicsDrawable;
import com.mikepenz.community_material_typeface_library.CommunityMaterial;

import app.collage.adapters.CategoryItem;
import selfie.photo.editor.photoeditor.collagemaker.collage.gallery.SimpleItem;
import selfie.photo.editor.photoeditor.collagemaker.collage.gallery.SelectedItem;
import selfie.photo.editor.photoeditor.collagemaker.AppConfigg;
import selfie.photo.editor.photoeditor.collagemaker.network.data.CategoryData;
import selfie.photo.editor.photoeditor.collagemaker.network.data.StickersCategory;

import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * Holds only the type code and three view slots; row content is rewritten from the item on each
 * bindView call.
 */
public final class MultiTypeViewHolder extends FastAdapter.ViewHolder {
    /**
     * Fixed at construction, this value picks the branch in both bindView and unbindView; any
     * value other than 0, 1 or 2 falls to the CategoryItem branch.
     */
    public final int viewType;

    /**
     * The creating item fills these slots after construction, and what each one holds depends on
     * viewType. For type 0, for example, primary is the circle ImageView, secondary is the outline
     * view and tertiary is the FrameLayout container. They must be set before the first bind.
     */
    public View primaryView;
    public View secondaryView;
    public View tertiaryView;

    /**
     * Looks up no child views; callers assign the three slots.
     */
    public MultiTypeViewHolder(View itemView, int viewType) {
        super(itemView);
        this.viewType = viewType;
    }

    /**
     * Casts the item to the class that matches viewType and fills the slots from it. The payloads
     * list is never read, so a partial update redraws the whole row.
     */
    @Override
    public final void bindView(IItem item, List payloads) {
        switch (viewType) {
            case 0: {
                ResourceItem self = (ResourceItem) item;
                // mode 0 tints a fixed image with the color; mode 1 shows the resource as is
                boolean isModeIcon = self.mode == 0;
                ImageView primaryImageView = (ImageView) primaryView;
                if (isModeIcon) {
                    // In mode 0, resourceId holds a color value, not a resource id. setColorFilter
                    // with MULTIPLY multiplies that color over the white circle, so the circle
                    // shows the color; for example, 0xFFFF0000 gives a red circle.
                    int colorResindex = self.resourceId;
                    ImageView imageViewIcon = primaryImageView;
                    imageViewIcon.setImageResource(R.drawable.circle_shape_white);
                    imageViewIcon.setColorFilter(colorResindex, PorterDuff.Mode.MULTIPLY);
                    View imageViewSelection = secondaryView;
                    FrameLayout imageViewFrame = (FrameLayout) tertiaryView;
                    // A selected swatch is sized 45 by 45 instead of 40 by 40, gains 2 pixels of
                    // frame padding and shows the outline. Both states are written on every bind
                    // because holders are reused.
                    if (self.isSelected()) {
                        ImageUtils.setImageViewSize(imageViewIcon, 45, 45);
                        imageViewFrame.setPadding(2, 2, 2, 2);
                        imageViewSelection.setVisibility(View.VISIBLE);
                    } else {
                        ImageUtils.setImageViewSize(imageViewIcon, 40, 40);
                        imageViewFrame.setPadding(0, 0, 0, 0);
                        imageViewSelection.setVisibility(View.INVISIBLE);
                    }
                } else if (self.mode == 1) {
                    int resIndex = self.resourceId;
                    ImageView imageViewRes = primaryImageView;
                    imageViewRes.setImageResource(resIndex);
                    // Clears any tint, size, padding and selection left by an earlier mode-0 bind,
                    // since holders are reused.
                    imageViewRes.setColorFilter(null);
                    ImageUtils.setImageViewSize(imageViewRes, 40, 40);
                    ((FrameLayout) tertiaryView).setPadding(0, 0, 0, 0);
                    secondaryView.setVisibility(View.INVISIBLE);
                }
                break;
            }
            case 1: {
                SelectedItem self = (SelectedItem) item;
                // The row id is appended to the MediaStore external images URI; for example, id 42
                // becomes that URI with /42 added, which Glide then loads.
                Uri imageViewUri = ContentUris.withAppendedId(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        self.id);
                // In this row type the tertiary image always shows a close-circle icon tinted
                // light blue.
                IconicsDrawable imageViewClose = Icon.getIconWithColor(
                        CommunityMaterial.Icon.cmd_close_circle,
                        R.color.light_blue_selected);
                ImageView imageViewPrimary = (ImageView) tertiaryView;
                imageViewPrimary.setImageDrawable(imageViewClose);
                // Glide is obtained from AppConfigg.instance rather than from the view's context.
                // centerCrop fills the target, override decodes at 200 by 200 pixels whatever the
                // view size, and the placeholder shows until the load finishes.
                RequestBuilder request = Glide.with(AppConfigg.instance)
                        .load(imageViewUri);
                BaseRequestOptions options = new RequestOptions();
                request.apply(((RequestOptions) ((RequestOptions) ((RequestOptions) options
                                .centerCrop())
                                .override(200, 200))
                                .placeholder(R.drawable.place_image)))
                        .into((ImageView) primaryView);
                break;
            }
            case 2: {
                // The folder name goes into primaryView and the image count into tertiaryView;
                // secondaryView is not used for this type.
                SimpleItem self = (SimpleItem) item;
                String ivSecondaryText = self.name;
                TextView tvFolderName = (TextView) primaryView;
                tvFolderName.setText(ivSecondaryText);
                // The count text is the size of the item's image list; for example, 12 images
                // shows "12".
                String itemCount = String.valueOf(self.getImages().size());
                TextView imageViewCount = (TextView) tertiaryView;
                imageViewCount.setText(itemCount);
                break;
            }
            // Every other viewType lands here; the item must be a CategoryItem, or the cast throws
            // ClassCastException.
            default: {
                CategoryItem self = (CategoryItem) item;
                StickersCategory category = self.category;
                TextView imageViewTitle = (TextView) secondaryView;
                ImageView imageViewIcon = (ImageView) primaryView;
                // A null category, or one with no data entries, takes the built-in path that uses
                // index. Otherwise the row shows the first entry's remote image and the category's
                // name.
                if (category
                        == null ||
                        category
                                .getCategory_data().size() <= 0) {
                    Resources iconResources = imageViewIcon.getResources();
                    int index = self.index;
                    // The starting value is the overlay icon, which indexes 25 and 30 keep because
                    // their cases only break.
                    int iconResId = R.drawable.ic_photo_overlay_24;
                    // index must lie from 1 to 41. Any other value, such as 0 or 42, reaches throw
                    // null, which throws NullPointerException during binding. Pairs 9/32 and 17/33
                    // share an icon.
                    switch (index) {
                        case 1:
                            iconResId = R.drawable.ic_gallery_24;
                            break;
                        case 2:
                            iconResId = R.drawable.ic_photo_blur_24;
                            break;
                        case 3:
                            iconResId = R.drawable.ic_flower_24;
                            break;
                        case 4:
                            iconResId = R.drawable.ic_floral_24;
                            break;
                        case 5:
                            iconResId = R.drawable.ic_grid_24;
                            break;
                        case 6:
                            iconResId = R.drawable.ic_paint_newicon;
                            break;
                        case 7:
                            iconResId = R.drawable.ic_romance_icon;
                            break;
                        case 8:
                            iconResId = R.drawable.ic_air_24_icon;
                            break;
                        case 9:
                        case 32:
                            iconResId = R.drawable.ic_celebrations_24;
                            break;
                        case 10:
                            iconResId = R.drawable.ic_cityicon;
                            break;
                        case 11:
                            iconResId = R.drawable.ic_door_24;
                            break;
                        case 12:
                            iconResId = R.drawable.ic_graphics_24;
                            break;
                        case 13:
                            iconResId = R.drawable.ic_kids_24;
                            break;
                        case 14:
                            iconResId = R.drawable.neonnewicon;
                            break;
                        case 15:
                            iconResId = R.drawable.ic_road_24;
                            break;
                        case 16:
                            iconResId = R.drawable.ic_room_24;
                            break;
                        case 17:
                        case 33:
                            iconResId = R.drawable.ic_summer_24;
                            break;
                        case 18:
                            iconResId = R.drawable.ic_wedding_24;
                            break;
                        case 19:
                            iconResId = R.drawable.ic_color_select_24;
                            break;
                        case 20:
                            iconResId = R.drawable.ic_art_24;
                            break;
                        case 21:
                            iconResId = R.drawable.ic_interior_24;
                            break;
                        case 22:
                            iconResId = R.drawable.ic_nature_24;
                            break;
                        case 23:
                            iconResId = R.drawable.ic_night_24;
                            break;
                        case 24:
                            iconResId = R.drawable.ic_light_24;
                            break;
                        case 25:
                        case 30:
                            break;
                        case 26:
                            iconResId = R.drawable.ic_texture_newicon;
                            break;
                        case 27:
                            iconResId = R.drawable.ic_photo_stickers_24;
                            break;
                        case 28:
                            iconResId = R.drawable.ic_photo_text_24;
                            break;
                        case 29:
                            iconResId = R.drawable.ic_photo_adjust;
                            break;
                        case 31:
                            iconResId = R.drawable.ic_photo_frame_24;
                            break;
                        case 34:
                            iconResId = R.drawable.ic_flowericon;
                            break;
                        case 35:
                            iconResId = R.drawable.ic_easter_24;
                            break;
                        case 36:
                            iconResId = R.drawable.ic_border;
                            break;
                        case 37:
                            iconResId = R.drawable.ic_caption_icon;
                            break;
                        case 38:
                            iconResId = R.drawable.ic_party_24;
                            break;
                        case 39:
                            iconResId = R.drawable.ic_love_24;
                            break;
                        case 40:
                            iconResId = R.drawable.diwali_preview;
                            break;
                        case 41:
                            iconResId = R.drawable.christmas_preview;
                            break;
                        default:
                            throw null;
                    }

                    // The drawable is resolved with a null theme, so theme attributes are not
                    // applied.
                    Drawable drawable = ResourcesCompat
                            .getDrawable(iconResources, iconResId, null);
                    imageViewIcon.setImageDrawable(drawable);
                    // The title table is separate from the icon table and does not always pair the
                    // same way. Index 25 keeps both defaults (overlay icon, texture title), 26
                    // gets the texture icon with the default texture title, and 30 gets the
                    // default overlay icon with the overlay title. A new index must be added to
                    // both switches.
                    int stringRes = R.string.texture;
                    switch (index) {
                        case 1:
                            stringRes = R.string.gallery;
                            break;
                        case 2:
                            stringRes = R.string.blur;
                            break;
                        case 3:
                        case 34:
                            stringRes = R.string.flower;
                            break;
                        case 4:
                            stringRes = R.string.floral;
                            break;
                        case 5:
                            stringRes = R.string.grid;
                            break;
                        case 6:
                            stringRes = R.string.paint;
                            break;
                        case 7:
                            stringRes = R.string.romance;
                            break;
                        case 8:
                            stringRes = R.string.air;
                            break;
                        case 9:
                        case 32:
                            stringRes = R.string.celebration;
                            break;
                        case 10:
                            stringRes = R.string.city;
                            break;
                        case 11:
                            stringRes = R.string.door;
                            break;
                        case 12:
                            stringRes = R.string.graphics;
                            break;
                        case 13:
                            stringRes = R.string.kids;
                            break;
                        case 14:
                            stringRes = R.string.neon;
                            break;
                        case 15:
                            stringRes = R.string.road;
                            break;
                        case 16:
                            stringRes = R.string.room;
                            break;
                        case 17:
                        case 33:
                            stringRes = R.string.summer;
                            break;
                        case 18:
                            stringRes = R.string.wedding;
                            break;
                        case 19:
                            stringRes = R.string.color;
                            break;
                        case 20:
                            stringRes = R.string.art;
                            break;
                        case 21:
                            stringRes = R.string.interior;
                            break;
                        case 22:
                            stringRes = R.string.nature;
                            break;
                        case 23:
                            stringRes = R.string.light;
                            break;
                        case 24:
                            stringRes = R.string.night;
                            break;
                        case 25:
                        case 26:
                            break;
                        case 27:
                            stringRes = R.string.stickers;
                            break;
                        case 28:
                            stringRes = R.string.text;
                            break;
                        case 29:
                            stringRes = R.string.adjust;
                            break;
                        case 30:
                            stringRes = R.string.overlay;
                            break;
                        case 31:
                            stringRes = R.string.frames;
                            break;
                        case 35:
                            stringRes = R.string.easter;
                            break;
                        case 36:
                            stringRes = R.string.border;
                            break;
                        case 37:
                            stringRes = R.string.caption;
                            break;
                        case 38:
                            stringRes = R.string.party;
                            break;
                        case 39:
                            stringRes = R.string.love;
                            break;
                        case 40:
                            stringRes = R.string.diwali;
                            break;
                        case 41:
                            stringRes = R.string.christmas;
                            break;
                        default:
                            throw null;
                    }
                    imageViewTitle.setText(stringRes);
                } else {
                    // Remote path: Glide is taken from the icon view's context.
                    RequestManager glide = Glide.with(imageViewIcon.getContext());
                    // Only the first CategoryData entry is used, and its small image filename is
                    // passed to Glide as the thing to load.
                    String imageUrl = ((CategoryData) category
                            .getCategory_data()
                            .get(0))
                            .getImg_filename_small();
                    // circleCrop clips the image to a circle. Its result is typed as
                    // BaseRequestOptions, so it is cast back to RequestBuilder to reach into.
                    BaseRequestOptions requestBuilder = glide.load(imageUrl);
                    ((RequestBuilder) requestBuilder.circleCrop()).into(imageViewIcon);
                    // On this path the title is the category name, not a string resource.
                    imageViewTitle.setText(category
                            .getCategory_name());
                }
                // Runs for both paths. enabled is compared with Boolean.TRUE, so null or false
                // hides the marker with GONE, which removes it from layout instead of leaving the
                // empty gap that INVISIBLE would.
                ImageView imageViewSelected = (ImageView) tertiaryView;
                if (Boolean.TRUE.equals(self.enabled)) {
                    imageViewSelected.setVisibility(View.VISIBLE);
                } else {
                    imageViewSelected.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Releases nothing and resets no views; it only casts the item by viewType, so a mismatched
     * item still throws ClassCastException here. Reused holders depend on the next bindView to
     * overwrite their views.
     */
    @Override
    public final void unbindView(IItem item) {
        switch (viewType) {
            case 0: {
                ResourceItem self = (ResourceItem) item;
                break;
            }
            case 1: {
                SelectedItem self = (SelectedItem) item;
                break;
            }
            case 2: {
                SimpleItem self = (SimpleItem) item;
                break;
            }
            default: {
                CategoryItem self = (CategoryItem) item;
            }
        }
    }
}
