/*
 * Binds the blur_bg_image_mode layout, a RelativeLayout row with an icon and a name label. inflate
 * creates the tree and passes it to bind, which finds the two children by ID. bind exposes the
 * root twice, through getRoot and as idBlurHeader. A missing child stops binding with a
 * NullPointerException naming the absent ID.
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

public final class BlurBgImageModeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView blurIconImage;

  @NonNull
  public final TextView blurItemName;

  @NonNull
  public final RelativeLayout idBlurHeader;

  private BlurBgImageModeBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView blurIconImage, @NonNull TextView blurItemName,
      @NonNull RelativeLayout idBlurHeader) {
    this.rootView = rootView;
    this.blurIconImage = blurIconImage;
    this.blurItemName = blurItemName;
    this.idBlurHeader = idBlurHeader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlurBgImageModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlurBgImageModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent with false lets the root take layout params from parent while leaving
    // attachment to the addView call below.
    View root = inflater.inflate(R.layout.blur_bg_image_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlurBgImageModeBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before the null check, so the break reaches the error path
    // with the right name; if both children are missing, the icon is reported.
    missingId: {
      id = R.id.blur_icon_image;
      ImageView blurIconImage = ViewBindings.findChildViewById(rootView, id);
      if (blurIconImage == null) {
        break missingId;
      }

      id = R.id.blur_item_name;
      TextView blurItemName = ViewBindings.findChildViewById(rootView, id);
      if (blurItemName == null) {
        break missingId;
      }

      // The root itself is the header, so nothing can be missing here; a root that is not a
      // RelativeLayout throws ClassCastException instead.
      RelativeLayout idBlurHeader = (RelativeLayout) rootView;

      return new BlurBgImageModeBinding((RelativeLayout) rootView, blurIconImage, blurItemName,
          idBlurHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
