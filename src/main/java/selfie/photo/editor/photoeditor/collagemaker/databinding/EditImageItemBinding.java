/*
 * Binds the edit_image_item layout, keeping its ConstraintLayout root, the edit_image
 * ShapeableImageView and the select_icon ImageView in final fields. inflate delegates to bind,
 * which looks up both children by id and throws naming whichever is missing first. The result
 * stays fixed to the one view tree it was built from.
 */
package selfie.photo.editor.photoeditor.collagemaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import selfie.photo.editor.photoeditor.collagemaker.R;

public final class EditImageItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView editImage;

  @NonNull
  public final ImageView selectIcon;

  private EditImageItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView editImage, @NonNull ImageView selectIcon) {
    this.rootView = rootView;
    this.editImage = editImage;
    this.selectIcon = selectIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params. Attaching is done by addView below when requested,
    // and that call needs a non-null parent.
    View root = inflater.inflate(R.layout.edit_image_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditImageItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      // edit_image is checked before select_icon, so if both are absent only edit_image is
      // reported.
      id = R.id.edit_image;
      ShapeableImageView editImage = ViewBindings.findChildViewById(rootView, id);
      if (editImage == null) {
        break missingId;
      }

      id = R.id.select_icon;
      ImageView selectIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectIcon == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException if the layout root is of another
      // type.
      return new EditImageItemBinding((ConstraintLayout) rootView, editImage, selectIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
