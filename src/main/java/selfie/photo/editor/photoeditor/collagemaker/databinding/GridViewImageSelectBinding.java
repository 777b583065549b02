/*
 * Binds one grid cell for image selection: a CardView root holding an image and a text view for
 * the selection position. inflate builds the cell and hands it to bind. bind resolves the image
 * first and the position text second, and stops at the first one missing. imageId and the root
 * field refer to the same CardView.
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

public final class GridViewImageSelectBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView imageId;

  @NonNull
  public final ImageView imageViewImageSelect;

  @NonNull
  public final TextView txtSelectedPos;

  private GridViewImageSelectBinding(@NonNull CardView rootView, @NonNull CardView imageId,
      @NonNull ImageView imageViewImageSelect, @NonNull TextView txtSelectedPos) {
    this.rootView = rootView;
    this.imageId = imageId;
    this.imageViewImageSelect = imageViewImageSelect;
    this.txtSelectedPos = txtSelectedPos;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static GridViewImageSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GridViewImageSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the cell layout params suited to that
    // container. Adapters usually pass false and let the container add the cell later.
    View root = inflater.inflate(R.layout.grid_view_image_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GridViewImageSelectBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    CardView imageId = (CardView) rootView;

    int id;
    missingId: {
      id = R.id.image_view_image_select;
      ImageView imageViewImageSelect = ViewBindings.findChildViewById(rootView, id);
      if (imageViewImageSelect == null) {
        break missingId;
      }

      id = R.id.txt_selected_pos;
      TextView txtSelectedPos = ViewBindings.findChildViewById(rootView, id);
      if (txtSelectedPos == null) {
        break missingId;
      }

      return new GridViewImageSelectBinding((CardView) rootView, imageId, imageViewImageSelect,
          txtSelectedPos);
    }
    // Turns the numeric id of the failed lookup into its resource name. If the image is present
    // but txt_selected_pos is absent, the message names txt_selected_pos.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
