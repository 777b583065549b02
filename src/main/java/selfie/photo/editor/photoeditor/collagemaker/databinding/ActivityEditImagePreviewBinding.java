/*
 * Binds eight child views of the activity_edit_image_preview layout to typed final fields, with a
 * ConstraintLayout as the root. The inflate methods inflate the layout detached, optionally add it
 * to a parent, and then pass the root to bind. bind looks up each id in a fixed order and throws
 * with the resource name of the first one missing; otherwise it builds the instance.
 */
package selfie.photo.editor.photoeditor.collagemaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import selfie.photo.editor.photoeditor.collagemaker.R;

/**
 * The constructor is private, so bind is the only way to get an instance, and all eight fields are
 * non-null in any instance a caller receives.
 */
public final class ActivityEditImagePreviewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView backArrow;

    @NonNull
    public final ShapeableImageView imageview;

    @NonNull
    public final ImageView shareFb;

    @NonNull
    public final TextView shareOn;

    @NonNull
    public final LinearLayout shareTool;

    @NonNull
    public final ImageView shareonInsta;

    @NonNull
    public final ImageView shareonMore;

    @NonNull
    public final ImageView shareonWa;

    /**
     * Only stores the references. The argument order matches the order in which bind finds the
     * views.
     */
    private ActivityEditImagePreviewBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView backArrow, @NonNull ShapeableImageView imageview,
            @NonNull ImageView shareFb, @NonNull TextView shareOn,
            @NonNull LinearLayout shareTool, @NonNull ImageView shareonInsta,
            @NonNull ImageView shareonMore, @NonNull ImageView shareonWa) {
        this.rootView = rootView;
        this.backArrow = backArrow;
        this.imageview = imageview;
        this.shareFb = shareFb;
        this.shareOn = shareOn;
        this.shareTool = shareTool;
        this.shareonInsta = shareonInsta;
        this.shareonMore = shareonMore;
        this.shareonWa = shareonWa;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityEditImagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The LayoutInflater is always called with attachToRoot false, so the inflated root, not the
     * parent, reaches bind. The parent only supplies LayoutParams.
     */
    @NonNull
    public static ActivityEditImagePreviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_edit_image_preview, parent, false);
        // When attachToParent is true, parent must not be null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityEditImagePreviewBinding bind(@NonNull View rootView) {
        int id;
        // A missing id breaks out of this block with id still set to that id, and the code after
        // the block reports it. Only the first missing id in order is reported.
        missingId: {
            id = R.id.back_arrow;
            ImageView backArrow = ViewBindings.findChildViewById(rootView, id);
            if (backArrow == null) {
                break missingId;
            }

            id = R.id.imageview;
            // The local is typed as ShapeableImageView, so a plain ImageView under this id would
            // throw ClassCastException at this assignment instead of reaching the missing-view
            // check.
            ShapeableImageView imageview = ViewBindings.findChildViewById(rootView, id);
            if (imageview == null) {
                break missingId;
            }

            id = R.id.share_fb;
            ImageView shareFb = ViewBindings.findChildViewById(rootView, id);
            if (shareFb == null) {
                break missingId;
            }

            id = R.id.share_on;
            TextView shareOn = ViewBindings.findChildViewById(rootView, id);
            if (shareOn == null) {
                break missingId;
            }

            id = R.id.share_tool;
            LinearLayout shareTool = ViewBindings.findChildViewById(rootView, id);
            if (shareTool == null) {
                break missingId;
            }

            id = R.id.shareon_insta;
            ImageView shareonInsta = ViewBindings.findChildViewById(rootView, id);
            if (shareonInsta == null) {
                break missingId;
            }

            id = R.id.shareon_more;
            ImageView shareonMore = ViewBindings.findChildViewById(rootView, id);
            if (shareonMore == null) {
                break missingId;
            }

            id = R.id.shareon_wa;
            ImageView shareonWa = ViewBindings.findChildViewById(rootView, id);
            if (shareonWa == null) {
                break missingId;
            }

            // rootView is cast to ConstraintLayout only after every child was found, so any other
            // root type fails here with ClassCastException.
            return new ActivityEditImagePreviewBinding((ConstraintLayout) rootView, backArrow,
                    imageview, shareFb, shareOn, shareTool, shareonInsta, shareonMore, shareonWa);
        }
        // The message uses the id's full resource name rather than its integer value.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
