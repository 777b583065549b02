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
 * One holder class serves four item kinds, and viewType decides how the three generic views are
 * cast and filled. Each item's holder factory must assign the views in the layout that matches its
 * viewType, or the casts in the bind step fail.
 */
public final class MultiTypeViewHolder extends FastAdapter.ViewHolder {
    public final int viewType;

    public View primaryView;
    public View secondaryView;
    public View tertiaryView;

    /**
     * viewType is fixed at creation, so one holder never switches between item kinds.
     */
    public MultiTypeViewHolder(View itemView, int viewType) {
        super(itemView);
        this.viewType = viewType;
    }

    /**
     * Binds an item by viewType. The item must be the class paired with that type, because a
     * mismatch throws ClassCastException.
     */
    @Override
    public final void bindView(IItem item, List payloads) {
        switch (viewType) {
            case 0: {
                ResourceItem self = (ResourceItem) item;
                // mode 0 tints a fixed image with the color; mode 1 shows the resource as is
                boolean isModeIcon = self.mode == 0;
                ImageView primaryImageView = (ImageView) primaryView;
                // The selected state enlarges the icon from 40 to 45 and adds a 2-pixel frame
                // padding, so a selected swatch is 49 pixels across in total.
                if (isModeIcon) {
                    int colorResindex = self.resourceId;
                    ImageView imageViewIcon = primaryImageView;
                    imageViewIcon.setImageResource(2131230941);
                    // resourceId is passed as a color value here, not a resource id, and
                    // multiplied over the fixed image.
                    imageViewIcon.setColorFilter(colorResindex, PorterDuff.Mode.MULTIPLY);
                    View imageViewSelection = secondaryView;
                    FrameLayout imageViewFrame = (FrameLayout) tertiaryView;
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
                List items = ImageUtils.testDeviceHashes;
                // Builds the gallery content URI from the media store row id.
                Uri imageViewUri = ContentUris.withAppendedId(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        self.id);
                IconicsDrawable imageViewClose = Icon.getIconWithColor(
                        CommunityMaterial.Icon.cmd_close_circle,
                        2131099888);
                ImageView imageViewPrimary = (ImageView) tertiaryView;
                imageViewPrimary.setImageDrawable(imageViewClose);
                RequestBuilder request = Glide.with(AppConfigg.instance)
                        .load(imageViewUri);
                BaseRequestOptions options = new RequestOptions();
                // Loads a copy of at most 200 by 200 with the placeholder shown until it arrives,
                // so large photos are not decoded at full size.
                request.apply(((RequestOptions) ((RequestOptions) ((RequestOptions) options
                                .centerCrop())
                                .override(200, 200))
                                .placeholder(2131231505)))
                        .into((ImageView) primaryView);
                break;
            }
            case 2: {
                SimpleItem self = (SimpleItem) item;
                String ivSecondaryText = self.name;
                TextView tvFolderName = (TextView) primaryView;
                tvFolderName.setText(ivSecondaryText);
                // Shows the image count, so images must not be null.
                String itemCount = String.valueOf(self.getImages().size());
                TextView imageViewCount = (TextView) tertiaryView;
                imageViewCount.setText(itemCount);
                break;
            }
            default: {
                CategoryItem self = (CategoryItem) item;
                StickersCategory category = self.category;
                TextView imageViewTitle = (TextView) secondaryView;
                ImageView imageViewIcon = (ImageView) primaryView;
                // Falls back to bundled icon and title when the category is absent or has no data
                // entries.
                if (category
                        == null ||
                        category
                                .getCategory_data().size() <= 0) {
                    Resources iconResources = imageViewIcon.getResources();
                    int index = self.index;
                    int iconResId = 2131231301;
                    // Maps the fixed index from 1 to 41 to an icon. Indexes 25 and 30 keep the
                    // initial default, and both 9 and 32 and both 17 and 33 share an icon.
                    switch (index) {
                        case 1:
                            iconResId = 2131231251;
                            break;
                        case 2:
                            iconResId = 2131231295;
                            break;
                        case 3:
                            iconResId = 2131231248;
                            break;
                        case 4:
                            iconResId = 2131231247;
                            break;
                        case 5:
                            iconResId = 2131231253;
                            break;
                        case 6:
                            iconResId = 2131231290;
                            break;
                        case 7:
                            iconResId = 2131231311;
                            break;
                        case 8:
                            iconResId = 2131231200;
                            break;
                        case 9:
                        case 32:
                            iconResId = 2131231225;
                            break;
                        case 10:
                            iconResId = 2131231228;
                            break;
                        case 11:
                            iconResId = 2131231236;
                            break;
                        case 12:
                            iconResId = 2131231252;
                            break;
                        case 13:
                            iconResId = 2131231265;
                            break;
                        case 14:
                            iconResId = 2131231465;
                            break;
                        case 15:
                            iconResId = 2131231310;
                            break;
                        case 16:
                            iconResId = 2131231312;
                            break;
                        case 17:
                        case 33:
                            iconResId = 2131231323;
                            break;
                        case 18:
                            iconResId = 2131231335;
                            break;
                        case 19:
                            iconResId = 2131231232;
                            break;
                        case 20:
                            iconResId = 2131231207;
                            break;
                        case 21:
                            iconResId = 2131231263;
                            break;
                        case 22:
                            iconResId = 2131231279;
                            break;
                        case 23:
                            iconResId = 2131231284;
                            break;
                        case 24:
                            iconResId = 2131231269;
                            break;
                        case 25:
                        case 30:
                            break;
                        case 26:
                            iconResId = 2131231329;
                            break;
                        case 27:
                            iconResId = 2131231304;
                            break;
                        case 28:
                            iconResId = 2131231305;
                            break;
                        case 29:
                            iconResId = 2131231293;
                            break;
                        case 31:
                            iconResId = 2131231298;
                            break;
                        case 34:
                            iconResId = 2131231249;
                            break;
                        case 35:
                            iconResId = 2131231239;
                            break;
                        case 36:
                            iconResId = 2131231209;
                            break;
                        case 37:
                            iconResId = 2131231224;
                            break;
                        case 38:
                            iconResId = 2131231291;
                            break;
                        case 39:
                            iconResId = 2131231271;
                            break;
                        case 40:
                            iconResId = 2131230985;
                            break;
                        case 41:
                            iconResId = 2131230939;
                            break;
                        default:
                            // Any index outside 1 to 41 throws a NullPointerException instead of
                            // binding.
                            throw null;
                    }

                    Drawable drawable = ResourcesCompat
                            .getDrawable(iconResources, iconResId, null);
                    imageViewIcon.setImageDrawable(drawable);
                    int stringRes = 2131952173;
                    // The title table is separate from the icon table. Here 3 and 34 share a title
                    // and 25 and 26 keep the default, so the pairs differ from the icon table.
                    switch (index) {
                        case 1:
                            stringRes = 2131951874;
                            break;
                        case 2:
                            stringRes = 2131951669;
                            break;
                        case 3:
                        case 34:
                            stringRes = 2131951869;
                            break;
                        case 4:
                            stringRes = 2131951868;
                            break;
                        case 5:
                            stringRes = 2131951882;
                            break;
                        case 6:
                            stringRes = 2131952098;
                            break;
                        case 7:
                            stringRes = 2131952132;
                            break;
                        case 8:
                            stringRes = 2131951652;
                            break;
                        case 9:
                        case 32:
                            stringRes = 2131951717;
                            break;
                        case 10:
                            stringRes = 2131951725;
                            break;
                        case 11:
                            stringRes = 2131951778;
                            break;
                        case 12:
                            stringRes = 2131951881;
                            break;
                        case 13:
                            stringRes = 2131951899;
                            break;
                        case 14:
                            stringRes = 2131952073;
                            break;
                        case 15:
                            stringRes = 2131952131;
                            break;
                        case 16:
                            stringRes = 2131952133;
                            break;
                        case 17:
                        case 33:
                            stringRes = 2131952169;
                            break;
                        case 18:
                            stringRes = 2131952188;
                            break;
                        case 19:
                            stringRes = 2131951729;
                            break;
                        case 20:
                            stringRes = 2131951661;
                            break;
                        case 21:
                            stringRes = 2131951896;
                            break;
                        case 22:
                            stringRes = 2131952072;
                            break;
                        case 23:
                            stringRes = 2131951955;
                            break;
                        case 24:
                            stringRes = 2131952074;
                            break;
                        case 25:
                        case 26:
                            break;
                        case 27:
                            stringRes = 2131952165;
                            break;
                        case 28:
                            stringRes = 2131952172;
                            break;
                        case 29:
                            stringRes = 2131951648;
                            break;
                        case 30:
                            stringRes = 2131952097;
                            break;
                        case 31:
                            stringRes = 2131951871;
                            break;
                        case 35:
                            stringRes = 2131951779;
                            break;
                        case 36:
                            stringRes = 2131951670;
                            break;
                        case 37:
                            stringRes = 2131951715;
                            break;
                        case 38:
                            stringRes = 2131952099;
                            break;
                        case 39:
                            stringRes = 2131951961;
                            break;
                        case 40:
                            stringRes = 2131951775;
                            break;
                        case 41:
                            stringRes = 2131951722;
                            break;
                        default:
                            throw null;
                    }
                    imageViewTitle.setText(stringRes);
                } else {
                    // A remote category shows the small image of its first data entry, which the
                    // empty check above guarantees exists.
                    RequestManager glide = Glide.with(imageViewIcon.getContext());
                    String imageUrl = ((CategoryData) category
                            .getCategory_data()
                            .get(0))
                            .getImg_filename_small();
                    BaseRequestOptions requestBuilder = glide.load(imageUrl);
                    ((RequestBuilder) requestBuilder.circleCrop()).into(imageViewIcon);
                    imageViewTitle.setText(category
                            .getCategory_name());
                }
                ImageView imageViewSelected = (ImageView) tertiaryView;
                // The badge uses GONE instead of INVISIBLE, so it takes no space when hidden.
                if (Boolean.TRUE.equals(self.enabled)) {
                    imageViewSelected.setVisibility(View.VISIBLE);
                } else {
                    imageViewSelected.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * The unbind step only casts the item by viewType and releases nothing, so it is a place for
     * future cleanup.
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
