/*
 * Binds the item_image_120 card: a CardView root holding one ImageView, croppedImageView. inflate
 * builds the card and calls bind. bind requires cropped_image_view and otherwise throws a
 * NullPointerException naming it.
 */
package selfie.photo.editor.photoeditor.collagemaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import selfie.photo.editor.photoeditor.collagemaker.R;

public final class ItemImage120Binding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView croppedImageView;

  private ItemImage120Binding(@NonNull CardView rootView, @NonNull ImageView croppedImageView) {
    this.rootView = rootView;
    this.croppedImageView = croppedImageView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImage120Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImage120Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent while the card stays detached. It is attached only when
    // attachToParent is true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_image_120, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImage120Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.cropped_image_view;
      ImageView croppedImageView = ViewBindings.findChildViewById(rootView, id);
      if (croppedImageView == null) {
        break missingId;
      }

      // The root is cast to CardView only after the image is found, so a missing image is reported
      // first.
      return new ItemImage120Binding((CardView) rootView, croppedImageView);
    }
    // Only the cropped_image_view lookup can break out, so the message always names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
