/*
 * Gives typed access to the card container, shaped icon and name text of
 * single_cartoontype_layout. After inflate produces the tree, bind finds each child by ID and
 * builds the binding only when all three exist; getRoot returns the root, while cartoonCard is a
 * separate descendant layout.
 */
package selfie.photo.editor.photoeditor.collagemaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import selfie.photo.editor.photoeditor.collagemaker.R;

public final class SingleCartoontypeLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout found below the root, distinct from rootView even though both have the same
   * type.
   */
  @NonNull
  public final ConstraintLayout cartoonCard;

  @NonNull
  public final ShapeableImageView cartoonIcon;

  @NonNull
  public final TextView cartoonName;

  private SingleCartoontypeLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cartoonCard, @NonNull ShapeableImageView cartoonIcon,
      @NonNull TextView cartoonName) {
    this.rootView = rootView;
    this.cartoonCard = cartoonCard;
    this.cartoonIcon = cartoonIcon;
    this.cartoonName = cartoonName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleCartoontypeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleCartoontypeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.single_cartoontype_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleCartoontypeLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each step updates id before searching, so a break leaves id naming the view that was absent;
    // with cartoon_icon missing, the exception reports that resource's full name and cartoon_Name
    // is never looked up.
    missingId: {
      id = R.id.cartoon_card;
      ConstraintLayout cartoonCard = ViewBindings.findChildViewById(rootView, id);
      if (cartoonCard == null) {
        break missingId;
      }

      id = R.id.cartoon_icon;
      ShapeableImageView cartoonIcon = ViewBindings.findChildViewById(rootView, id);
      if (cartoonIcon == null) {
        break missingId;
      }

      id = R.id.cartoon_Name;
      TextView cartoonName = ViewBindings.findChildViewById(rootView, id);
      if (cartoonName == null) {
        break missingId;
      }

      return new SingleCartoontypeLayoutBinding((ConstraintLayout) rootView, cartoonCard,
          cartoonIcon, cartoonName);
    }
    // getResourceName turns the integer ID into its package:type/entry form for the message; the
    // exception is a NullPointerException even though nothing was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
