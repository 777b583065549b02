/*
 * Binds layout_header_category, a RelativeLayout root that holds a single title text. The root
 * itself serves as headerId, so bind needs only one id lookup. The inflate methods build the tree,
 * attach it if asked, and hand it to bind. bind returns a fully filled binding or throws.
 */
package selfie.photo.editor.photoeditor.collagemaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import selfie.photo.editor.photoeditor.collagemaker.R;

public final class LayoutHeaderCategoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout headerId;

  @NonNull
  public final TextView headerTitle;

  private LayoutHeaderCategoryBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout headerId, @NonNull TextView headerTitle) {
    this.rootView = rootView;
    this.headerId = headerId;
    this.headerTitle = headerTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHeaderCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHeaderCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_header_category, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHeaderCategoryBinding bind(@NonNull View rootView) {
    // A root that is not a RelativeLayout throws a ClassCastException here, before the title is
    // checked.
    RelativeLayout headerId = (RelativeLayout) rootView;

    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.header_title;
      // header_title is also the id used by LayoutHeaderBinding, but each binding searches only
      // under the rootView it is given.
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      // rootView and headerId end up referring to the same object.
      return new LayoutHeaderCategoryBinding((RelativeLayout) rootView, headerId, headerTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
