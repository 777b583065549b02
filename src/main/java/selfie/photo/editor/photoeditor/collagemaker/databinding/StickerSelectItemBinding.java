/*
 * Binds sticker_select_item, a LinearLayout root holding one ImageView with the btn_color_bg ID.
 * inflate feeds the new tree to bind, which returns the binding or throws if that image is absent.
 */
package selfie.photo.editor.photoeditor.collagemaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import selfie.photo.editor.photoeditor.collagemaker.R;

public final class StickerSelectItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnColorBg;

  private StickerSelectItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnColorBg) {
    this.rootView = rootView;
    this.btnColorBg = btnColorBg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StickerSelectItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StickerSelectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent, when given, only shapes the root's layout parameters here; attaching is decided
    // separately and requires a non-null parent.
    View root = inflater.inflate(R.layout.sticker_select_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StickerSelectItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup searches below the root; id is set only when it fails, giving the error path
      // the one ID it can report.
      ImageView btnColorBg = ViewBindings.findChildViewById(rootView, R.id.btn_color_bg);
      if (btnColorBg == null) {
        id = R.id.btn_color_bg;
        break missingId;
      }

      // Requires the root to be a LinearLayout; otherwise the cast throws ClassCastException.
      return new StickerSelectItemBinding((LinearLayout) rootView, btnColorBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
