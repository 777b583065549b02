/*
 * Gathers the children of the fragment_cartoon layout into one object, with a typed, non-null
 * field for each required view, so callers do not repeat view lookups. Both inflate overloads end
 * in bind, and a caller holding an already inflated view can call bind directly. bind looks up all
 * seven children in a fixed order and calls the private constructor only when every lookup
 * succeeds. The root must be a ConstraintLayout, and a missing child stops binding with an
 * exception that names its resource.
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

public final class FragmentCartoonBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; every public field below is a view inside
   * it.
   */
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

  @NonNull
  public final TextView txtCartoon;

  /**
   * Private, so bind is the only way to get an instance, and the fields are set only after all
   * seven lookups have succeeded.
   */
  private FragmentCartoonBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout cartoon1, @NonNull ImageView cartoonBack, @NonNull ImageView cartoonSave,
      @NonNull RecyclerView cartoonTypeRecyclerview, @NonNull CardView imageCard,
      @NonNull ImageView imageview, @NonNull TextView txtCartoon) {
    this.rootView = rootView;
    this.cartoon1 = cartoon1;
    this.cartoonBack = cartoonBack;
    this.cartoonSave = cartoonSave;
    this.cartoonTypeRecyclerview = cartoonTypeRecyclerview;
    this.imageCard = imageCard;
    this.imageview = imageview;
    this.txtCartoon = txtCartoon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCartoonBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is attached to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCartoonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout params; attaching
    // happens below, which means parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_cartoon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCartoonBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step sets id before it searches, so when a break leaves this block, id still holds the
    // first missing child's ID; for example, if cartoon_1 is found but cartoon_back is not, the
    // exception names cartoon_back and the later IDs are never checked.
    missingId: {
      id = R.id.cartoon_1;
      // findChildViewById searches the views inside rootView. If a view has this ID but a
      // different type, the assignment fails with a ClassCastException rather than taking the
      // break.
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

      id = R.id.txt_cartoon;
      TextView txtCartoon = ViewBindings.findChildViewById(rootView, id);
      if (txtCartoon == null) {
        break missingId;
      }

      // This line runs only when all seven lookups found a view. The cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new FragmentCartoonBinding((ConstraintLayout) rootView, cartoon1, cartoonBack,
          cartoonSave, cartoonTypeRecyclerview, imageCard, imageview, txtCartoon);
    }
    // getResourceName turns the numeric ID into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
