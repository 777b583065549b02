/*
 * Binds the layout_adjust_filter layout, a FrameLayout root around a single SeekBar. The inflate
 * methods create the tree and pass it to bind. bind either finds the SeekBar by id and returns a
 * binding holding both views, or throws a NullPointerException that names the missing id.
 */
package selfie.photo.editor.photoeditor.collagemaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import selfie.photo.editor.photoeditor.collagemaker.R;

public final class LayoutAdjustFilterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SeekBar adjustSeekBar;

  private LayoutAdjustFilterBinding(@NonNull FrameLayout rootView,
      @NonNull SeekBar adjustSeekBar) {
    this.rootView = rootView;
    this.adjustSeekBar = adjustSeekBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAdjustFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAdjustFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_adjust_filter, parent, false);
    // A true value needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAdjustFilterBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // With only one required view there are two outcomes: the SeekBar is found, or the break leads
    // to the throw below with id set to adjust_seek_bar.
    missingId: {
      id = R.id.adjust_seek_bar;
      SeekBar adjustSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (adjustSeekBar == null) {
        break missingId;
      }

      // Throws a ClassCastException if the root is not a FrameLayout.
      return new LayoutAdjustFilterBinding((FrameLayout) rootView, adjustSeekBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
