/*
 * Binds the bottom_mode layout, a RelativeLayout item with an icon, a label and a new-feature
 * image. bind checks the icon, the label and the new-feature image in that order. It stores the
 * root both as the binding root and as bottomId. Every child is required, so a layout variant
 * without img_new_feature cannot be bound and throws a NullPointerException naming that ID.
 */
package selfie.photo.editor.photoeditor.collagemaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import selfie.photo.editor.photoeditor.collagemaker.R;

public final class BottomModeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bottomIcon;

  @NonNull
  public final TextView bottomIconName;

  @NonNull
  public final RelativeLayout bottomId;

  @NonNull
  public final ImageView imgNewFeature;

  private BottomModeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView bottomIcon,
      @NonNull TextView bottomIconName, @NonNull RelativeLayout bottomId,
      @NonNull ImageView imgNewFeature) {
    this.rootView = rootView;
    this.bottomIcon = bottomIcon;
    this.bottomIconName = bottomIconName;
    this.bottomId = bottomId;
    this.imgNewFeature = imgNewFeature;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomModeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attachment, so the caller must place getRoot in a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomModeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottom_icon;
      ImageView bottomIcon = ViewBindings.findChildViewById(rootView, id);
      if (bottomIcon == null) {
        break missingId;
      }

      id = R.id.bottom_icon_name;
      TextView bottomIconName = ViewBindings.findChildViewById(rootView, id);
      if (bottomIconName == null) {
        break missingId;
      }

      // Taking the root needs no lookup, so id still holds bottom_icon_name here; it is reassigned
      // before the next check, which keeps the error message right.
      RelativeLayout bottomId = (RelativeLayout) rootView;

      // The new-feature image is required like the others; a null result reports img_new_feature.
      id = R.id.img_new_feature;
      ImageView imgNewFeature = ViewBindings.findChildViewById(rootView, id);
      if (imgNewFeature == null) {
        break missingId;
      }

      return new BottomModeBinding((RelativeLayout) rootView, bottomIcon, bottomIconName, bottomId,
          imgNewFeature);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
