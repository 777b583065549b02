/*
 * Gives the available_filter_item layout, which consists of a single ImageView, the binding
 * interface. bind performs no child lookups; the root itself fills both the root and the field.
 */
package selfie.photo.editor.photoeditor.collagemaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import selfie.photo.editor.photoeditor.collagemaker.R;

public final class AvailableFilterItemBinding implements ViewBinding {
    @NonNull
    private final ImageView rootView;

    /**
     * The same object as rootView: bind passes the root for both, so getRoot() and imageFilterItem
     * refer to one ImageView.
     */
    @NonNull
    public final ImageView imageFilterItem;

    private AvailableFilterItemBinding(@NonNull ImageView rootView,
            @NonNull ImageView imageFilterItem) {
        this.rootView = rootView;
        this.imageFilterItem = imageFilterItem;
    }

    @Override
    @NonNull
    public ImageView getRoot() {
        return rootView;
    }

    @NonNull
    public static AvailableFilterItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AvailableFilterItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.available_filter_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AvailableFilterItemBinding bind(@NonNull View rootView) {
        // @NonNull is not enforced at run time, so this explicit check makes a null argument fail
        // at once with the message rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any other type fails here with ClassCastException, since no id lookup takes
        // place.
        ImageView imageFilterItem = (ImageView) rootView;

        return new AvailableFilterItemBinding((ImageView) rootView, imageFilterItem);
    }
}
