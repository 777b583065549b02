/*
 * Binds one aspect-ratio option: a FrameLayout root holding an AspectRatioPreviewView and a
 * TextView for the ratio name. inflate builds the item and calls bind. bind resolves the preview
 * first and the name second, and throws a NullPointerException naming the first one absent. The
 * FrameLayout cast happens only after both children are found.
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
import selfie.photo.editor.photoeditor.collagemaker.view.AspectRatioPreviewView;

public final class ItemAspectRatioBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AspectRatioPreviewView aspectRatioPreview;

  @NonNull
  public final TextView tvRatioName;

  private ItemAspectRatioBinding(@NonNull FrameLayout rootView,
      @NonNull AspectRatioPreviewView aspectRatioPreview, @NonNull TextView tvRatioName) {
    this.rootView = rootView;
    this.aspectRatioPreview = aspectRatioPreview;
    this.tvRatioName = tvRatioName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAspectRatioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAspectRatioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is given parent's layout params without being attached, and addView attaches it
    // only on request, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_aspect_ratio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAspectRatioBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The preview is resolved before tv_RatioName, so if both are absent the message names
      // aspect_ratio_preview.
      id = R.id.aspect_ratio_preview;
      AspectRatioPreviewView aspectRatioPreview = ViewBindings.findChildViewById(rootView, id);
      if (aspectRatioPreview == null) {
        break missingId;
      }

      id = R.id.tv_RatioName;
      TextView tvRatioName = ViewBindings.findChildViewById(rootView, id);
      if (tvRatioName == null) {
        break missingId;
      }

      return new ItemAspectRatioBinding((FrameLayout) rootView, aspectRatioPreview, tvRatioName);
    }
    // getResourceName renders the failed id as package:id/name. A missing name view therefore
    // produces a message ending in id/tv_RatioName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
