/*
 * Binds the intro3 layout and exposes its LinearLayout root both through getRoot and as main.
 * There are no children to resolve, so bind fails only on a null root or a root of the wrong type.
 */
package selfie.photo.editor.photoeditor.collagemaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import selfie.photo.editor.photoeditor.collagemaker.R;

public final class Intro3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout main;

  private Intro3Binding(@NonNull LinearLayout rootView, @NonNull LinearLayout main) {
    this.rootView = rootView;
    this.main = main;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Intro3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Intro3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater reads layout params from parent when one is given. The view joins parent only
    // through addView when attachToParent is true.
    View root = inflater.inflate(R.layout.intro3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Intro3Binding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a null argument would yield an object
    // with null fields instead of an immediate failure.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    LinearLayout main = (LinearLayout) rootView;

    return new Intro3Binding((LinearLayout) rootView, main);
  }
}
