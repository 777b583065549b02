/*
 * Wraps the fragment_sticker layout, whose FrameLayout root must contain one RecyclerView with id
 * sticker_content. inflate builds the tree and hands its root to bind, which returns the binding
 * or throws naming that id when it is absent.
 */
package selfie.photo.editor.photoeditor.collagemaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import selfie.photo.editor.photoeditor.collagemaker.R;

public final class FragmentStickerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView stickerContent;

  private FragmentStickerBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView stickerContent) {
    this.rootView = rootView;
    this.stickerContent = stickerContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the FrameLayout root rather than parent.
    // Any attachment is done by addView next.
    View root = inflater.inflate(R.layout.fragment_sticker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStickerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.sticker_content;
      RecyclerView stickerContent = ViewBindings.findChildViewById(rootView, id);
      if (stickerContent == null) {
        break missingId;
      }

      // The only child was found. The root must be a FrameLayout, otherwise this cast throws
      // ClassCastException.
      return new FragmentStickerBinding((FrameLayout) rootView, stickerContent);
    }
    // Reached only when sticker_content is absent, since it is the sole lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
