/*
 * Binds the ten required children of the fragment_frame_selection layout into one object with a
 * RelativeLayout root. The layout holds three RecyclerViews, two image views, two text views, a
 * progress bar and two nested layouts. Both inflate overloads produce the root view and pass it to
 * bind. bind looks up the children in a fixed order and builds the object only when all ten exist,
 * so callers can use any field without a null check. A missing child stops binding with a
 * NullPointerException whose message carries the resource name of the first child not found.
 */
package selfie.photo.editor.photoeditor.collagemaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import selfie.photo.editor.photoeditor.collagemaker.R;

public final class FragmentFrameSelectionBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot with its RelativeLayout type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgFramesClose;

  @NonNull
  public final ImageView imgFramesProceed;

  @NonNull
  public final LinearLayout linearCatName;

  @NonNull
  public final ProgressBar progressLoader;

  /**
   * A RelativeLayout nested inside the root, separate from rootView. It is found by its own ID
   * like the other children.
   */
  @NonNull
  public final RelativeLayout relayTopSelectedCat;

  @NonNull
  public final RecyclerView rvFrameCat;

  @NonNull
  public final RecyclerView rvFrames;

  @NonNull
  public final RecyclerView rvSelectedImages;

  @NonNull
  public final TextView txtCatName;

  @NonNull
  public final TextView txtViewError;

  /**
   * Only bind calls this constructor, and only after all ten lookups have returned a view. The
   * references are stored as given.
   */
  private FragmentFrameSelectionBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgFramesClose, @NonNull ImageView imgFramesProceed,
      @NonNull LinearLayout linearCatName, @NonNull ProgressBar progressLoader,
      @NonNull RelativeLayout relayTopSelectedCat, @NonNull RecyclerView rvFrameCat,
      @NonNull RecyclerView rvFrames, @NonNull RecyclerView rvSelectedImages,
      @NonNull TextView txtCatName, @NonNull TextView txtViewError) {
    this.rootView = rootView;
    this.imgFramesClose = imgFramesClose;
    this.imgFramesProceed = imgFramesProceed;
    this.linearCatName = linearCatName;
    this.progressLoader = progressLoader;
    this.relayTopSelectedCat = relayTopSelectedCat;
    this.rvFrameCat = rvFrameCat;
    this.rvFrames = rvFrames;
    this.rvSelectedImages = rvSelectedImages;
    this.txtCatName = txtCatName;
    this.txtViewError = txtViewError;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFrameSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFrameSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching, so parent serves only for layout params. The
    // addView below runs only when attachToParent is true, and in that case parent must be
    // non-null.
    View root = inflater.inflate(R.layout.fragment_frame_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFrameSelectionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is assigned before every search, which keeps the failing ID available after a break. For
    // example, if all children but txt_view_error are present, nine lookups succeed, the tenth
    // breaks, and the message names txt_view_error. If img_frames_close is missing instead,
    // binding stops at once and the other nine are never searched for.
    missingId: {
      id = R.id.img_frames_close;
      ImageView imgFramesClose = ViewBindings.findChildViewById(rootView, id);
      if (imgFramesClose == null) {
        break missingId;
      }

      id = R.id.img_frames_proceed;
      ImageView imgFramesProceed = ViewBindings.findChildViewById(rootView, id);
      if (imgFramesProceed == null) {
        break missingId;
      }

      id = R.id.linear_cat_name;
      LinearLayout linearCatName = ViewBindings.findChildViewById(rootView, id);
      if (linearCatName == null) {
        break missingId;
      }

      id = R.id.progress_loader;
      // The result must be a ProgressBar. A view of another type with this ID throws
      // ClassCastException on assignment rather than taking the break.
      ProgressBar progressLoader = ViewBindings.findChildViewById(rootView, id);
      if (progressLoader == null) {
        break missingId;
      }

      id = R.id.relay_top_selected_cat;
      RelativeLayout relayTopSelectedCat = ViewBindings.findChildViewById(rootView, id);
      if (relayTopSelectedCat == null) {
        break missingId;
      }

      id = R.id.rv_frame_cat;
      RecyclerView rvFrameCat = ViewBindings.findChildViewById(rootView, id);
      if (rvFrameCat == null) {
        break missingId;
      }

      id = R.id.rv_frames;
      RecyclerView rvFrames = ViewBindings.findChildViewById(rootView, id);
      if (rvFrames == null) {
        break missingId;
      }

      id = R.id.rv_selected_images;
      RecyclerView rvSelectedImages = ViewBindings.findChildViewById(rootView, id);
      if (rvSelectedImages == null) {
        break missingId;
      }

      id = R.id.txt_cat_name;
      TextView txtCatName = ViewBindings.findChildViewById(rootView, id);
      if (txtCatName == null) {
        break missingId;
      }

      id = R.id.txt_view_error;
      TextView txtViewError = ViewBindings.findChildViewById(rootView, id);
      if (txtViewError == null) {
        break missingId;
      }

      // This line runs only when none of the ten lookups broke out. The cast throws
      // ClassCastException if the root is not a RelativeLayout.
      return new FragmentFrameSelectionBinding((RelativeLayout) rootView, imgFramesClose,
          imgFramesProceed, linearCatName, progressLoader, relayTopSelectedCat, rvFrameCat,
          rvFrames, rvSelectedImages, txtCatName, txtViewError);
    }
    // Turns the failing int ID into its readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
