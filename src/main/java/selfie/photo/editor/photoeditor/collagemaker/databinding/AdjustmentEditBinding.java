/*
 * Binds the adjustment_edit layout, a LinearLayout root holding another LinearLayout and three
 * HRecycler lists, so callers reach them by field instead of by id. inflate creates the tree and
 * passes its root to bind. bind finds adjust_layout, edit_mode, frame_list and text_option in
 * turn, then stores them; a missing one ends with an exception naming its id.
 */
package selfie.photo.editor.photoeditor.collagemaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import selfie.photo.editor.photoeditor.collagemaker.R;
import selfie.photo.editor.photoeditor.collagemaker.utils.HRecycler;

public final class AdjustmentEditBinding implements ViewBinding {
    /**
     * The root LinearLayout, distinct from adjustLayout, which is a child found by the id
     * adjust_layout. The two are separate views even though they share a type.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout adjustLayout;

    /**
     * Its id, edit_mode, is also used by the collage screen binding. Lookups here search only
     * below this root, so that other view is never picked up.
     */
    @NonNull
    public final HRecycler editMode;

    @NonNull
    public final HRecycler frameList;

    @NonNull
    public final HRecycler textOption;

    private AdjustmentEditBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout adjustLayout,
            @NonNull HRecycler editMode, @NonNull HRecycler frameList, @NonNull HRecycler textOption) {
        this.rootView = rootView;
        this.adjustLayout = adjustLayout;
        this.editMode = editMode;
        this.frameList = frameList;
        this.textOption = textOption;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdjustmentEditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdjustmentEditBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so that bind receives the new root and not the parent. When
        // attaching is requested, parent must be non-null.
        View root = inflater.inflate(R.layout.adjustment_edit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdjustmentEditBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its id.
        int id;
        missingId: {
            id = R.id.adjust_layout;
            LinearLayout adjustLayout = ViewBindings.findChildViewById(rootView, id);
            if (adjustLayout == null) {
                break missingId;
            }

            id = R.id.edit_mode;
            HRecycler editMode = ViewBindings.findChildViewById(rootView, id);
            if (editMode == null) {
                break missingId;
            }

            id = R.id.frame_list;
            HRecycler frameList = ViewBindings.findChildViewById(rootView, id);
            if (frameList == null) {
                break missingId;
            }

            id = R.id.text_option;
            HRecycler textOption = ViewBindings.findChildViewById(rootView, id);
            if (textOption == null) {
                break missingId;
            }

            // The root is cast to LinearLayout, so a different root element type fails with
            // ClassCastException.
            return new AdjustmentEditBinding((LinearLayout) rootView, adjustLayout, editMode, frameList,
                    textOption);
        }
        // For example, if adjust_layout and edit_mode are found but frame_list is not, id is
        // R.id.frame_list here, and text_option is never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
