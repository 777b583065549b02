/*
 * Wraps one inflated thumbnail list item and holds typed references to its FrameLayout root and
 * four child views, so callers never look them up again. Both inflate overloads end in bind, which
 * looks up each child by id in a fixed order. It either builds the binding or throws, naming the
 * first id it could not find. The root fills two fields: the private rootView behind getRoot and
 * the public rootLayout point at the same object.
 */
package selfie.photo.editor.photoeditor.collagemaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.wysaid.view.ImageGLSurfaceView;

import selfie.photo.editor.photoeditor.collagemaker.R;
import selfie.photo.editor.photoeditor.collagemaker.libs.GraphImageView;

public final class ListThumbnailItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final GraphImageView bgIconImageMask;

  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final ImageGLSurfaceView thumbnail;

  @NonNull
  public final TextView thumbnailFilter;

  @NonNull
  public final ImageView thumbnailImg;

  /**
   * Private, so bind is the only caller, and bind null-checks every lookup first; every public
   * field is therefore non-null for the life of the binding.
   */
  private ListThumbnailItemBinding(@NonNull FrameLayout rootView,
      @NonNull GraphImageView bgIconImageMask, @NonNull FrameLayout rootLayout,
      @NonNull ImageGLSurfaceView thumbnail, @NonNull TextView thumbnailFilter,
      @NonNull ImageView thumbnailImg) {
    this.rootView = rootView;
    this.bgIconImageMask = bgIconImageMask;
    this.rootLayout = rootLayout;
    this.thumbnail = thumbnail;
    this.thumbnailFilter = thumbnailFilter;
    this.thumbnailImg = thumbnailImg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListThumbnailItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListThumbnailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from parent while still
    // returning the item root; the later addView attaches it without changing that return value.
    // With attachToParent true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.list_thumbnail_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListThumbnailItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bg_icon_image_mask;
      GraphImageView bgIconImageMask = ViewBindings.findChildViewById(rootView, id);
      if (bgIconImageMask == null) {
        break missingId;
      }

      // The root itself fills this field, so it is cast rather than searched among the children; a
      // root that is not a FrameLayout fails here with ClassCastException.
      FrameLayout rootLayout = (FrameLayout) rootView;

      id = R.id.thumbnail;
      ImageGLSurfaceView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.thumbnailFilter;
      TextView thumbnailFilter = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailFilter == null) {
        break missingId;
      }

      id = R.id.thumbnail_img;
      ImageView thumbnailImg = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailImg == null) {
        break missingId;
      }

      return new ListThumbnailItemBinding((FrameLayout) rootView, bgIconImageMask, rootLayout,
          thumbnail, thumbnailFilter, thumbnailImg);
    }
    // Example: if the thumbnail lookup fails, id still holds R.id.thumbnail, the message ends in
    // id/thumbnail, and thumbnailFilter and thumbnail_img are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
