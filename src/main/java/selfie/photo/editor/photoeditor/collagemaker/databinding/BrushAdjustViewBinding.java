/*
 * Binds the brush_adjust_view layout: a LinearLayout root with opacity and size seek bars, an
 * opacity row container and a title. bind casts the root to brushId, then finds the four children
 * in declaration order. Only when all of them are present does it build the binding, and the first
 * absent one aborts with a NullPointerException naming it. Both inflate overloads create the tree
 * and defer to bind; the single-argument form leaves the root detached.
 */
package selfie.photo.editor.photoeditor.collagemaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import selfie.photo.editor.photoeditor.collagemaker.R;

public final class BrushAdjustViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout brushId;

  @NonNull
  public final SeekBar brushOpacity;

  @NonNull
  public final SeekBar brushSize;

  @NonNull
  public final LinearLayout linearViewOpacity;

  @NonNull
  public final TextView title;

  private BrushAdjustViewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout brushId,
      @NonNull SeekBar brushOpacity, @NonNull SeekBar brushSize,
      @NonNull LinearLayout linearViewOpacity, @NonNull TextView title) {
    this.rootView = rootView;
    this.brushId = brushId;
    this.brushOpacity = brushOpacity;
    this.brushSize = brushSize;
    this.linearViewOpacity = linearViewOpacity;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BrushAdjustViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrushAdjustViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false applies its layout params without attaching, and returns the
    // layout root that bind expects.
    View root = inflater.inflate(R.layout.brush_adjust_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrushAdjustViewBinding bind(@NonNull View rootView) {
    // brushId is the root itself, cast before any lookup, so a root that is not a LinearLayout
    // fails with ClassCastException first.
    LinearLayout brushId = (LinearLayout) rootView;

    int id;
    missingId: {
      id = R.id.brush_opacity;
      SeekBar brushOpacity = ViewBindings.findChildViewById(rootView, id);
      if (brushOpacity == null) {
        break missingId;
      }

      id = R.id.brush_size;
      SeekBar brushSize = ViewBindings.findChildViewById(rootView, id);
      if (brushSize == null) {
        break missingId;
      }

      // The opacity row is looked up on its own so callers can show or hide it apart from the seek
      // bar it holds.
      id = R.id.linear_view_opacity;
      LinearLayout linearViewOpacity = ViewBindings.findChildViewById(rootView, id);
      if (linearViewOpacity == null) {
        break missingId;
      }

      // title is checked last, so the error names it only when every other child exists; for
      // example, a layout lacking both linear_view_opacity and title reports linear_view_opacity.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new BrushAdjustViewBinding((LinearLayout) rootView, brushId, brushOpacity, brushSize,
          linearViewOpacity, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
