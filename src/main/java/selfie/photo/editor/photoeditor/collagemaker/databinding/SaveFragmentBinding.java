/*
 * Binds the save_fragment layout to typed fields: a card and image view for the original image,
 * another image view, path and resolution texts, two LinearLayouts and the HRecycler share list.
 * HRecycler is this app's own class, so the view with id share_list must be of that class, or the
 * implicit cast at its assignment throws. inflate produces the ConstraintLayout root and hands it
 * to bind. bind resolves the eight children in a fixed order and throws on the first absent one;
 * otherwise the constructor stores them in final fields.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import selfie.photo.editor.photoeditor.collagemaker.R;
import selfie.photo.editor.photoeditor.collagemaker.utils.HRecycler;

public final class SaveFragmentBinding implements ViewBinding {
  /**
   * Kept private; getRoot returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardOriginalImage;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageViewOriginal;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView path;

  @NonNull
  public final TextView resolution;

  @NonNull
  public final LinearLayout shareAppsRecycler;

  /**
   * Typed as the app's HRecycler class, so callers can use its members without a cast.
   */
  @NonNull
  public final HRecycler shareList;

  private SaveFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardOriginalImage, @NonNull ImageView imageView,
      @NonNull ImageView imageViewOriginal, @NonNull LinearLayout linearLayout,
      @NonNull TextView path, @NonNull TextView resolution,
      @NonNull LinearLayout shareAppsRecycler, @NonNull HRecycler shareList) {
    this.rootView = rootView;
    this.cardOriginalImage = cardOriginalImage;
    this.imageView = imageView;
    this.imageViewOriginal = imageViewOriginal;
    this.linearLayout = linearLayout;
    this.path = path;
    this.resolution = resolution;
    this.shareAppsRecycler = shareAppsRecycler;
    this.shareList = shareList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SaveFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the root element's layout attributes have no container
    // to build params from; the caller attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SaveFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.save_fragment, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SaveFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that a break leaves it naming the failing view. For example,
    // if all but share_list are found, the eighth check breaks out and the message carries the
    // resource name of R.id.share_list.
    missingId: {
      id = R.id.card_original_image;
      CardView cardOriginalImage = ViewBindings.findChildViewById(rootView, id);
      if (cardOriginalImage == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.image_view_original;
      ImageView imageViewOriginal = ViewBindings.findChildViewById(rootView, id);
      if (imageViewOriginal == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.path;
      TextView path = ViewBindings.findChildViewById(rootView, id);
      if (path == null) {
        break missingId;
      }

      id = R.id.resolution;
      TextView resolution = ViewBindings.findChildViewById(rootView, id);
      if (resolution == null) {
        break missingId;
      }

      id = R.id.share_apps_recycler;
      LinearLayout shareAppsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (shareAppsRecycler == null) {
        break missingId;
      }

      id = R.id.share_list;
      HRecycler shareList = ViewBindings.findChildViewById(rootView, id);
      if (shareList == null) {
        break missingId;
      }

      // Reached only once all eight lookups returned non-null; the root must be a ConstraintLayout
      // for this cast to succeed.
      return new SaveFragmentBinding((ConstraintLayout) rootView, cardOriginalImage, imageView,
          imageViewOriginal, linearLayout, path, resolution, shareAppsRecycler, shareList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
