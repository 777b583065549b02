/*
 * Binds the views of several FastAdapter item types through one holder class. The items'
 * getViewHolder methods create it with a fixed kind and assign textView and imageView. bindView
 * then switches on kind to cast the item and fill those two views. Icons come from drawable
 * resources, enum-based lookups or Glide loads, depending on kind. Selected state changes caption
 * colors for kinds 0 to 2. unbindView casts the item again and clears text only for kind 3.
 */
package app.adapters;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import android.graphics.drawable.Drawable;
import app.imaging.AppSettingsProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.IItem;

import java.util.List;

import selfie.photo.editor.photoeditor.collagemaker.AppConfigg;
import selfie.photo.editor.photoeditor.collagemaker.R;
import selfie.photo.editor.photoeditor.collagemaker.Enum.BrushEnum;
import selfie.photo.editor.photoeditor.collagemaker.collage.dialog.ShareItemModel;
import selfie.photo.editor.photoeditor.collagemaker.collage.widget.adapter.BlurBgADMode;
import selfie.photo.editor.photoeditor.collagemaker.widget.adapter.BlurOptAdapter;
import selfie.photo.editor.photoeditor.collagemaker.widget.adapter.BrushOptAdapter;
import selfie.photo.editor.photoeditor.collagemaker.widget.adapter.FreeHandAdapter;

/**
 * Shared holder whose kind picks the item type to cast to. 0 is ImageItem, 1 IconItem, 2
 * AssetImageItem, 3 ShareItemModel, 4 BlurOptAdapter, 5 BrushOptAdapter, 6 FreeHandAdapter, and
 * anything else is BlurBgADMode. A mismatched kind throws ClassCastException.
 */
public final class MultiHolder extends FastAdapter.ViewHolder<IItem> {
    /**
     * Set by the creating item after construction. Every bindView branch writes to it, so it must
     * be non-null before the first bind.
     */
    public TextView textView;
    /**
     * Assigned the same way as textView and likewise used by every bindView branch.
     */
    public ImageView imageView;
    /**
     * Fixed for the holder's life. Both bindView and unbindView switch on it with the same
     * eight-way split.
     */
    public final int kind;

    public MultiHolder(View itemView, int kind) {
        super(itemView);
        this.kind = kind;
    }

