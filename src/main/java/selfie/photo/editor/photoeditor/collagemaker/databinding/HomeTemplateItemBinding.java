/*
 * Binds the home template card: a CardView root with a single ShapeableImageView. inflate builds
 * the card and calls bind. bind requires image_template to exist and otherwise throws a
 * NullPointerException carrying that view's resource name.
 */
package selfie.photo.editor.photoeditor.collagemaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import selfie.photo.editor.photoeditor.collagemaker.R;

public final class HomeTemplateItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ShapeableImageView imageTemplate;

  private HomeTemplateItemBinding(@NonNull CardView rootView,
      @NonNull ShapeableImageView imageTemplate) {
    this.rootView = rootView;
    this.imageTemplate = imageTemplate;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeTemplateItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeTemplateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only addView attaches the card, so callers in a list pass attachToParent false and let the
    // container attach it.
    View root = inflater.inflate(R.layout.home_template_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeTemplateItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.image_template;
      ShapeableImageView imageTemplate = ViewBindings.findChildViewById(rootView, id);
      if (imageTemplate == null) {
        break missingId;
      }

      // The root is cast to CardView only after the image is found, so a missing image is reported
      // before a wrong root type would be.
      return new HomeTemplateItemBinding((CardView) rootView, imageTemplate);
    }
    // id can only be R.id.image_template here, because that is the only lookup that can break out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
