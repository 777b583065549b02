/*
 * Wraps single_filter, whose only required child is the filter_img ImageView under a
 * ConstraintLayout root. inflate creates the tree, and bind checks that child, returning a binding
 * or throwing.
 */
package selfie.photo.editor.photoeditor.collagemaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import selfie.photo.editor.photoeditor.collagemaker.R;

public final class SingleFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView filterImg;

  private SingleFilterBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView filterImg) {
    this.rootView = rootView;
    this.filterImg = filterImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets the parent provide layout parameters while leaving
    // the attach decision to the check below.
    View root = inflater.inflate(R.layout.single_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleFilterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Unlike the multi-view bindings, id is assigned only on the failure path, since there is
      // one lookup and no other ID it could need to report.
      ImageView filterImg = ViewBindings.findChildViewById(rootView, R.id.filter_img);
      if (filterImg == null) {
        id = R.id.filter_img;
        break missingId;
      }

      // The cast fails with ClassCastException if the given root is not a ConstraintLayout.
      return new SingleFilterBinding((ConstraintLayout) rootView, filterImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
