/*
 * Binds single_template_layput, a layout whose root is itself the ShapeableImageView. No child
 * lookup happens: bind casts the root and stores the same object twice, as rootView and
 * templateImage.
 */
package selfie.photo.editor.photoeditor.collagemaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

import selfie.photo.editor.photoeditor.collagemaker.R;

public final class SingleTemplateLayputBinding implements ViewBinding {
  @NonNull
  private final ShapeableImageView rootView;

  /**
   * Same instance as rootView, so changes made through either reference affect the one view.
   */
  @NonNull
  public final ShapeableImageView templateImage;

  private SingleTemplateLayputBinding(@NonNull ShapeableImageView rootView,
      @NonNull ShapeableImageView templateImage) {
    this.rootView = rootView;
    this.templateImage = templateImage;
  }

  @Override
  @NonNull
  public ShapeableImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleTemplateLayputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleTemplateLayputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.single_template_layput, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleTemplateLayputBinding bind(@NonNull View rootView) {
    // An explicit null check replaces the missing-ID path, since with no children to find, the
    // only failure left is a null root; the message is the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails here with ClassCastException.
    ShapeableImageView templateImage = (ShapeableImageView) rootView;

    return new SingleTemplateLayputBinding((ShapeableImageView) rootView, templateImage);
  }
}
