/*
 * Binds the layout_header layout, a LinearLayout root with a title text and a size text. The root
 * also serves as the headerId field: bind casts the given view once for that field and again for
 * rootView, so both fields hold the same object. Only the two text views are looked up by id. The
 * inflate methods create the tree and leave those checks to bind.
 */
package selfie.photo.editor.photoeditor.collagemaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import selfie.photo.editor.photoeditor.collagemaker.R;

public final class LayoutHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout headerId;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final TextView photoSize;

  private LayoutHeaderBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout headerId,
      @NonNull TextView headerTitle, @NonNull TextView photoSize) {
    this.rootView = rootView;
    this.headerId = headerId;
    this.headerTitle = headerTitle;
    this.photoSize = photoSize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHeaderBinding bind(@NonNull View rootView) {
    // The cast happens before any lookup, so a root of the wrong type fails with a
    // ClassCastException even if both children exist.
    LinearLayout headerId = (LinearLayout) rootView;

    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.header_title;
      // headerId comes from the cast above, so only the two text views need a lookup here.
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.photo_size;
      TextView photoSize = ViewBindings.findChildViewById(rootView, id);
      if (photoSize == null) {
        break missingId;
      }

      // The same view is passed twice, once as the root and once as headerId.
      return new LayoutHeaderBinding((LinearLayout) rootView, headerId, headerTitle, photoSize);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message names the first text view whose lookup failed, checking header_title before
    // photo_size.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
