/*
 * Wraps the fragment_new layout, whose root must be a FrameLayout. No child ids are looked up, so
 * the binding holds only that root. inflate builds the view and bind checks and casts it.
 */
package selfie.photo.editor.photoeditor.collagemaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import selfie.photo.editor.photoeditor.collagemaker.R;

public final class FragmentNewBinding implements ViewBinding {
  /**
   * Typed as FrameLayout rather than View, so getRoot returns it without a cast.
   */
  @NonNull
  private final FrameLayout rootView;

  private FragmentNewBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching is done afterwards, so root stays the
    // inflated FrameLayout itself.
    View root = inflater.inflate(R.layout.fragment_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewBinding bind(@NonNull View rootView) {
    // This runtime check is needed because @NonNull does not stop callers from passing null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the bound view is not a FrameLayout.
    return new FragmentNewBinding((FrameLayout) rootView);
  }
}
