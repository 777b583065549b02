package app.adapters;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.drawables.IconDrawable;
import app.collage.adapters.LabelItem;
import app.imageloading.LoadOptions;
import app.imaging.AppSettingsProvider;
import app.menu.DrawableItem;
import app.models.LabeledImage;
import app.tools.ModelItem;
import app.tools.OptionItem;
import app.tools.ToolItem;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.IItem;

import selfie.photo.editor.photoeditor.collagemaker.AppConfigg;
import selfie.photo.editor.photoeditor.collagemaker.R;

/**
 * Shared holder whose kind picks the item type to cast to. 0 is ImageItem, 1 IconItem, 2
 * AssetImageItem, 3 DrawableItem, 4 OptionItem, 5 ModelItem, 6 ToolItem, and anything else is
 * LabelItem. A mismatched kind throws ClassCastException.
 */
public final class MultiHolder extends FastAdapter.ViewHolder {
    public TextView textView;
    public ImageView imageView;
    public final int kind;

    public MultiHolder(View itemView, int kind) {
        super(itemView);
        this.kind = kind;
    }

    @Override
    public final void b(IItem item) {
        switch (this.kind) {
            case 0: {
                ImageItem it = (ImageItem) item;
                int iconRes = it.iconRes;
                ImageView iconView = this.imageView;
                iconView.setImageResource(iconRes);
                // The row at position 0 gets padded FIT_CENTER and the rest fill edge to edge.
                // Both branches set scale and padding so a recycled view doesn't keep the other
                // style.
                boolean isFirst = getAdapterPosition() == 0;
                if (isFirst) {
                    iconView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    iconView.setPadding(20, 20, 20, 20);
                } else {
                    iconView.setScaleType(ImageView.ScaleType.FIT_XY);
                    iconView.setPadding(0, 0, 0, 0);
                }
                boolean condition = it.b;
                TextView iconText = this.textView;
                // Both branches set the background, so checked rows and plain rows don't leak into
                // each other when views are reused.
                if (condition) {
                    iconText.setBackgroundResource(R.color.colorChecked);
                } else {
                    iconText.setBackgroundResource(R.color.blackPrimary);
                }
                iconText.setText(it.label);
                iconText.setTextColor(iconText.getResources().getColor(R.color.colorAccent));
                break;
            }
            case 1: {
                IconItem it = (IconItem) item;
                int iconRes = it.iconRes;
                ImageView iconView = this.imageView;
                iconView.setImageResource(iconRes);
                // Same position-0 styling as kind 0; the two must stay in step.
                boolean isFirst = getAdapterPosition() == 0;
                if (isFirst) {
                    iconView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    iconView.setPadding(20, 20, 20, 20);
                } else {
                    iconView.setScaleType(ImageView.ScaleType.FIT_XY);
                    iconView.setPadding(0, 0, 0, 0);
                }
                boolean condition = it.b;
                TextView iconText = this.textView;
                // Selected icons use colorHighlight, not colorChecked as in kind 0.
                if (condition) {
                    iconText.setBackgroundResource(R.color.colorHighlight);
                } else {
                    iconText.setBackgroundResource(R.color.blackPrimary);
                }
                iconText.setText(it.subtitle);
                iconText.setTextColor(iconText.getResources().getColor(R.color.colorAccent));
                break;
            }
            case 2: {
                // The asset path is appended to the android_asset URI, so it must be relative and
                // must not start with a slash.
                AssetImageItem it = (AssetImageItem) item;
                ((RequestBuilder) Glide.with(AppConfigg.instance)
                        .load("file:///android_asset/".concat(it.assetPath))
                        .f(com.bumptech.glide.load.engine.p_2.b))
                        .into(this.imageView);
                TextView labelView = this.textView;
                labelView.setText(it.label);
                // The text colour is set in both branches so reused views reset.
                if (it.b) {
                    labelView.setTextColor(AppSettingsProvider.getResources().getColor(R.color.colorHighlight));
                } else {
                    labelView.setTextColor(AppSettingsProvider.getResources().getColor(R.color.blackPrimary));
                }
                break;
            }
            case 3: {
                DrawableItem it = (DrawableItem) item;
                IconDrawable icon = it.icon;
                this.imageView.setImageDrawable(icon);
                this.textView.setText(it.title);
                break;
            }
            case 4: {
                OptionItem it = (OptionItem) item;
                // Only types 1 to 4 are valid. Type 1 and type 4 share the default icon, and any
                // other value throws a NullPointerException.
                int appType = it.type;
                int iconRes = 2131231295;
                if (appType != 1) {
                    if (appType != 2) {
                        if (appType != 3) {
                            if (appType != 4) throw null;
                        } else {
                            iconRes = 2131231211;
                        }
                    } else {
                        iconRes = 2131231208;
                    }
                }
                this.imageView.setImageResource(iconRes);
                int nameRes;
                // The name lookup has to cover the same four types as the icon lookup.
                int appType2 = it.type;
                if (appType2 != 1) {
                    if (appType2 != 2) {
                        if (appType2 != 3) {
                            if (appType2 != 4) throw null;
                            nameRes = 2131952158;
                        } else {
                            nameRes = 2131952152;
                        }
                    } else {
                        nameRes = 2131951724;
                    }
                } else {
                    nameRes = 2131952177;
                }
                this.textView.setText(nameRes);
                break;
            }
            case 5: {
                ModelItem it = (ModelItem) item;
                ImageView brushView = this.imageView;
                Glide.with(brushView).m(it.model.image).into(brushView);
                LabeledImage model = it.model;
                this.textView.setText(model.label);
                break;
            }
            case 6: {
                ToolItem it = (ToolItem) item;
                ImageView effectView = this.imageView;
                Resources res = effectView.getResources();
                int icon;
                // ToolItem types 1 to 21 each map to one icon. Anything else throws.
                switch (it.type) {
                    case 1:  icon = 2131231251; break;
                    case 2:  icon = 2131231232; break;
                    case 3:  icon = 2131231249; break;
                    case 4:  icon = 2131231207; break;
                    case 5:  icon = 2131231269; break;
                    case 6:  icon = 2131231279; break;
                    case 7:  icon = 2131231263; break;
                    case 8:  icon = 2131231225; break;
                    case 9:  icon = 2131231284; break;
                    case 10: icon = 2131231200; break;
                    case 11: icon = 2131231228; break;
                    case 12: icon = 2131231236; break;
                    case 13: icon = 2131231252; break;
                    case 14: icon = 2131231265; break;
                    case 15: icon = 2131231465; break;
                    case 16: icon = 2131231310; break;
                    case 17: icon = 2131231312; break;
                    case 18: icon = 2131231323; break;
                    case 19: icon = 2131231329; break;
                    case 20: icon = 2131231253; break;
                    case 21: icon = 2131231335; break;
                    default: throw null;
                }
                effectView.setImageDrawable(res.getDrawable(icon));
                int text;
                // This must cover exactly the same types as the icon switch above, so add new
                // types to both.
                switch (it.type) {
                    case 1:  text = 2131951667; break;
                    case 2:  text = 2131951666; break;
                    case 3:  text = 2131951869; break;
                    case 4:  text = 2131951661; break;
                    case 5:  text = 2131952074; break;
                    case 6:  text = 2131952072; break;
                    case 7:  text = 2131951896; break;
                    case 8:  text = 2131951717; break;
                    case 9:  text = 2131951955; break;
                    case 10: text = 2131951652; break;
                    case 11: text = 2131951725; break;
                    case 12: text = 2131951778; break;
                    case 13: text = 2131951881; break;
                    case 14: text = 2131951899; break;
                    case 15: text = 2131952073; break;
                    case 16: text = 2131952131; break;
                    case 17: text = 2131952133; break;
                    case 18: text = 2131952169; break;
                    case 19: text = 2131952173; break;
                    case 20: text = 2131951882; break;
                    case 21: text = 2131952188; break;
                    default: throw null;
                }
                this.textView.setText(text);
                break;
            }
            default: {
                // For this kind, title holds what Glide loads and subtitle holds the text shown.
                LabelItem it = (LabelItem) item;
                Glide.with(AppConfigg.instance)
                        .load(it.title)
                        .a(LoadOptions.defaultOptions())
                        .into(this.imageView);
                this.textView.setText(it.subtitle);
                break;
            }
        }
    }

    /**
     * Unbind. Only kind 3 clears its text; the other kinds leave their views as they are until the
     * next bind.
     */
    @Override
    public final void c(IItem item) {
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
                DrawableItem it = (DrawableItem) item;
                this.textView.setText(null);
                break;
            }
            case 4: {
                OptionItem it = (OptionItem) item;
                break;
            }
            case 5: {
                ModelItem it = (ModelItem) item;
                break;
            }
            case 6: {
                ToolItem it = (ToolItem) item;
                break;
            }
            default: {
                LabelItem it = (LabelItem) item;
                break;
            }
        }
    }
}
