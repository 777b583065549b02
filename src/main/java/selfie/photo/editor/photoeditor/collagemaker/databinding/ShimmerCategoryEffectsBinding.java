/*
 * Binds the shimmer_category_effects layout, exposing its three CardView children so callers can
 * show or style them as a group. inflate builds the tree and defers to bind, which checks
 * item_layout, item_layout2 and item_layout3 in that order and fails on the first one absent.
 */
package selfie.photo.editor.photoeditor.collagemaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import selfie.photo.editor.photoeditor.collagemaker.R;

public final class ShimmerCategoryEffectsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView itemLayout;

  @NonNull
  public final CardView itemLayout2;

  @NonNull
  public final CardView itemLayout3;

  private ShimmerCategoryEffectsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView itemLayout, @NonNull CardView itemLayout2, @NonNull CardView itemLayout3) {
    this.rootView = rootView;
    this.itemLayout = itemLayout;
    this.itemLayout2 = itemLayout2;
    this.itemLayout3 = itemLayout3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerCategoryEffectsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShimmerCategoryEffectsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; the root is added by hand below, so
    // attachToParent may be true only when parent is non-null.
    View root = inflater.inflate(R.layout.shimmer_category_effects, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShimmerCategoryEffectsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order; if item_layout2 is missing, id already holds R.id.item_layout2
    // when the break jumps out, and item_layout3 is never searched.
    missingId: {
      id = R.id.item_layout;
      CardView itemLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout == null) {
        break missingId;
      }

      id = R.id.item_layout2;
      CardView itemLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout2 == null) {
        break missingId;
      }

      id = R.id.item_layout3;
      CardView itemLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout3 == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type makes this
      // throw ClassCastException rather than the missing-view error.
      return new ShimmerCategoryEffectsBinding((ConstraintLayout) rootView, itemLayout, itemLayout2,
          itemLayout3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
