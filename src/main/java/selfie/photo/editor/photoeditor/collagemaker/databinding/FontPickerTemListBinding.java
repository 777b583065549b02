/*
 * Binds font_picker_tem_list, whose RelativeLayout root is exposed both through getRoot and as the
 * colorPickerId field, alongside the color_picker_view TextView. bind looks up only that one child
 * and takes the root as it is.
 */
package selfie.photo.editor.photoeditor.collagemaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import selfie.photo.editor.photoeditor.collagemaker.R;

public final class FontPickerTemListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout colorPickerId;

  @NonNull
  public final TextView colorPickerView;

  private FontPickerTemListBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout colorPickerId, @NonNull TextView colorPickerView) {
    this.rootView = rootView;
    this.colorPickerId = colorPickerId;
    this.colorPickerView = colorPickerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FontPickerTemListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FontPickerTemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.font_picker_tem_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FontPickerTemListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast happens before the lookup, so a root that is not a RelativeLayout throws
      // ClassCastException even when the child exists.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.color_picker_view;
      TextView colorPickerView = ViewBindings.findChildViewById(rootView, id);
      if (colorPickerView == null) {
        break missingId;
      }

      // The root is passed twice, so colorPickerId and getRoot return the same object. No lookup
      // is made for colorPickerId, so it can never be reported missing; only color_picker_view can
      // trigger the exception.
      return new FontPickerTemListBinding(rootLayout, rootLayout, colorPickerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
