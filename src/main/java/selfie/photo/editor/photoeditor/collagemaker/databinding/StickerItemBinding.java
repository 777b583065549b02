/*
 * Ties the sticker_item layout to typed fields: a GraphImageView and a TextView inside a
 * FrameLayout root. inflate builds the tree, and bind finds sticker_item, then txt_new_asset, and
 * either constructs the binding or throws for the first one not present.
 */
package selfie.photo.editor.photoeditor.collagemaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import selfie.photo.editor.photoeditor.collagemaker.R;
import selfie.photo.editor.photoeditor.collagemaker.libs.GraphImageView;

public final class StickerItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Declared as the project's GraphImageView, so the lookup result is used as that type; a view
   * with this ID of another class would fail the implicit cast in bind.
   */
  @NonNull
  public final GraphImageView stickerItem;

  @NonNull
  public final TextView txtNewAsset;

  private StickerItemBinding(@NonNull FrameLayout rootView, @NonNull GraphImageView stickerItem,
      @NonNull TextView txtNewAsset) {
    this.rootView = rootView;
    this.stickerItem = stickerItem;
    this.txtNewAsset = txtNewAsset;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StickerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StickerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from attaching; the explicit addView below does it
    // instead, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.sticker_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StickerItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.sticker_item;
      GraphImageView stickerItem = ViewBindings.findChildViewById(rootView, id);
      if (stickerItem == null) {
        break missingId;
      }

      id = R.id.txt_new_asset;
      TextView txtNewAsset = ViewBindings.findChildViewById(rootView, id);
      if (txtNewAsset == null) {
        break missingId;
      }

      return new StickerItemBinding((FrameLayout) rootView, stickerItem, txtNewAsset);
    }
    // Example: a layout lacking txt_new_asset reaches here with id set to R.id.txt_new_asset, and
    // the exception text ends in that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
