/*
 * Binds the view_corner_adjust_bar layout, whose RelativeLayout root must contain a SeekBar with
 * ID adjust_seek_bar_round. inflate inflates the layout and optionally attaches the root, then
 * bind finds the SeekBar and builds the binding, or throws if the SeekBar is absent.
 */
package selfie.photo.editor.photoeditor.collagemaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import selfie.photo.editor.photoeditor.collagemaker.R;

public final class ViewCornerAdjustBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SeekBar adjustSeekBarRound;

  private ViewCornerAdjustBarBinding(@NonNull RelativeLayout rootView,
      @NonNull SeekBar adjustSeekBarRound) {
    this.rootView = rootView;
    this.adjustSeekBarRound = adjustSeekBarRound;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCornerAdjustBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCornerAdjustBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed to the inflater is always false. Attaching is done by addView below,
    // which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_corner_adjust_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCornerAdjustBarBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its ID left in id.
    int id;
    // With a single required child, the block ends in one of two ways. Either the SeekBar is found
    // and the binding is returned, or id still names adjust_seek_bar_round when the error is
    // built.
    missingId: {
      id = R.id.adjust_seek_bar_round;
      SeekBar adjustSeekBarRound = ViewBindings.findChildViewById(rootView, id);
      if (adjustSeekBarRound == null) {
        break missingId;
      }

      return new ViewCornerAdjustBarBinding((RelativeLayout) rootView, adjustSeekBarRound);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
