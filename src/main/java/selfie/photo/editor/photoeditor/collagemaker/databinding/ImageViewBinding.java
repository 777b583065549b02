/*
 * Binds the image_view screen: a RelativeLayout root holding a PhotoView for the image, an
 * ImageView named imgComingSoon, and a Toolbar. inflate builds the tree and delegates to bind.
 * bind looks the three children up in a fixed order and throws on the first one absent, so every
 * instance holds all three non-null views.
 */
package selfie.photo.editor.photoeditor.collagemaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;

import selfie.photo.editor.photoeditor.collagemaker.R;

public final class ImageViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PhotoView imageView;

  @NonNull
  public final ImageView imgComingSoon;

  @NonNull
  public final Toolbar toolbar;

  private ImageViewBinding(@NonNull RelativeLayout rootView, @NonNull PhotoView imageView,
      @NonNull ImageView imgComingSoon, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.imgComingSoon = imgComingSoon;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params during inflation. Attachment happens separately and only
    // on request, which requires a non-null parent.
    View root = inflater.inflate(R.layout.image_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in the order image_view, img_coming_soon, toolbar. Whichever fails first sets
      // the id that ends up in the message.
      id = R.id.image_view;
      PhotoView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.img_coming_soon;
      ImageView imgComingSoon = ViewBindings.findChildViewById(rootView, id);
      if (imgComingSoon == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ImageViewBinding((RelativeLayout) rootView, imageView, imgComingSoon, toolbar);
    }
    // For example, with the PhotoView found but both img_coming_soon and toolbar absent, the
    // message names img_coming_soon and the toolbar is never searched for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
