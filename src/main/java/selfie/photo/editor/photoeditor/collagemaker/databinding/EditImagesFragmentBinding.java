/*
 * Binds edit_images_fragment, whose ConstraintLayout root contains the cross ShapeableImageView,
 * the delete_edit_image ImageView and the savedImagesRecycler RecyclerView. The inflate overloads
 * build the tree and pass its root to bind. bind resolves the three children in order and
 * constructs the binding only once all are found. The fields are final, so the binding stays tied
 * to the tree it was built from, and the root is reached through getRoot.
 */
package selfie.photo.editor.photoeditor.collagemaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import selfie.photo.editor.photoeditor.collagemaker.R;

public final class EditImagesFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView cross;

  @NonNull
  public final ImageView deleteEditImage;

  @NonNull
  public final RecyclerView savedImagesRecycler;

  private EditImagesFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView cross, @NonNull ImageView deleteEditImage,
      @NonNull RecyclerView savedImagesRecycler) {
    this.rootView = rootView;
    this.cross = cross;
    this.deleteEditImage = deleteEditImage;
    this.savedImagesRecycler = savedImagesRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditImagesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditImagesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent, but attaching happens only in the next step. A null parent
    // with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.edit_images_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditImagesFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    // The checks run cross, then delete_edit_image, then savedImagesRecycler. The first absent
    // view stops the search and is the one named.
    missingId: {
      id = R.id.cross;
      ShapeableImageView cross = ViewBindings.findChildViewById(rootView, id);
      if (cross == null) {
        break missingId;
      }

      id = R.id.delete_edit_image;
      ImageView deleteEditImage = ViewBindings.findChildViewById(rootView, id);
      if (deleteEditImage == null) {
        break missingId;
      }

      id = R.id.savedImagesRecycler;
      RecyclerView savedImagesRecycler = ViewBindings.findChildViewById(rootView, id);
      if (savedImagesRecycler == null) {
        break missingId;
      }

      // Succeeds only when the root is a ConstraintLayout; otherwise it throws ClassCastException.
      return new EditImagesFragmentBinding((ConstraintLayout) rootView, cross, deleteEditImage,
          savedImagesRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
