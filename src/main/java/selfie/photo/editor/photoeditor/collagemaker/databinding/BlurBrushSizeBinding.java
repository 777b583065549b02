/*
 * Binds the blur_brush_size layout, whose root LinearLayout holds a blur seek bar, a brush seek
 * bar and a brush container. bind casts the root first, then checks the three children in order. A
 * missing child ends binding with a NullPointerException naming its resource. Both inflate
 * overloads funnel into bind, so a tree built elsewhere is bound and checked the same way.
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

public final class BlurBrushSizeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout blurBrushId;

  @NonNull
  public final SeekBar blurTouch;

  @NonNull
  public final SeekBar brushTouch;

  @NonNull
  public final LinearLayout brushTouchContainer;

  private BlurBrushSizeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout blurBrushId, @NonNull SeekBar blurTouch, @NonNull SeekBar brushTouch,
      @NonNull LinearLayout brushTouchContainer) {
    this.rootView = rootView;
    this.blurBrushId = blurBrushId;
    this.blurTouch = blurTouch;
    this.brushTouch = brushTouch;
    this.brushTouchContainer = brushTouchContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlurBrushSizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlurBrushSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and then added by addView when asked, so bind always
    // receives the layout root rather than the parent.
    View root = inflater.inflate(R.layout.blur_brush_size, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlurBrushSizeBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root of another type fails with ClassCastException
    // before missing children are reported; blurBrushId and the root are the same object.
    LinearLayout blurBrushId = (LinearLayout) rootView;

    int id;
    missingId: {
      id = R.id.blur_touch;
      SeekBar blurTouch = ViewBindings.findChildViewById(rootView, id);
      if (blurTouch == null) {
        break missingId;
      }

      id = R.id.brush_touch;
      SeekBar brushTouch = ViewBindings.findChildViewById(rootView, id);
      if (brushTouch == null) {
        break missingId;
      }

      // Checked last, so if the blur seek bar and this container are both absent, the message
      // names blur_touch.
      id = R.id.brush_touch_container;
      LinearLayout brushTouchContainer = ViewBindings.findChildViewById(rootView, id);
      if (brushTouchContainer == null) {
        break missingId;
      }

      return new BlurBrushSizeBinding((LinearLayout) rootView, blurBrushId, blurTouch, brushTouch,
          brushTouchContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
