/*
 * Binds the view_collage_operation layout to typed references. inflate inflates the layout without
 * attaching it, optionally adds it to the parent, and then hands the root to bind. bind looks up
 * nine children by ID and builds the instance through the private constructor. Every child is
 * required, so bind either returns a binding with all final fields set or throws. The root must be
 * a RelativeLayout, which getRoot returns with that type.
 */
package selfie.photo.editor.photoeditor.collagemaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import selfie.photo.editor.photoeditor.collagemaker.R;
import selfie.photo.editor.photoeditor.collagemaker.collage.create.CollageView;
import selfie.photo.editor.photoeditor.collagemaker.collage.view.FrameImageView;
import selfie.photo.editor.photoeditor.collagemaker.collage.view.ShadowBackgroundView;
import selfie.photo.editor.photoeditor.collagemaker.libs.GraphImageView;
import selfie.photo.editor.photoeditor.collagemaker.stickers.StickerView;
import selfie.photo.editor.photoeditor.collagemaker.view.PhotoEditorView;

public final class ViewCollageOperationBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; it is the object passed to bind, cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final GraphImageView bgImage;

  @NonNull
  public final CollageView collageView;

  @NonNull
  public final FrameImageView frameView;

  @NonNull
  public final ImageView imgFrameHolder;

  @NonNull
  public final GraphImageView maskImage;

  @NonNull
  public final PhotoEditorView photoEditorView;

  @NonNull
  public final RelativeLayout selectLayoutCan;

  @NonNull
  public final ShadowBackgroundView shadowView;

  @NonNull
  public final StickerView stickerView;

  /**
   * Private, so instances come only from bind, after every child has been checked as non-null.
   */
  private ViewCollageOperationBinding(@NonNull RelativeLayout rootView,
      @NonNull GraphImageView bgImage, @NonNull CollageView collageView,
      @NonNull FrameImageView frameView, @NonNull ImageView imgFrameHolder,
      @NonNull GraphImageView maskImage, @NonNull PhotoEditorView photoEditorView,
      @NonNull RelativeLayout selectLayoutCan, @NonNull ShadowBackgroundView shadowView,
      @NonNull StickerView stickerView) {
    this.rootView = rootView;
    this.bgImage = bgImage;
    this.collageView = collageView;
    this.frameView = frameView;
    this.imgFrameHolder = imgFrameHolder;
    this.maskImage = maskImage;
    this.photoEditorView = photoEditorView;
    this.selectLayoutCan = selectLayoutCan;
    this.shadowView = shadowView;
    this.stickerView = stickerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and no attachment, so the root gets no layout parameters from a parent and the
   * caller must add it to a hierarchy.
   */
  @NonNull
  public static ViewCollageOperationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCollageOperationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true. The parent is
    // still passed so the root's layout parameters are built from it, and the add happens
    // explicitly below. If attachToParent is true and parent is null, addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.view_collage_operation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is already in the parent before bind runs, so if bind throws for a missing child,
    // the parent keeps the inflated view.
    return bind(root);
  }

  @NonNull
  public static ViewCollageOperationBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its ID left in id.
    int id;
    // Lookups run in a fixed order and stop at the first null child, so only that child is
    // reported. For example, with frame_view and sticker_view both missing, the error names
    // frame_view.
    missingId: {
      id = R.id.bg_image;
      GraphImageView bgImage = ViewBindings.findChildViewById(rootView, id);
      if (bgImage == null) {
        break missingId;
      }

      id = R.id.collage_view;
      CollageView collageView = ViewBindings.findChildViewById(rootView, id);
      if (collageView == null) {
        break missingId;
      }

      id = R.id.frame_view;
      FrameImageView frameView = ViewBindings.findChildViewById(rootView, id);
      if (frameView == null) {
        break missingId;
      }

      id = R.id.img_frame_holder;
      ImageView imgFrameHolder = ViewBindings.findChildViewById(rootView, id);
      if (imgFrameHolder == null) {
        break missingId;
      }

      id = R.id.mask_image;
      GraphImageView maskImage = ViewBindings.findChildViewById(rootView, id);
      if (maskImage == null) {
        break missingId;
      }

      id = R.id.photoEditorView;
      PhotoEditorView photoEditorView = ViewBindings.findChildViewById(rootView, id);
      if (photoEditorView == null) {
        break missingId;
      }

      id = R.id.select_layout_can;
      RelativeLayout selectLayoutCan = ViewBindings.findChildViewById(rootView, id);
      if (selectLayoutCan == null) {
        break missingId;
      }

      id = R.id.shadow_view;
      ShadowBackgroundView shadowView = ViewBindings.findChildViewById(rootView, id);
      if (shadowView == null) {
        break missingId;
      }

      id = R.id.sticker_view;
      StickerView stickerView = ViewBindings.findChildViewById(rootView, id);
      if (stickerView == null) {
        break missingId;
      }

      // The root cast happens only after all nine lookups succeed. A root of another type raises
      // ClassCastException here rather than the missing-view error.
      return new ViewCollageOperationBinding((RelativeLayout) rootView, bgImage, collageView,
          frameView, imgFrameHolder, maskImage, photoEditorView, selectLayoutCan, shadowView,
          stickerView);
    }
    // Reached only through a break, so id holds the resource that was not found. getResourceName
    // turns it into a readable name ending in something like id/bg_image for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
