/*
 * Binds the custom_cartoon_dialog layout: inflate() builds the root ConstraintLayout and passes it
 * to bind(), which looks up nine descendant views by id and hands them to the private constructor
 * as public final fields. No field aliases the root; it is reachable only through getRoot().
 * Lookups stop at the first missing id, which is reported in a NullPointerException, so a built
 * object never holds a null view.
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

import selfie.photo.editor.photoeditor.collagemaker.R;

public final class CustomCartoonDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView editImage;

  /**
   * home and shareon are typed TextView, so bind() throws ClassCastException if the layout gives
   * either id to a view that is not a TextView.
   */
  @NonNull
  public final TextView home;

  @NonNull
  public final ImageView originalImage;

  @NonNull
  public final ImageView shareFacebook;

  @NonNull
  public final ImageView shareInsta;

  @NonNull
  public final ImageView shareMore;

  @NonNull
  public final ImageView shareWhats;

  @NonNull
  public final TextView shareon;

  /**
   * Private; bind() is the only caller and has already null-checked all nine views, so the body
   * stores them unchecked.
   */
  private CustomCartoonDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
      @NonNull ImageView editImage, @NonNull TextView home, @NonNull ImageView originalImage,
      @NonNull ImageView shareFacebook, @NonNull ImageView shareInsta,
      @NonNull ImageView shareMore, @NonNull ImageView shareWhats, @NonNull TextView shareon) {
    this.rootView = rootView;
    this.back = back;
    this.editImage = editImage;
    this.home = home;
    this.originalImage = originalImage;
    this.shareFacebook = shareFacebook;
    this.shareInsta = shareInsta;
    this.shareMore = shareMore;
    this.shareWhats = shareWhats;
    this.shareon = shareon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomCartoonDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomCartoonDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attachment happens through addView below so the
    // value given to bind() is always this layout's root, never the parent.
    View root = inflater.inflate(R.layout.custom_cartoon_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Runs the nine lookups in declaration order; the first null stops the rest, so at most one
   * missing view is reported per call.
   */
  @NonNull
  public static CustomCartoonDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.edit_image;
      ImageView editImage = ViewBindings.findChildViewById(rootView, id);
      if (editImage == null) {
        break missingId;
      }

      id = R.id.home;
      TextView home = ViewBindings.findChildViewById(rootView, id);
      if (home == null) {
        break missingId;
      }

      id = R.id.original_image;
      ImageView originalImage = ViewBindings.findChildViewById(rootView, id);
      if (originalImage == null) {
        break missingId;
      }

      // Trace: with back, edit_image, home and original_image present but shareFacebook absent, id
      // equals R.id.shareFacebook at the break and the four remaining lookups are skipped.
      id = R.id.shareFacebook;
      ImageView shareFacebook = ViewBindings.findChildViewById(rootView, id);
      if (shareFacebook == null) {
        break missingId;
      }

      id = R.id.shareInsta;
      ImageView shareInsta = ViewBindings.findChildViewById(rootView, id);
      if (shareInsta == null) {
        break missingId;
      }

      id = R.id.shareMore;
      ImageView shareMore = ViewBindings.findChildViewById(rootView, id);
      if (shareMore == null) {
        break missingId;
      }

      id = R.id.shareWhats;
      ImageView shareWhats = ViewBindings.findChildViewById(rootView, id);
      if (shareWhats == null) {
        break missingId;
      }

      id = R.id.shareon;
      TextView shareon = ViewBindings.findChildViewById(rootView, id);
      if (shareon == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only here, after every lookup, so a root of another
      // type is detected last.
      return new CustomCartoonDialogBinding((ConstraintLayout) rootView, back, editImage, home,
          originalImage, shareFacebook, shareInsta, shareMore, shareWhats, shareon);
    }
    // getResourceName turns the failed id into its package:id/name text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
