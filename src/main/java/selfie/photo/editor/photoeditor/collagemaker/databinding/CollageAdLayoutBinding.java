/*
 * Binds the collage_ad_layout: inflate() produces the root RelativeLayout, bind() looks up the
 * icon, the name text and the new-feature image in that order, and the private constructor stores
 * them with the root, so a created object never has a null field.
 */
package selfie.photo.editor.photoeditor.collagemaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import selfie.photo.editor.photoeditor.collagemaker.R;

public final class CollageAdLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView collageAdIcon;

  /**
   * Not a child view: bind() stores the root itself here, making it the same object getRoot()
   * returns.
   */
  @NonNull
  public final RelativeLayout collageHeaderId;

  @NonNull
  public final TextView iconName;

  @NonNull
  public final ImageView imgNewFeature;

  private CollageAdLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView collageAdIcon, @NonNull RelativeLayout collageHeaderId,
      @NonNull TextView iconName, @NonNull ImageView imgNewFeature) {
    this.rootView = rootView;
    this.collageAdIcon = collageAdIcon;
    this.collageHeaderId = collageHeaderId;
    this.iconName = iconName;
    this.imgNewFeature = imgNewFeature;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CollageAdLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CollageAdLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done separately below so that
    // bind() always receives the layout's own root, and it needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.collage_ad_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CollageAdLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.collage_ad_icon;
      ImageView collageAdIcon = ViewBindings.findChildViewById(rootView, id);
      if (collageAdIcon == null) {
        break missingId;
      }

      // Casting the root rather than looking it up means a root that is not a RelativeLayout
      // throws ClassCastException, after collage_ad_icon has already been found.
      RelativeLayout collageHeaderId = (RelativeLayout) rootView;

      id = R.id.icon_name;
      TextView iconName = ViewBindings.findChildViewById(rootView, id);
      if (iconName == null) {
        break missingId;
      }

      id = R.id.img_new_feature;
      ImageView imgNewFeature = ViewBindings.findChildViewById(rootView, id);
      if (imgNewFeature == null) {
        break missingId;
      }

      return new CollageAdLayoutBinding((RelativeLayout) rootView, collageAdIcon, collageHeaderId,
          iconName, imgNewFeature);
    }
    // Only a failed lookup reaches here; with iconName missing, for instance, id holds
    // R.id.icon_name and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
