/*
 * Binds layout_list_color_picker, a RelativeLayout root with one child of plain View type. The
 * inflate methods create the tree, attach it if asked, and then call bind. bind finds that child
 * by id and returns a binding holding the root and child, or throws a NullPointerException naming
 * color_view if the child is absent.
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

public final class LayoutListColorPickerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This field is typed as View, so only the methods of the base view class are available without
   * a cast.
   */
  @NonNull
  public final View colorView;

  private LayoutListColorPickerBinding(@NonNull RelativeLayout rootView, @NonNull View colorView) {
    this.rootView = rootView;
    this.colorView = colorView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutListColorPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates standalone with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutListColorPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_list_color_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutListColorPickerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.color_view;
      // The lookup asks only for a View, so any child type with this id passes, unlike the
      // narrower ImageView or TextView lookups in the other bindings.
      View colorView = ViewBindings.findChildViewById(rootView, id);
      if (colorView == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or the cast throws.
      return new LayoutListColorPickerBinding((RelativeLayout) rootView, colorView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
