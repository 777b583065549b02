/*
 * Binds list_sticker_ml_item, a FrameLayout root with a single thumbnail image. The root also
 * serves as the rootLayoutMl field, so bind needs just one id lookup. Both inflate methods always
 * end in bind. bind returns a binding with every field set, or throws if the thumbnail is missing.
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

public final class ListStickerMlItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout rootLayoutMl;

  @NonNull
  public final ImageView stickerThumbnail;

  private ListStickerMlItemBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout rootLayoutMl, @NonNull ImageView stickerThumbnail) {
    this.rootView = rootView;
    this.rootLayoutMl = rootLayoutMl;
    this.stickerThumbnail = stickerThumbnail;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListStickerMlItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListStickerMlItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_sticker_ml_item, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListStickerMlItemBinding bind(@NonNull View rootView) {
    // Throws a ClassCastException at once if the root is not a FrameLayout.
    FrameLayout rootLayoutMl = (FrameLayout) rootView;

    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.sticker_thumbnail;
      ImageView stickerThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (stickerThumbnail == null) {
        break missingId;
      }

      // rootView and rootLayoutMl refer to the same view.
      return new ListStickerMlItemBinding((FrameLayout) rootView, rootLayoutMl, stickerThumbnail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name of sticker_thumbnail, the only id this block can
    // report.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
