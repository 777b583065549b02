/*
 * Binds the views of the activity_cartoon layout to final fields of one object whose root is a
 * ConstraintLayout. inflate inflates without attaching, adds the root to the parent only if asked,
 * and hands it to bind. bind finds each required child by ID in order and throws with the resource
 * name of the first one missing. The main field is the root itself rather than a looked-up child,
 * so main and getRoot return the same object.
 */
package selfie.photo.editor.photoeditor.collagemaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import selfie.photo.editor.photoeditor.collagemaker.R;

public final class ActivityCartoonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout cartoon1;

  @NonNull
  public final ImageView cartoonBack;

  @NonNull
  public final ImageView cartoonSave;

  @NonNull
  public final RecyclerView cartoonTypeRecyclerview;

  @NonNull
  public final CardView imageCard;

  @NonNull
  public final ImageView imageview;

  /**
   * Refers to the same ConstraintLayout as rootView, because bind assigns it from the root instead
   * of a child lookup.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView txtCartoon;

  private ActivityCartoonBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout cartoon1, @NonNull ImageView cartoonBack,
      @NonNull ImageView cartoonSave, @NonNull RecyclerView cartoonTypeRecyclerview,
      @NonNull CardView imageCard, @NonNull ImageView imageview, @NonNull ConstraintLayout main,
      @NonNull TextView txtCartoon) {
    this.rootView = rootView;
    this.cartoon1 = cartoon1;
    this.cartoonBack = cartoonBack;
    this.cartoonSave = cartoonSave;
    this.cartoonTypeRecyclerview = cartoonTypeRecyclerview;
    this.imageCard = imageCard;
    this.imageview = imageview;
    this.main = main;
    this.txtCartoon = txtCartoon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCartoonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCartoonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and then calls addView if requested, so the returned binding
    // always wraps the inflated root and never the parent; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_cartoon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCartoonBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: a failed lookup breaks out with id still set to the missing view's ID,
    // skipping construction and reaching the throw.
    missingId: {
      id = R.id.cartoon_1;
      LinearLayout cartoon1 = ViewBindings.findChildViewById(rootView, id);
      if (cartoon1 == null) {
        break missingId;
      }

      id = R.id.cartoon_back;
      ImageView cartoonBack = ViewBindings.findChildViewById(rootView, id);
      if (cartoonBack == null) {
        break missingId;
      }

      id = R.id.cartoon_save;
      ImageView cartoonSave = ViewBindings.findChildViewById(rootView, id);
      if (cartoonSave == null) {
        break missingId;
      }

      id = R.id.cartoon_type_recyclerview;
      RecyclerView cartoonTypeRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (cartoonTypeRecyclerview == null) {
        break missingId;
      }

      id = R.id.image_card;
      CardView imageCard = ViewBindings.findChildViewById(rootView, id);
      if (imageCard == null) {
        break missingId;
      }

      id = R.id.imageview;
      ImageView imageview = ViewBindings.findChildViewById(rootView, id);
      if (imageview == null) {
        break missingId;
      }

      // Taken from the root with no lookup or null check, so main can never trigger the
      // missing-view error; the cast fails if the root is not a ConstraintLayout.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.txt_cartoon;
      TextView txtCartoon = ViewBindings.findChildViewById(rootView, id);
      if (txtCartoon == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as main, so both fields refer to the
      // same object.
      return new ActivityCartoonBinding((ConstraintLayout) rootView, cartoon1, cartoonBack,
          cartoonSave, cartoonTypeRecyclerview, imageCard, imageview, main, txtCartoon);
    }
    // Reached only by a break; reports the first missing child, for example cartoon_save when
    // cartoon_1 and cartoon_back were found but cartoon_save was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
