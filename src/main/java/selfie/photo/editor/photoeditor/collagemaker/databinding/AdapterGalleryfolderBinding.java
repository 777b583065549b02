/*
 * Binds the adapter_galleryfolder layout, whose root is a SquareRelativeLayout, to one image view
 * and two text views, so each item's views are found once. inflate builds the tree and calls bind.
 * bind finds iv_image, tv_folder and tv_folder2 in that order and throws at the first one absent,
 * naming its id.
 */
package selfie.photo.editor.photoeditor.collagemaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import selfie.photo.editor.photoeditor.collagemaker.R;
import selfie.photo.editor.photoeditor.collagemaker.view.SquareRelativeLayout;

public final class AdapterGalleryfolderBinding implements ViewBinding {
    /**
     * Taken by cast in bind. The layout's root element must be a SquareRelativeLayout or a
     * subclass, otherwise ClassCastException is thrown before construction.
     */
    @NonNull
    private final SquareRelativeLayout rootView;

    @NonNull
    public final ImageView ivImage;

    @NonNull
    public final TextView tvFolder;

    /**
     * Has the same type as tvFolder and differs only by the id tv_folder2. Swapping the two in the
     * constructor call would compile without complaint.
     */
    @NonNull
    public final TextView tvFolder2;

    private AdapterGalleryfolderBinding(@NonNull SquareRelativeLayout rootView,
            @NonNull ImageView ivImage,
            @NonNull TextView tvFolder,
            @NonNull TextView tvFolder2) {
        this.rootView = rootView;
        this.ivImage = ivImage;
        this.tvFolder = tvFolder;
        this.tvFolder2 = tvFolder2;
    }

    @Override
    @NonNull
    public SquareRelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdapterGalleryfolderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdapterGalleryfolderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater does not attach, so the returned view is the item root rather than the
        // parent, which only supplies layout parameters. When attachToParent is true, parent must
        // be non-null because addView is called on it.
        View root = inflater.inflate(R.layout.adapter_galleryfolder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterGalleryfolderBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its id.
        int id;
        missingId: {
            id = R.id.iv_image;
            ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
            if (ivImage == null) {
                break missingId;
            }

            id = R.id.tv_folder;
            TextView tvFolder = ViewBindings.findChildViewById(rootView, id);
            if (tvFolder == null) {
                break missingId;
            }

            id = R.id.tv_folder2;
            TextView tvFolder2 = ViewBindings.findChildViewById(rootView, id);
            if (tvFolder2 == null) {
                break missingId;
            }

            return new AdapterGalleryfolderBinding((SquareRelativeLayout) rootView, ivImage, tvFolder,
                    tvFolder2);
        }
        // If iv_image is found but tv_folder is not, id still holds R.id.tv_folder here. The
        // message names tv_folder even when tv_folder2 is also absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
