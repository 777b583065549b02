/*
 * Holds typed references to the mirror item layout, a RelativeLayout root with one image and one
 * label. bind looks up the two children by id and reuses the root as idBgHeader. If a child is
 * absent it throws, naming the first missing id. The inflate overloads only create the view tree
 * and pass it to bind.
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

public final class MirrorItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bgIconImage;

  @NonNull
  public final TextView bgItmeName;

  @NonNull
  public final RelativeLayout idBgHeader;

  private MirrorItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView bgIconImage,
      @NonNull TextView bgItmeName, @NonNull RelativeLayout idBgHeader) {
    this.rootView = rootView;
    this.bgIconImage = bgIconImage;
    this.bgItmeName = bgItmeName;
    this.idBgHeader = idBgHeader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MirrorItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MirrorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params; attaching happens through addView so the
    // returned root stays the item. A true attachToParent with a null parent throws on addView.
    View root = inflater.inflate(R.layout.mirror_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MirrorItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bg_icon_image;
      ImageView bgIconImage = ViewBindings.findChildViewById(rootView, id);
      if (bgIconImage == null) {
        break missingId;
      }

      id = R.id.bg_itme_name;
      TextView bgItmeName = ViewBindings.findChildViewById(rootView, id);
      if (bgItmeName == null) {
        break missingId;
      }

      // idBgHeader is the root view itself, so it needs no lookup and cannot be missing; the cast
      // throws ClassCastException if the root is not a RelativeLayout.
      RelativeLayout idBgHeader = (RelativeLayout) rootView;

      return new MirrorItemBinding((RelativeLayout) rootView, bgIconImage, bgItmeName, idBgHeader);
    }
    // Example: if bg_itme_name is absent, id still holds R.id.bg_itme_name and the message names
    // that entry, not bg_icon_image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
