/*
 * Binds the activity_main layout's toolbar, app bar, fragment container and ad header to typed
 * final fields, with a RelativeLayout as the root. The inflate methods inflate the layout
 * detached, optionally attach it, and then call bind. bind finds four children by id, throws on
 * the first one missing, and reuses rootView itself for the root field.
 */
package selfie.photo.editor.photoeditor.collagemaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import selfie.photo.editor.photoeditor.collagemaker.R;

public final class ActivityMainBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout adHeader;

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final FragmentContainerView fragmentPlaceholder;

    /**
     * Always the same object as rootView. It is filled from the layout's own root, not by an id
     * lookup.
     */
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final Toolbar toolbar;

    /**
     * The constructor is private, so instances exist only after bind has checked all four lookups.
     */
    private ActivityMainBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout adHeader,
            @NonNull AppBarLayout appBarLayout, @NonNull FragmentContainerView fragmentPlaceholder,
            @NonNull RelativeLayout root, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.adHeader = adHeader;
        this.appBarLayout = appBarLayout;
        this.fragmentPlaceholder = fragmentPlaceholder;
        this.root = root;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The LayoutInflater is called with attachToRoot false so that bind gets the inflated root
        // rather than the parent. The parent is used only for LayoutParams.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        // This branch needs a non-null parent; with null, addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        int id;
        // The four lookups run in order, and the first null one breaks out with id naming it.
        missingId: {
            id = R.id.ad_header;
            RelativeLayout adHeader = ViewBindings.findChildViewById(rootView, id);
            if (adHeader == null) {
                break missingId;
            }

            id = R.id.app_bar_layout;
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = R.id.fragment_placeholder;
            FragmentContainerView fragmentPlaceholder = ViewBindings.findChildViewById(rootView, id);
            if (fragmentPlaceholder == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The layout's root view is itself the "root" view
            RelativeLayout root = (RelativeLayout) rootView;
            // rootView is passed twice, so getRoot and the root field return the same
            // RelativeLayout. root is not looked up with findChildViewById, because that call
            // searches only beneath rootView and would never match rootView itself.
            return new ActivityMainBinding((RelativeLayout) rootView, adHeader, appBarLayout,
                    fragmentPlaceholder, root, toolbar);
        }
        // The id is reported by its full resource name, and only for the first view that was
        // missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