    @Override
    public final void bindView(IItem item, List<Object> payloads) {
        switch (this.kind) {
            case 0: {
                ImageItem it = (ImageItem) item;
                int iconRes = it.iconRes;
                ImageView iconView = this.imageView;
                iconView.setImageResource(iconRes);
                // Only the item at adapter position 0 is fitted inside the view with 20 px
                // padding; all others stretch with FIT_XY. Both branches set scale type and
                // padding because holders are reused. Without this, a holder first shown at
                // position 0 and later rebound at position 3 would keep the padding. A position of
                // NO_POSITION (-1) falls to the else branch.
                boolean isFirst = getAdapterPosition() == 0;
                if (isFirst) {
                    iconView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    iconView.setPadding(20, 20, 20, 20);
                } else {
                    iconView.setScaleType(ImageView.ScaleType.FIT_XY);
                    iconView.setPadding(0, 0, 0, 0);
                }
                // Both branches set the background, so a reused holder does not keep the previous
                // item's selection color.
                boolean condition = it.isSelected();
                TextView iconText = this.textView;
                if (condition) {
                    iconText.setBackgroundResource(R.color.colorChecked);
                } else {
                    iconText.setBackgroundResource(R.color.blackPrimary);
                }
                iconText.setText(it.label);
                // The caption color is colorAccent whether or not the item is selected; only the
                // background changes.
                iconText.setTextColor(iconText.getResources().getColor(R.color.colorAccent));
                break;
            }
            case 1: {
                IconItem it = (IconItem) item;
                int iconRes = it.iconRes;
                ImageView iconView = this.imageView;
                iconView.setImageResource(iconRes);
                // Same position rule as kind 0: position 0 gets FIT_CENTER with 20 px padding, and
                // the rest get FIT_XY without padding.
                boolean isFirst = getAdapterPosition() == 0;
                if (isFirst) {
                    iconView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    iconView.setPadding(20, 20, 20, 20);
                } else {
                    iconView.setScaleType(ImageView.ScaleType.FIT_XY);
                    iconView.setPadding(0, 0, 0, 0);
                }
                boolean condition = it.isSelected();
                TextView iconText = this.textView;
                if (condition) {
                    iconText.setBackgroundResource(R.color.colorHighlight);
                } else {
                    iconText.setBackgroundResource(R.color.blackPrimary);
                }
                // The caption shows subtitle; this holder does not display the item's title.
                iconText.setText(it.subtitle);
                iconText.setTextColor(iconText.getResources().getColor(R.color.colorAccent));
                break;
            }
            case 2: {
                // Glide is started from the application instance rather than from the view.
                // DiskCacheStrategy.NONE keeps these asset images out of Glide's disk cache.
                AssetImageItem it = (AssetImageItem) item;
                ((RequestBuilder) Glide.with(AppConfigg.instance)
                        .load("file:///android_asset/".concat(it.assetPath))
                        .diskCacheStrategy(DiskCacheStrategy.NONE))
                        .into(this.imageView);
                TextView labelView = this.textView;
                labelView.setText(it.label);
                // Kind 2 marks selection with the caption text color, colorHighlight or
                // blackPrimary, read through AppSettingsProvider rather than the view's resources.
                // The background is left untouched.
                if (it.isSelected()) {
                    labelView.setTextColor(AppSettingsProvider.INSTANCE.getAppResources().getColor(R.color.colorHighlight));
                } else {
                    labelView.setTextColor(AppSettingsProvider.INSTANCE.getAppResources().getColor(R.color.blackPrimary));
                }
                break;
            }
            case 3: {
                ShareItemModel it = (ShareItemModel) item;
                Drawable icon = it.icon;
                // Share entries supply a ready Drawable and a name; unbindView clears the name
                // again.
                this.imageView.setImageDrawable(icon);
                this.textView.setText(it.name);
                break;
            }
            case 4: {
                BlurOptAdapter it = (BlurOptAdapter) item;
                // The mode's ordinal plus one picks the icon. 1 keeps the initial
                // ic_photo_blur_24, 2 gives ic_blur_circular_24, 3 gives ic_brush_effects_24, and
                // 4 also keeps ic_photo_blur_24. Any other value reaches throw null, which throws
                // NullPointerException. For example, ordinal 2 gives appType 3 and the brush
                // effects icon.
                int appType = it.mode.ordinal() + 1;
                int iconRes = R.drawable.ic_photo_blur_24;
                if (appType != 1) {
                    if (appType != 2) {
                        if (appType != 3) {
                            if (appType != 4) throw null;
                        } else {
                            iconRes = R.drawable.ic_brush_effects_24;
                        }
                    } else {
                        iconRes = R.drawable.ic_blur_circular_24;
                    }
                }
                this.imageView.setImageResource(iconRes);
                int nameRes;
                // The caption follows the same ordinal-plus-one rule: 1 touch_blur, 2 circular, 3
                // shape_blur, 4 smooth_blur, and anything else a NullPointerException. So ordinal
                // 2 is labeled shape_blur.
                int appType2 = it.mode.ordinal() + 1;
                if (appType2 != 1) {
                    if (appType2 != 2) {
                        if (appType2 != 3) {
                            if (appType2 != 4) throw null;
                            nameRes = R.string.smooth_blur;
                        } else {
                            nameRes = R.string.shape_blur;
                        }
                    } else {
                        nameRes = R.string.circular;
                    }
                } else {
                    nameRes = R.string.touch_blur;
                }
                this.textView.setText(nameRes);
                break;
            }
            case 5: {
                BrushOptAdapter it = (BrushOptAdapter) item;
                ImageView brushView = this.imageView;
                // Kind 5 starts Glide from the image view itself, so the load follows that view's
                // lifecycle. It shows the enum's icon and name fields directly.
                Glide.with(brushView).load(it.mode.icon).into(brushView);
                BrushEnum model = it.mode;
                this.textView.setText(model.name);
                break;
            }
            case 6: {
                FreeHandAdapter it = (FreeHandAdapter) item;
                ImageView effectView = this.imageView;
                // Icon and caption are chosen by two separate switches on ordinal plus one. For
                // example, ordinal 14 gives 15, which selects neonnewicon and the neon string.
                Resources res = effectView.getResources();
                int icon;
                // FreeHandEnum types 1 to 21 each map to one icon. Anything else throws.
                switch (it.mode.ordinal() + 1) {
                    case 1:  icon = R.drawable.ic_gallery_24; break;
                    case 2:  icon = R.drawable.ic_color_select_24; break;
                    case 3:  icon = R.drawable.ic_flowericon; break;
                    case 4:  icon = R.drawable.ic_art_24; break;
                    case 5:  icon = R.drawable.ic_light_24; break;
                    case 6:  icon = R.drawable.ic_nature_24; break;
                    case 7:  icon = R.drawable.ic_interior_24; break;
                    case 8:  icon = R.drawable.ic_celebrations_24; break;
                    case 9:  icon = R.drawable.ic_night_24; break;
                    case 10: icon = R.drawable.ic_air_24_icon; break;
                    case 11: icon = R.drawable.ic_cityicon; break;
                    case 12: icon = R.drawable.ic_door_24; break;
                    case 13: icon = R.drawable.ic_graphics_24; break;
                    case 14: icon = R.drawable.ic_kids_24; break;
                    case 15: icon = R.drawable.neonnewicon; break;
                    case 16: icon = R.drawable.ic_road_24; break;
                    case 17: icon = R.drawable.ic_room_24; break;
                    case 18: icon = R.drawable.ic_summer_24; break;
                    case 19: icon = R.drawable.ic_texture_newicon; break;
                    case 20: icon = R.drawable.ic_grid_24; break;
                    case 21: icon = R.drawable.ic_wedding_24; break;
                    default: throw null;
                }
                effectView.setImageDrawable(res.getDrawable(icon));
                int text;
                switch (it.mode.ordinal() + 1) {
                    case 1:  text = R.string.bgImage; break;
                    case 2:  text = R.string.bgColor; break;
                    case 3:  text = R.string.flower; break;
                    case 4:  text = R.string.art; break;
                    case 5:  text = R.string.night; break;
                    case 6:  text = R.string.nature; break;
                    case 7:  text = R.string.interior; break;
                    case 8:  text = R.string.celebration; break;
                    case 9:  text = R.string.light; break;
                    case 10: text = R.string.air; break;
                    case 11: text = R.string.city; break;
                    case 12: text = R.string.door; break;
                    case 13: text = R.string.graphics; break;
                    case 14: text = R.string.kids; break;
                    case 15: text = R.string.neon; break;
                    case 16: text = R.string.road; break;
                    case 17: text = R.string.room; break;
                    case 18: text = R.string.summer; break;
                    case 19: text = R.string.texture; break;
                    case 20: text = R.string.grid; break;
                    case 21: text = R.string.wedding; break;
                    default: throw null;
                }
                this.textView.setText(text);
                break;
            }
            default: {
                // For this kind, path holds what Glide loads and name holds the text shown.
                BlurBgADMode it = (BlurBgADMode) item;
                // centerInside scales the image down to fit within the view without cropping and
                // leaves smaller images at their own size.
                Glide.with(AppConfigg.instance)
                        .load(it.path)
                        .apply(RequestOptions.centerInsideTransform())
                        .into(this.imageView);
                this.textView.setText(it.name);
                break;
            }
        }
    }

    @Override
    public final void unbindView(IItem item) {
        // Each branch still casts the item, so unbinding a holder with an item of another type
        // throws ClassCastException, even where nothing else is done.
        switch (this.kind) {
            case 0: {
                ImageItem it = (ImageItem) item;
                break;
            }
            case 1: {
                IconItem it = (IconItem) item;
                break;
            }
            case 2: {
                AssetImageItem it = (AssetImageItem) item;
                break;
            }
            case 3: {
                ShareItemModel it = (ShareItemModel) item;
                // Clearing the name leaves a recycled share row blank until its next bind.
                this.textView.setText(null);
                break;
            }
            case 4: {
                BlurOptAdapter it = (BlurOptAdapter) item;
                break;
            }
            case 5: {
                BrushOptAdapter it = (BrushOptAdapter) item;
                break;
            }
            case 6: {
                FreeHandAdapter it = (FreeHandAdapter) item;
                break;
            }
            default: {
                BlurBgADMode it = (BlurBgADMode) item;
                break;
            }
        }
    }
}
