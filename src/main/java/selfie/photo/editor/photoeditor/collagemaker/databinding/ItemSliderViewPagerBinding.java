/*
 * Binds the item_slider_view_pager layout, whose LinearLayout root holds one image and two text
 * views, so a caller gets them as typed fields instead of searching by id. inflate creates the
 * tree and hands it to bind, and bind can also wrap a tree inflated elsewhere. Either path yields
 * a binding with every field non-null, or it throws before any binding exists.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import selfie.photo.editor.photoeditor.collagemaker.R;

public final class ItemSliderViewPagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemSliderImage;

  @NonNull
  public final TextView itemSliderText;

  @NonNull
  public final TextView itemSliderTitle;

  private ItemSliderViewPagerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView itemSliderImage, @NonNull TextView itemSliderText,
      @NonNull TextView itemSliderTitle) {
    this.rootView = rootView;
    this.itemSliderImage = itemSliderImage;
    this.itemSliderText = itemSliderText;
    this.itemSliderTitle = itemSliderTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSliderViewPagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent, so the layout attributes on the XML root have no container to
    // be read against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSliderViewPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_slider_view_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the new tree whether or not it was attached, so the same checks apply in both
    // cases.
    return bind(root);
  }

  @NonNull
  public static ItemSliderViewPagerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Views are checked in a fixed order, image, then text, then title, and this order decides
      // which id the exception names when more than one is missing.
      id = R.id.itemSliderImage;
      ImageView itemSliderImage = ViewBindings.findChildViewById(rootView, id);
      if (itemSliderImage == null) {
        break missingId;
      }

      id = R.id.itemSliderText;
      TextView itemSliderText = ViewBindings.findChildViewById(rootView, id);
      if (itemSliderText == null) {
        break missingId;
      }

      id = R.id.itemSliderTitle;
      TextView itemSliderTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemSliderTitle == null) {
        break missingId;
      }

      // The root in the binding is the given view cast to LinearLayout, not a looked-up child.
      return new ItemSliderViewPagerBinding((LinearLayout) rootView, itemSliderImage, itemSliderText,
          itemSliderTitle);
    }
    // getResourceName resolves the numeric id into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
