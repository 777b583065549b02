/*
 * Binds the text_opacity layout: a LinearLayout root, also exposed as textId, holding a SeekBar
 * and two TextViews named title and type. bind casts the root first, then looks up text_opacity,
 * title and type in order, building the binding only if all three are found.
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

public final class TextOpacityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same instance as rootView, set from the cast root rather than from a lookup.
   */
  @NonNull
  public final LinearLayout textId;

  @NonNull
  public final SeekBar textOpacity;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView type;

  private TextOpacityBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout textId,
      @NonNull SeekBar textOpacity, @NonNull TextView title, @NonNull TextView type) {
    this.rootView = rootView;
    this.textId = textId;
    this.textOpacity = textOpacity;
    this.title = title;
    this.type = type;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextOpacityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextOpacityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout parameters only; adding the root to it happens next and requires
    // parent to be non-null.
    View root = inflater.inflate(R.layout.text_opacity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextOpacityBinding bind(@NonNull View rootView) {
    // The root layout itself serves as textId.
    LinearLayout textId = (LinearLayout) rootView;

    int id;
    // Each failed lookup breaks out with id naming that view; e.g. if the SeekBar is found but
    // title is not, type is never searched and the message names title.
    missingId: {
      id = R.id.text_opacity;
      SeekBar textOpacity = ViewBindings.findChildViewById(rootView, id);
      if (textOpacity == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.type;
      TextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      // textId fills both the root and textId parameters, so getRoot and textId are one object.
      return new TextOpacityBinding(textId, textId, textOpacity, title, type);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
