/*
 * Binds the views of the ai_image layout (the text-to-image screen) to final fields of one object
 * whose root is a ConstraintLayout. inflate inflates without attaching, adds the root to the parent
 * only if asked, and hands it to bind. bind finds each required child by ID in order and throws
 * with the resource name of the first one missing.
 */
package selfie.photo.editor.photoeditor.collagemaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import selfie.photo.editor.photoeditor.collagemaker.R;

public final class AiImageBinding implements ViewBinding {
  /**
   * Reached only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Seven child views, each filled by bind from a successful lookup, so none is null.
   */
  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final LinearLayout errorLayout;

  @NonNull
  public final Button generateButton;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView imgDownload;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final EditText promptInput;

  /**
   * Private: only bind builds it, after all seven lookups succeed.
   */
  private AiImageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeButton,
      @NonNull LinearLayout errorLayout, @NonNull Button generateButton, @NonNull ImageView image,
      @NonNull ImageView imgDownload, @NonNull ProgressBar progressBar,
      @NonNull EditText promptInput) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.errorLayout = errorLayout;
    this.generateButton = generateButton;
    this.image = image;
    this.imgDownload = imgDownload;
    this.progressBar = progressBar;
    this.promptInput = promptInput;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AiImageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: nothing is attached and the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; the flag below alone decides whether the root is added to
    // parent.
    View root = inflater.inflate(R.layout.ai_image, parent, false);
    // Needs a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiImageBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so the code after the block can name the one that failed.
    int id;
    // A failed lookup breaks out with id still holding the missing view's ID.
    missingId: {
      // The first missing view in this order is the one reported: close_button, error_layout,
      // generate_button, image, img_download, progress_bar, prompt_input.
      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.error_layout;
      LinearLayout errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }

      id = R.id.generate_button;
      // The result is cast to the declared type, so a view with this ID that is not a Button
      // throws ClassCastException.
      Button generateButton = ViewBindings.findChildViewById(rootView, id);
      if (generateButton == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.img_download;
      ImageView imgDownload = ViewBindings.findChildViewById(rootView, id);
      if (imgDownload == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.prompt_input;
      EditText promptInput = ViewBindings.findChildViewById(rootView, id);
      if (promptInput == null) {
        break missingId;
      }

      // Reached only when every lookup found its view.
      return new AiImageBinding((ConstraintLayout) rootView, closeButton, errorLayout,
          generateButton, image, imgDownload, progressBar, promptInput);
    }
    // The resource name has the form package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException carrying that name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
