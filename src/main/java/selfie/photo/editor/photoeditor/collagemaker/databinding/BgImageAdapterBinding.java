/*
 * Binds the bg_image_adapter layout, a RelativeLayout holding two image views and a text label, so
 * list items reach them by field. inflate creates the tree and calls bind. bind takes the root as
 * bgHeader, then finds btn_color_bg, btn_color_text and img_new_feature in order, and throws
 * naming the first id that is missing.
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

public final class BgImageAdapterBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * The root itself, not a child: bind assigns the same cast root here and to rootView, so
     * bgHeader and getRoot() are one object.
     */
    @NonNull
    public final RelativeLayout bgHeader;

    @NonNull
    public final ImageView btnColorBg;

    @NonNull
    public final TextView btnColorText;

    @NonNull
    public final ImageView imgNewFeature;

    private BgImageAdapterBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout bgHeader,
            @NonNull ImageView btnColorBg,
            @NonNull TextView btnColorText,
            @NonNull ImageView imgNewFeature) {
        this.rootView = rootView;
        this.bgHeader = bgHeader;
        this.btnColorBg = btnColorBg;
        this.btnColorText = btnColorText;
        this.imgNewFeature = imgNewFeature;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BgImageAdapterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BgImageAdapterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so bind receives the new root and not the parent. When
        // attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.bg_image_adapter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BgImageAdapterBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its id.
        int id;
        missingId: {
            // The cast comes before any id is written, but a break can only follow a later
            // assignment, so id is always set when the error code runs. A root of the wrong type
            // throws ClassCastException here.
            RelativeLayout bgHeader = (RelativeLayout) rootView;

            id = R.id.btn_color_bg;
            ImageView btnColorBg = ViewBindings.findChildViewById(rootView, id);
            if (btnColorBg == null) {
                break missingId;
            }

            id = R.id.btn_color_text;
            TextView btnColorText = ViewBindings.findChildViewById(rootView, id);
            if (btnColorText == null) {
                break missingId;
            }

            // For example, if both buttons are found but img_new_feature is not, id is
            // R.id.img_new_feature at the break and the message names it.
            id = R.id.img_new_feature;
            ImageView imgNewFeature = ViewBindings.findChildViewById(rootView, id);
            if (imgNewFeature == null) {
                break missingId;
            }

            return new BgImageAdapterBinding((RelativeLayout) rootView, bgHeader, btnColorBg,
                    btnColorText, imgNewFeature);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
