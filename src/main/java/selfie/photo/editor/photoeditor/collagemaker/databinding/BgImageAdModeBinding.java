/*
 * Binds the bg_image_ad_mode layout, a RelativeLayout with three image views, an inner
 * RelativeLayout and a label, so each list item's views are found once. inflate builds the tree
 * and calls bind. bind searches for adjust_icon, adjust_item_image, bg_icon_image, bg_itme_name
 * and iv_premium in order; the root itself becomes idBgHeader without a search. The first missing
 * id ends binding with an exception that names it.
 */
package selfie.photo.editor.photoeditor.collagemaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import selfie.photo.editor.photoeditor.collagemaker.R;

public final class BgImageAdModeBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView adjustIcon;

    /**
     * A child RelativeLayout found by adjust_item_image. It is a separate view from both the root
     * and idBgHeader.
     */
    @NonNull
    public final RelativeLayout adjustItemImage;

    @NonNull
    public final ImageView bgIconImage;

    @NonNull
    public final TextView bgItmeName;

    /**
     * Not a child: bind sets it to the root itself, so idBgHeader and getRoot() return the same
     * RelativeLayout.
     */
    @NonNull
    public final RelativeLayout idBgHeader;

    @NonNull
    public final ImageView ivPremium;

    private BgImageAdModeBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView adjustIcon,
            @NonNull RelativeLayout adjustItemImage,
            @NonNull ImageView bgIconImage,
            @NonNull TextView bgItmeName,
            @NonNull RelativeLayout idBgHeader,
            @NonNull ImageView ivPremium) {
        this.rootView = rootView;
        this.adjustIcon = adjustIcon;
        this.adjustItemImage = adjustItemImage;
        this.bgIconImage = bgIconImage;
        this.bgItmeName = bgItmeName;
        this.idBgHeader = idBgHeader;
        this.ivPremium = ivPremium;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BgImageAdModeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BgImageAdModeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so that bind works on the layout root. A true attachToParent needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.bg_image_ad_mode, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BgImageAdModeBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its id.
        int id;
        missingId: {
            id = R.id.adjust_icon;
            ImageView adjustIcon = ViewBindings.findChildViewById(rootView, id);
            if (adjustIcon == null) {
                break missingId;
            }

            id = R.id.adjust_item_image;
            RelativeLayout adjustItemImage = ViewBindings.findChildViewById(rootView, id);
            if (adjustItemImage == null) {
                break missingId;
            }

            id = R.id.bg_icon_image;
            ImageView bgIconImage = ViewBindings.findChildViewById(rootView, id);
            if (bgIconImage == null) {
                break missingId;
            }

            id = R.id.bg_itme_name;
            TextView bgItmeName = ViewBindings.findChildViewById(rootView, id);
            if (bgItmeName == null) {
                break missingId;
            }

            // Taken by cast rather than searched, because findChildViewById looks only below
            // rootView and would not match the root's own id. id is left unchanged here, so a root
            // of the wrong type throws ClassCastException instead of reaching the missing-id
            // message.
            RelativeLayout idBgHeader = (RelativeLayout) rootView;

            // If only iv_premium is absent, the four earlier lookups and the cast succeed, id
            // becomes R.id.iv_premium, and the message names that id.
            id = R.id.iv_premium;
            ImageView ivPremium = ViewBindings.findChildViewById(rootView, id);
            if (ivPremium == null) {
                break missingId;
            }

            return new BgImageAdModeBinding((RelativeLayout) rootView, adjustIcon, adjustItemImage,
                    bgIconImage, bgItmeName, idBgHeader, ivPremium);
        }
        // id holds the last id attempted. The root cast never changes it, so the message always
        // names a child lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
