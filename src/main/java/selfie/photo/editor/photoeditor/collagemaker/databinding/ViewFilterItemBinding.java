/*
 * Binds the view_filter_item layout, whose FrameLayout root holds six required children that bind
 * finds by ID. inflate inflates the layout without attaching it, optionally adds the root to the
 * parent, and passes it to bind. rootLayout is not looked up: bind reuses the root itself, so
 * rootLayout and getRoot() refer to the same FrameLayout.
 */
package selfie.photo.editor.photoeditor.collagemaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import selfie.photo.editor.photoeditor.collagemaker.R;
import selfie.photo.editor.photoeditor.collagemaker.libs.GraphImageView;

public final class ViewFilterItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout adjsutItemImage;

  @NonNull
  public final ImageView adjustIcon;

  @NonNull
  public final GraphImageView bgIconImageMask;

  @NonNull
  public final TextView filterItemNameText;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final GraphImageView listItemImage;

  /**
   * Same object as rootView. It is assigned from the root cast rather than from a child lookup, so
   * it can never be the missing view.
   */
  @NonNull
  public final FrameLayout rootLayout;

  private ViewFilterItemBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout adjsutItemImage, @NonNull ImageView adjustIcon,
      @NonNull GraphImageView bgIconImageMask, @NonNull TextView filterItemNameText,
      @NonNull FrameLayout frameContainer, @NonNull GraphImageView listItemImage,
      @NonNull FrameLayout rootLayout) {
    this.rootView = rootView;
    this.adjsutItemImage = adjsutItemImage;
    this.adjustIcon = adjustIcon;
    this.bgIconImageMask = bgIconImageMask;
    this.filterItemNameText = filterItemNameText;
    this.frameContainer = frameContainer;
    this.listItemImage = listItemImage;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFilterItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no layout parameters derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred to the addView below, so bind sees the same root whether or not it
    // was attached. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.view_filter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFilterItemBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its ID left in id.
    int id;
    // Six lookups run in the order adjsut_item_image, adjust_icon, bg_icon_image_mask,
    // filter_item_name_text, frame_container, list_item_image. The first null ends the block and
    // leaves its ID in id.
    missingId: {
      id = R.id.adjsut_item_image;
      LinearLayout adjsutItemImage = ViewBindings.findChildViewById(rootView, id);
      if (adjsutItemImage == null) {
        break missingId;
      }

      id = R.id.adjust_icon;
      ImageView adjustIcon = ViewBindings.findChildViewById(rootView, id);
      if (adjustIcon == null) {
        break missingId;
      }

      id = R.id.bg_icon_image_mask;
      GraphImageView bgIconImageMask = ViewBindings.findChildViewById(rootView, id);
      if (bgIconImageMask == null) {
        break missingId;
      }

      id = R.id.filter_item_name_text;
      TextView filterItemNameText = ViewBindings.findChildViewById(rootView, id);
      if (filterItemNameText == null) {
        break missingId;
      }

      id = R.id.frame_container;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.list_item_image;
      GraphImageView listItemImage = ViewBindings.findChildViewById(rootView, id);
      if (listItemImage == null) {
        break missingId;
      }

      // There is no findChildViewById call here because the root fills this field. If the root is
      // not a FrameLayout, this cast throws ClassCastException.
      FrameLayout rootLayout = (FrameLayout) rootView;

      return new ViewFilterItemBinding((FrameLayout) rootView, adjsutItemImage, adjustIcon,
          bgIconImageMask, filterItemNameText, frameContainer, listItemImage, rootLayout);
    }
    // Only reachable after a break, so the message carries the resource name of the first missing
    // child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
