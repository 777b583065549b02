/*
 * Binds the activity_splash layout, whose ConstraintLayout root holds one required
 * MaterialTextView, to a typed field. The inflate methods inflate the layout detached, optionally
 * add it to a parent, and call bind. bind throws with the id's resource name if pleasewait is
 * absent beneath the root.
 */
package selfie.photo.editor.photoeditor.collagemaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import selfie.photo.editor.photoeditor.collagemaker.R;

public final class ActivitySplashBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialTextView pleasewait;

    /**
     * Private, so bind is the only way to build an instance, and only after pleasewait was found.
     */
    private ActivitySplashBinding(@NonNull ConstraintLayout rootView,
            @NonNull MaterialTextView pleasewait) {
        this.rootView = rootView;
        this.pleasewait = pleasewait;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The LayoutInflater is always called with attachToRoot false, so bind receives the
        // layout's root. A non-null parent is required when attachToParent is true, or addView
        // throws NullPointerException.
        View root = inflater.inflate(R.layout.activity_splash, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySplashBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.pleasewait;
            MaterialTextView pleasewait = ViewBindings.findChildViewById(rootView, id);
            if (pleasewait == null) {
                break missingId;
            }

            // The ConstraintLayout cast comes after the lookup, so a root of another type throws
            // ClassCastException here.
            return new ActivitySplashBinding((ConstraintLayout) rootView, pleasewait);
        }
        // Reached only when pleasewait is missing. The message names the id in package:type/entry
        // form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
