/*
 * Binds the view_icon_collage layout. bind looks up four required children of a RelativeLayout
 * root by ID and passes them, with the root, to the private constructor. inflate inflates the
 * layout, optionally adds it to the parent, and then calls bind. A missing child raises a
 * NullPointerException that names it, so a returned binding never has a null field.
 */
package selfie.photo.editor.photoeditor.collagemaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import selfie.photo.editor.photoeditor.collagemaker.R;
import selfie.photo.editor.photoeditor.collagemaker.collage.view.ShadowBackgroundView;
import selfie.photo.editor.photoeditor.collagemaker.libs.GraphImageView;

public final class ViewIconCollageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final GraphImageView bgImage;

  @NonNull
  public final RelativeLayout conteneur;

  @NonNull
  public final ShadowBackgroundView iconShadowView;

  @NonNull
  public final GraphImageView selectedMask;

  private ViewIconCollageBinding(@NonNull RelativeLayout rootView, @NonNull GraphImageView bgImage,
      @NonNull RelativeLayout conteneur, @NonNull ShadowBackgroundView iconShadowView,
      @NonNull GraphImageView selectedMask) {
    this.rootView = rootView;
    this.bgImage = bgImage;
    this.conteneur = conteneur;
    this.iconShadowView = iconShadowView;
    this.selectedMask = selectedMask;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewIconCollageBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root; the caller must add it to a view hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewIconCollageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters during inflation, but attachment is deferred to
    // addView. A true attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.view_icon_collage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewIconCollageBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its ID left in id.
    int id;
    // Checks run in the order bg_image, conteneur, icon_shadow_view, selected_mask. If conteneur
    // and selected_mask are both absent, only conteneur is reported.
    missingId: {
      id = R.id.bg_image;
      GraphImageView bgImage = ViewBindings.findChildViewById(rootView, id);
      if (bgImage == null) {
        break missingId;
      }

      id = R.id.conteneur;
      RelativeLayout conteneur = ViewBindings.findChildViewById(rootView, id);
      if (conteneur == null) {
        break missingId;
      }

      id = R.id.icon_shadow_view;
      ShadowBackgroundView iconShadowView = ViewBindings.findChildViewById(rootView, id);
      if (iconShadowView == null) {
        break missingId;
      }

      id = R.id.selected_mask;
      GraphImageView selectedMask = ViewBindings.findChildViewById(rootView, id);
      if (selectedMask == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed. The RelativeLayout cast comes last and throws
      // ClassCastException for another root type.
      return new ViewIconCollageBinding((RelativeLayout) rootView, bgImage, conteneur,
          iconShadowView, selectedMask);
    }
    // id is set before each lookup, so after a break it always names the child that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
