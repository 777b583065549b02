/*
 * Binds list_blur_shape_item, a FrameLayout root that holds a shape thumbnail image and a
 * container view. The root also fills the rootLayoutShape field, so bind casts it once for that
 * field and looks up only the two children by id. The inflate overloads create the tree, attach it
 * to a parent if asked, and return whatever bind produces.
 */
package selfie.photo.editor.photoeditor.collagemaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import selfie.photo.editor.photoeditor.collagemaker.R;

public final class ListBlurShapeItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout rootLayoutShape;

  @NonNull
  public final ImageView shapeThumbnail;

  /**
   * Held as a plain View, so any view type with this id passes the lookup.
   */
  @NonNull
  public final View viewShapeContainer;

  private ListBlurShapeItemBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout rootLayoutShape, @NonNull ImageView shapeThumbnail,
      @NonNull View viewShapeContainer) {
    this.rootView = rootView;
    this.rootLayoutShape = rootLayoutShape;
    this.shapeThumbnail = shapeThumbnail;
    this.viewShapeContainer = viewShapeContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListBlurShapeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListBlurShapeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_blur_shape_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListBlurShapeItemBinding bind(@NonNull View rootView) {
    // The cast runs first, so a root that is not a FrameLayout throws a ClassCastException before
    // either child is checked.
    FrameLayout rootLayoutShape = (FrameLayout) rootView;

    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.shape_thumbnail;
      // If this lookup fails, id names shape_thumbnail and the container is never looked up.
      ImageView shapeThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (shapeThumbnail == null) {
        break missingId;
      }

      id = R.id.view_shape_container;
      View viewShapeContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewShapeContainer == null) {
        break missingId;
      }

      // rootView and rootLayoutShape receive the same object.
      return new ListBlurShapeItemBinding((FrameLayout) rootView, rootLayoutShape, shapeThumbnail,
          viewShapeContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
