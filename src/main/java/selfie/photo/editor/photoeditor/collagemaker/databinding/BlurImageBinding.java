/*
 * Binds the blur_image layout, a LinearLayout holding one seek bar with ID blur. bind finds that
 * seek bar, then reuses the root as blurId, so getRoot and blurId return the same view. Both
 * inflate overloads end in bind.
 */
package selfie.photo.editor.photoeditor.collagemaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import selfie.photo.editor.photoeditor.collagemaker.R;

public final class BlurImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SeekBar blur;

  @NonNull
  public final LinearLayout blurId;

  private BlurImageBinding(@NonNull LinearLayout rootView, @NonNull SeekBar blur,
      @NonNull LinearLayout blurId) {
    this.rootView = rootView;
    this.blur = blur;
    this.blurId = blurId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlurImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlurImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root itself, which bind needs; attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.blur_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlurImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.blur;
      // findChildViewById skips rootView itself and searches only below it, so a null result here
      // sends control to the error path with id set to blur.
      SeekBar blur = ViewBindings.findChildViewById(rootView, id);
      if (blur == null) {
        break missingId;
      }

      // The root doubles as blurId, so this step adds no lookup and cannot fail.
      LinearLayout blurId = (LinearLayout) rootView;

      return new BlurImageBinding((LinearLayout) rootView, blur, blurId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
