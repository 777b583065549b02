/*
 * Gathers the eight required children of the fragment_edit_image_pre_view layout, under a
 * ConstraintLayout root, into typed final fields. The inflate overloads inflate the layout and
 * hand it to bind, and a caller holding an inflated view can call bind directly. bind resolves
 * each child in a fixed order. The first missing child ends binding with a NullPointerException
 * that names it, so every instance holds all eight views.
 */
package selfie.photo.editor.photoeditor.collagemaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import selfie.photo.editor.photoeditor.collagemaker.R;

public final class FragmentEditImagePreViewBinding implements ViewBinding {
  /**
   * Root view, returned by getRoot. All public fields refer to views inside it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backArrow;

  @NonNull
  public final ShapeableImageView imageview;

  @NonNull
  public final ImageView shareFb;

  @NonNull
  public final TextView shareOn;

  @NonNull
  public final LinearLayout shareTool;

  @NonNull
  public final ImageView shareonInsta;

  @NonNull
  public final ImageView shareonMore;

  @NonNull
  public final ImageView shareonWa;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private FragmentEditImagePreViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backArrow, @NonNull ShapeableImageView imageview,
      @NonNull ImageView shareFb, @NonNull TextView shareOn, @NonNull LinearLayout shareTool,
      @NonNull ImageView shareonInsta, @NonNull ImageView shareonMore,
      @NonNull ImageView shareonWa) {
    this.rootView = rootView;
    this.backArrow = backArrow;
    this.imageview = imageview;
    this.shareFb = shareFb;
    this.shareOn = shareOn;
    this.shareTool = shareTool;
    this.shareonInsta = shareonInsta;
    this.shareonMore = shareonMore;
    this.shareonWa = shareonWa;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditImagePreViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditImagePreViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent only supplies layout params. The addView below
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_edit_image_pre_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditImagePreViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step records its ID in id before searching, so a break reports the first absent child.
    // For example, if back_arrow, imageview and share_fb are present but share_on is missing, the
    // message names share_on and the last four IDs are never checked.
    missingId: {
      id = R.id.back_arrow;
      ImageView backArrow = ViewBindings.findChildViewById(rootView, id);
      if (backArrow == null) {
        break missingId;
      }

      id = R.id.imageview;
      // This ID must belong to a ShapeableImageView. A plain ImageView with this ID would fail the
      // assignment with a ClassCastException instead of being reported as missing.
      ShapeableImageView imageview = ViewBindings.findChildViewById(rootView, id);
      if (imageview == null) {
        break missingId;
      }

      id = R.id.share_fb;
      ImageView shareFb = ViewBindings.findChildViewById(rootView, id);
      if (shareFb == null) {
        break missingId;
      }

      id = R.id.share_on;
      TextView shareOn = ViewBindings.findChildViewById(rootView, id);
      if (shareOn == null) {
        break missingId;
      }

      id = R.id.share_tool;
      LinearLayout shareTool = ViewBindings.findChildViewById(rootView, id);
      if (shareTool == null) {
        break missingId;
      }

      id = R.id.shareon_insta;
      ImageView shareonInsta = ViewBindings.findChildViewById(rootView, id);
      if (shareonInsta == null) {
        break missingId;
      }

      id = R.id.shareon_more;
      ImageView shareonMore = ViewBindings.findChildViewById(rootView, id);
      if (shareonMore == null) {
        break missingId;
      }

      id = R.id.shareon_wa;
      ImageView shareonWa = ViewBindings.findChildViewById(rootView, id);
      if (shareonWa == null) {
        break missingId;
      }

      // Runs only after all eight views were found. The cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new FragmentEditImagePreViewBinding((ConstraintLayout) rootView, backArrow, imageview,
          shareFb, shareOn, shareTool, shareonInsta, shareonMore, shareonWa);
    }
    // getResourceName maps the int ID to its package:type/entry name, so the message identifies
    // the child by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
