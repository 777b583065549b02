/*
 * Binds four kinds of list items through one holder class with an image view and a label. The
 * creating item passes a variant number and fills the public views. bindView switches on that
 * number, casts the item to the matching class, and sets the icon and text for each kind: text
 * tools (0), collage options (1), collage bottom-bar tools (2), and gallery images with their
 * selection order (any other variant).
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.IItem;

import java.util.List;

import selfie.photo.editor.photoeditor.collagemaker.AppConfigg;

import app.drawable.ImageTextItem;
import selfie.photo.editor.photoeditor.collagemaker.Enum.CollageOptionEnum;
import selfie.photo.editor.photoeditor.collagemaker.R;
import selfie.photo.editor.photoeditor.collagemaker.collage.adapter.CollageBottomMode;
import selfie.photo.editor.photoeditor.collagemaker.collage.gallery.ImageItem;
import com.mikepenz.iconics.typeface.IIcon;
import com.mikepenz.iconics.IconicsDrawable;

public final class MultiTypeViewHolder extends FastAdapter.ViewHolder {
    /**
     * Filled by the creating item's getViewHolder right after construction, as ViewTypeItem does.
     * bindView uses imageView and labelView without null checks, so they must be set before the
     * first bind.
     */
    public View rootView;
    public ImageView imageView;
    public TextView labelView;
    // Which kind of item this holder binds, chosen by the item that creates it.
    public final int variant;

    public MultiTypeViewHolder(View view, int i) {
        super(view);
        this.variant = i;
    }

    @Override // FastAdapter.ViewHolder
    public final void bindView(IItem item, List payloads) {
        // The variant, not the item's own class, picks the branch, so an item paired with the
        // wrong variant fails at the cast.
        switch (this.variant) {
            case 0:
                ViewTypeItem viewTypeItem = (ViewTypeItem) item;
                int i4 = viewTypeItem.viewType;
                int i5;
                // viewType values 1 to 5 select add, edit, color, font and opacity. Any other
                // value throws a NullPointerException before anything is drawn. For example, 4
                // gives the font icon here and R.string.font below.
                if (i4 == 1) {
                    i5 = R.drawable.ic_text_add_24;
                } else if (i4 == 2) {
                    i5 = R.drawable.ic_text_edit_24;
                } else if (i4 == 3) {
                    i5 = R.drawable.ic_color_select_24;
                } else if (i4 == 4) {
                    i5 = R.drawable.ic_text_font_24;
                } else if (i4 == 5) {
                    i5 = R.drawable.ic_text_opacity_24;
                } else {
                    throw null;
                }
                this.imageView.setImageResource(i5);
                // The same five values map to matching strings, so the icon and the label stay in
                // step.
                int i6 = viewTypeItem.viewType;
                int i7;
                if (i6 == 1) {
                    i7 = R.string.add;
                } else if (i6 == 2) {
                    i7 = R.string.edit;
                } else if (i6 == 3) {
                    i7 = R.string.color;
                } else if (i6 == 4) {
                    i7 = R.string.font;
                } else if (i6 == 5) {
                    i7 = R.string.opacity;
                } else {
                    throw null;
                }
                this.labelView.setText(i7);
                break;
            case 1:
                ImageTextItem imageTextItem = (ImageTextItem) item;
                CollageOptionEnum imageModel = imageTextItem.model;
                ImageView imageView = this.imageView;
                // Type 0 is drawn as an icon-font glyph, tinted with a color state list and padded
                // 7dp inside a 32dp box. Any other type uses the plain drawable resource from
                // getDrawable.
                if (imageModel.getType() == 0) {
                    IIcon icon = imageModel.getIcon();
                    IconicsDrawable iconDrawable = new IconicsDrawable(AppConfigg.instance);
                    iconDrawable.icon(icon);
                    iconDrawable.color(ContextCompat.getColorStateList(AppConfigg.instance, R.color.comonent_text_color));
                    iconDrawable.paddingDp(7);
                    iconDrawable.sizeDp(32);
                    imageView.setImageDrawable(iconDrawable);
                } else {
                    imageView.setImageResource(imageModel.getDrawable());
                }
                this.labelView.setText(imageTextItem.model.getName());
                break;
            case 2:
                // The bottom-bar item of the collage screen; its type is the tool's place (1 to 10)
                // in CollageBottomEnum.
                CollageBottomMode iconItem = (CollageBottomMode) item;
                ImageView imageView2 = this.imageView;
                RequestManager requestManager = Glide.with(imageView2.getContext());
                // ordinal() is zero-based, so one is added to match the case numbers. Ordinal 0
                // becomes 1 and shows the adjust icon; ordinal 9 becomes 10 and shows the brush.
                int i9 = iconItem.mode.ordinal() + 1;
                int iconRes = R.drawable.ic_photo_text_24;
                switch (i9) {
                    case 1:
                        iconRes = R.drawable.ic_photo_adjust;
                        break;
                    case 2:
                        iconRes = R.drawable.ic_gallery_24;
                        break;
                    case 3:
                        iconRes = R.drawable.ic_home_template;
                        break;
                    case 4:
                        iconRes = R.drawable.ic_home_shadow;
                        break;
                    case 5:
                        iconRes = R.drawable.ic_blur_circular_24;
                        break;
                    case 6:
                        iconRes = R.drawable.ic_filter_24;
                        break;
                    case 7:
                        iconRes = R.drawable.ic_photo_stickers_24;
                        break;
                    case 8:
                    case 9:
                        // These types share the default icon.
                        break;
                    case 10:
                        iconRes = R.drawable.ic_brush_24;
                        break;
                    // An enum with more than ten modes would send ordinal()+1 past 10 and throw a
                    // NullPointerException here.
                    default:
                        throw null;
                }
                requestManager.load(iconRes).into(imageView2);
                this.labelView.setText(iconItem.mode.getName());
                break;
            default:
                ImageItem albumImageItem = (ImageItem) item;
                boolean z = albumImageItem.isSelected;
                ImageView imageView3 = this.imageView;
                TextView textView = this.labelView;
                // A selected image shows selectedPos as its label with a 3-pixel inset. The else
                // branch hides the label and removes the inset, so a recycled holder does not keep
                // an earlier image's badge.
                if (z) {
                    textView.setVisibility(View.VISIBLE);
                    textView.setText(String.valueOf(albumImageItem.selectedPos));
                    imageView3.setPadding(3, 3, 3, 3);
                } else {
                    textView.setVisibility(View.GONE);
                    imageView3.setPadding(0, 0, 0, 0);
                }
                // thumbnail(0.2f) shows a copy at a fifth of the size while the full load runs.
                // override with centerCrop decodes to a 200 by 200 pixel square, and place_image
                // shows until the load finishes.
                RequestBuilder request = Glide.with(AppConfigg.instance).load(albumImageItem.uri).thumbnail(0.2f);
                request.apply(new RequestOptions().centerCrop().override(200, 200).placeholder(R.drawable.place_image)).into(imageView3);
                break;
        }
    }

    @Override // FastAdapter.ViewHolder
    public final void unbindView(IItem item) {
        // Nothing to release for any item kind.
    }
}
