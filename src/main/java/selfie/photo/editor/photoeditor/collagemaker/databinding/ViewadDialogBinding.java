/*
 * Binds the viewad_dialog layout, whose ConstraintLayout root has six required children: two
 * MaterialButtons, two ImageViews and two TextViews. inflate inflates the layout without attaching
 * it, optionally adds the root to the parent, then calls bind. bind finds each child by ID and
 * either returns a binding with every field set or throws for the first child that is absent.
 */
package selfie.photo.editor.photoeditor.collagemaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import selfie.photo.editor.photoeditor.collagemaker.R;

public final class ViewadDialogBinding implements ViewBinding {
  /**
   * Kept private; callers reach the root through getRoot, which narrows the ViewBinding return
   * type to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton cartoonPro;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView dialogContent;

  @NonNull
  public final ImageView imageGif;

  @NonNull
  public final TextView textDialog;

  @NonNull
  public final MaterialButton viewAds;

  private ViewadDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton cartoonPro, @NonNull ImageView close,
      @NonNull TextView dialogContent, @NonNull ImageView imageGif, @NonNull TextView textDialog,
      @NonNull MaterialButton viewAds) {
    this.rootView = rootView;
    this.cartoonPro = cartoonPro;
    this.close = close;
    this.dialogContent = dialogContent;
    this.imageGif = imageGif;
    this.textDialog = textDialog;
    this.viewAds = viewAds;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewadDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewadDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.viewad_dialog, parent, false);
    // If attachToParent is true and parent is null, this call throws a NullPointerException after
    // inflation has already happened.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewadDialogBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its ID left in id.
    int id;
    // Checks run in the order cartoon_pro, close, dialog_content, image_gif, text_dialog,
    // view_ads. A break at any step skips the remaining lookups.
    missingId: {
      id = R.id.cartoon_pro;
      MaterialButton cartoonPro = ViewBindings.findChildViewById(rootView, id);
      if (cartoonPro == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.dialog_content;
      TextView dialogContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogContent == null) {
        break missingId;
      }

      id = R.id.image_gif;
      ImageView imageGif = ViewBindings.findChildViewById(rootView, id);
      if (imageGif == null) {
        break missingId;
      }

      id = R.id.text_dialog;
      TextView textDialog = ViewBindings.findChildViewById(rootView, id);
      if (textDialog == null) {
        break missingId;
      }

      id = R.id.view_ads;
      MaterialButton viewAds = ViewBindings.findChildViewById(rootView, id);
      if (viewAds == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null. The ConstraintLayout cast is the last
      // check and throws ClassCastException for another root type.
      return new ViewadDialogBinding((ConstraintLayout) rootView, cartoonPro, close, dialogContent,
          imageGif, textDialog, viewAds);
    }
    // The message uses the resource name of id; for example, it ends in id/view_ads when only that
    // button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
