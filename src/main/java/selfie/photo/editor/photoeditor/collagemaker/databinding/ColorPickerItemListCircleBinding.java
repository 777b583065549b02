/*
 * Binds the color_picker_item_list_circle layout, whose root FrameLayout is also exposed as
 * colorPickerContainer; bind() fetches the circle image, the premium image and the outline view in
 * that order and only then calls the private constructor, so every field of a built object refers
 * to a view that was found.
 */
package selfie.photo.editor.photoeditor.collagemaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import selfie.photo.editor.photoeditor.collagemaker.R;

public final class ColorPickerItemListCircleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as the private rootView and getRoot(); bind() assigns it by casting the root, not
   * by searching.
   */
  @NonNull
  public final FrameLayout colorPickerContainer;

  @NonNull
  public final ImageView imgColorPickerCircle;

  @NonNull
  public final ImageView ivPremium;

  @NonNull
  public final View viewCircleOutline;

  private ColorPickerItemListCircleBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout colorPickerContainer, @NonNull ImageView imgColorPickerCircle,
      @NonNull ImageView ivPremium, @NonNull View viewCircleOutline) {
    this.rootView = rootView;
    this.colorPickerContainer = colorPickerContainer;
    this.imgColorPickerCircle = imgColorPickerCircle;
    this.ivPremium = ivPremium;
    this.viewCircleOutline = viewCircleOutline;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ColorPickerItemListCircleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ColorPickerItemListCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root its layout params; attaching is declined here and done by addView
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.color_picker_item_list_circle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ColorPickerItemListCircleBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of another view type fails with
      // ClassCastException before id is ever assigned and no missing-view message is built.
      FrameLayout colorPickerContainer = (FrameLayout) rootView;

      id = R.id.img_color_picker_circle;
      ImageView imgColorPickerCircle = ViewBindings.findChildViewById(rootView, id);
      if (imgColorPickerCircle == null) {
        break missingId;
      }

      id = R.id.iv_premium;
      ImageView ivPremium = ViewBindings.findChildViewById(rootView, id);
      if (ivPremium == null) {
        break missingId;
      }

      id = R.id.view_circle_outline;
      View viewCircleOutline = ViewBindings.findChildViewById(rootView, id);
      if (viewCircleOutline == null) {
        break missingId;
      }

      return new ColorPickerItemListCircleBinding((FrameLayout) rootView, colorPickerContainer,
          imgColorPickerCircle, ivPremium, viewCircleOutline);
    }
    // For example, if view_circle_outline is absent, both image lookups have passed, id holds
    // R.id.view_circle_outline, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
