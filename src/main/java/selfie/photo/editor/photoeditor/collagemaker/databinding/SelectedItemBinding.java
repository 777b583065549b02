/*
 * Binds the selected_item layout, a RelativeLayout root with close and image_item_view image
 * views, to typed fields. bind looks up the two children and throws naming the first one absent.
 * selectedItemId is not looked up but is the root itself, so it and getRoot() are the same object.
 * Both inflate overloads delegate to bind after inflating.
 */
package selfie.photo.editor.photoeditor.collagemaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import selfie.photo.editor.photoeditor.collagemaker.R;

public final class SelectedItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView imageItemView;

  @NonNull
  public final RelativeLayout selectedItemId;

  /**
   * Called only from bind, with the root passed as both rootView and selectedItemId.
   */
  private SelectedItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView close,
      @NonNull ImageView imageItemView, @NonNull RelativeLayout selectedItemId) {
    this.rootView = rootView;
    this.close = close;
    this.imageItemView = imageItemView;
    this.selectedItemId = selectedItemId;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectedItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes this return the root itself, which both bind and the selectedItemId
    // field depend on.
    View root = inflater.inflate(R.layout.selected_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectedItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If close is found but image_item_view is not, the second check breaks out and the
      // exception names R.id.image_item_view. The root step has no id, so it is never the one
      // reported.
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.image_item_view;
      ImageView imageItemView = ViewBindings.findChildViewById(rootView, id);
      if (imageItemView == null) {
        break missingId;
      }

      // The root layout itself is the selected_item_id view
      RelativeLayout selectedItemId = (RelativeLayout) rootView;

      return new SelectedItemBinding((RelativeLayout) rootView, close, imageItemView,
          selectedItemId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
