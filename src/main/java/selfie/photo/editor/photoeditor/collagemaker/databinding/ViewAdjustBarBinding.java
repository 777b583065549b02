/*
 * Binds view_adjust_bar, a RelativeLayout root holding three SeekBars with the IDs
 * adjust_seek_bar_in, adjust_seek_bar_round and adjust_seek_size. inflate builds the tree, and
 * bind looks up the bars in that order, constructing the binding only when all three are found.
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

public final class ViewAdjustBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SeekBar adjustSeekBarIn;

  @NonNull
  public final SeekBar adjustSeekBarRound;

  @NonNull
  public final SeekBar adjustSeekSize;

  private ViewAdjustBarBinding(@NonNull RelativeLayout rootView,
      @NonNull SeekBar adjustSeekBarIn, @NonNull SeekBar adjustSeekBarRound,
      @NonNull SeekBar adjustSeekSize) {
    this.rootView = rootView;
    this.adjustSeekBarIn = adjustSeekBarIn;
    this.adjustSeekBarRound = adjustSeekBarRound;
    this.adjustSeekSize = adjustSeekSize;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAdjustBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAdjustBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout parameters come from parent, but attaching is left to the explicit step below, which
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.view_adjust_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAdjustBarBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every search, so on a break it names exactly the bar that was
    // missing; if adjust_seek_bar_round is absent, adjust_seek_size is never checked.
    missingId: {
      id = R.id.adjust_seek_bar_in;
      SeekBar adjustSeekBarIn = ViewBindings.findChildViewById(rootView, id);
      if (adjustSeekBarIn == null) {
        break missingId;
      }

      id = R.id.adjust_seek_bar_round;
      SeekBar adjustSeekBarRound = ViewBindings.findChildViewById(rootView, id);
      if (adjustSeekBarRound == null) {
        break missingId;
      }

      id = R.id.adjust_seek_size;
      SeekBar adjustSeekSize = ViewBindings.findChildViewById(rootView, id);
      if (adjustSeekSize == null) {
        break missingId;
      }

      // Reaching this constructor means all three bars were found; the root cast throws
      // ClassCastException if the layout root is not a RelativeLayout.
      return new ViewAdjustBarBinding((RelativeLayout) rootView, adjustSeekBarIn,
          adjustSeekBarRound, adjustSeekSize);
    }
    // The message carries the missing ID's full resource name, as returned by getResourceName,
    // appended after the fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
