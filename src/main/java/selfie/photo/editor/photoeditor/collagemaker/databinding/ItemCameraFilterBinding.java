/*
 * Binds one camera filter thumbnail: a CardView root with a TextView named thumbnailFilter and an
 * ImageView for the preview. inflate creates the item and delegates to bind, which checks
 * thumbnailFilter and then thumbnail_img. It throws on the first one missing. rootLayout is the
 * root CardView itself, so the two fields always alias.
 */
package selfie.photo.editor.photoeditor.collagemaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import selfie.photo.editor.photoeditor.collagemaker.R;

public final class ItemCameraFilterBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView rootLayout;

  @NonNull
  public final TextView thumbnailFilter;

  @NonNull
  public final ImageView thumbnailImg;

  private ItemCameraFilterBinding(@NonNull CardView rootView, @NonNull CardView rootLayout,
      @NonNull TextView thumbnailFilter, @NonNull ImageView thumbnailImg) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.thumbnailFilter = thumbnailFilter;
    this.thumbnailImg = thumbnailImg;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCameraFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCameraFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater takes layout params from parent but leaves the item detached. Only addView
    // attaches it, and that call needs a non-null parent.
    View root = inflater.inflate(R.layout.item_camera_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCameraFilterBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    CardView rootLayout = (CardView) rootView;

    int id;
    missingId: {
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

      return new ItemCameraFilterBinding((CardView) rootView, rootLayout, thumbnailFilter,
          thumbnailImg);
    }
    // id keeps the value of the lookup that broke out. If thumbnailFilter exists but thumbnail_img
    // does not, the message names thumbnail_img.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
