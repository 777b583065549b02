/*
 * Binds the recent_image_layout layout, whose root is a CardView, to typed fields for its header,
 * overlay and share containers, size text, overflow icon and header, and thumbnail. inflate
 * produces the root, and bind resolves each child by id. bind then either constructs the binding
 * or throws, naming the first id it could not find. One field, imgCardView, is not looked up but
 * taken from the root itself, so imgCardView and getRoot() return the same object.
 */
package selfie.photo.editor.photoeditor.collagemaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import selfie.photo.editor.photoeditor.collagemaker.R;

public final class RecentImageLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final LinearLayout imageOverlay;

  @NonNull
  public final LinearLayout imageShare;

  @NonNull
  public final TextView imageSize;

  @NonNull
  public final CardView imgCardView;

  @NonNull
  public final ImageView overflow;

  @NonNull
  public final LinearLayout overflowHeader;

  @NonNull
  public final ImageView thumbnail;

  /**
   * When called from bind, receives the root twice, once as rootView and once as imgCardView.
   */
  private RecentImageLayoutBinding(@NonNull CardView rootView, @NonNull RelativeLayout header,
      @NonNull LinearLayout imageOverlay, @NonNull LinearLayout imageShare,
      @NonNull TextView imageSize, @NonNull CardView imgCardView, @NonNull ImageView overflow,
      @NonNull LinearLayout overflowHeader, @NonNull ImageView thumbnail) {
    this.rootView = rootView;
    this.header = header;
    this.imageOverlay = imageOverlay;
    this.imageShare = imageShare;
    this.imageSize = imageSize;
    this.imgCardView = imgCardView;
    this.overflow = overflow;
    this.overflowHeader = overflowHeader;
    this.thumbnail = thumbnail;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RecentImageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecentImageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the card root, which bind needs, rather
    // than the parent.
    View root = inflater.inflate(R.layout.recent_image_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecentImageLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The imgCardView step has no null check and no id assignment, so it is never the id a failure
    // reports. A failure at overflow, which comes after it, still reports R.id.overflow.
    missingId: {
      id = R.id.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.image_overlay;
      LinearLayout imageOverlay = ViewBindings.findChildViewById(rootView, id);
      if (imageOverlay == null) {
        break missingId;
      }

      id = R.id.image_share;
      LinearLayout imageShare = ViewBindings.findChildViewById(rootView, id);
      if (imageShare == null) {
        break missingId;
      }

      id = R.id.image_size;
      TextView imageSize = ViewBindings.findChildViewById(rootView, id);
      if (imageSize == null) {
        break missingId;
      }

      // The root card itself is the img_card_view
      CardView imgCardView = (CardView) rootView;

      id = R.id.overflow;
      ImageView overflow = ViewBindings.findChildViewById(rootView, id);
      if (overflow == null) {
        break missingId;
      }

      id = R.id.overflowHeader;
      LinearLayout overflowHeader = ViewBindings.findChildViewById(rootView, id);
      if (overflowHeader == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      // Both this cast and the earlier one require the root to be a CardView.
      return new RecentImageLayoutBinding((CardView) rootView, header, imageOverlay, imageShare,
          imageSize, imgCardView, overflow, overflowHeader, thumbnail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
