/*
 * Binds layout_sticker, a FrameLayout root with seven required children. They are a back button
 * area with its arrow icon and title, a CustomTabSliding tab strip, a ViewPager, a tab container
 * and a GraphImageView background. inflate builds the tree and passes it to bind, which checks all
 * seven ids in a fixed order and returns a binding only when every one was found. The fields are
 * final and set once in the private constructor, so the binding always points at the same views,
 * though those views can still be changed.
 */
package selfie.photo.editor.photoeditor.collagemaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import selfie.photo.editor.photoeditor.collagemaker.R;
import selfie.photo.editor.photoeditor.collagemaker.libs.GraphImageView;
import selfie.photo.editor.photoeditor.collagemaker.stickers.view.CustomTabSliding;

public final class LayoutStickerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView arrowLeftIc;

  @NonNull
  public final FrameLayout btnBackSticker;

  /**
   * The lookup result is cast when it is assigned, so the view under sticker_bar must be a
   * CustomTabSliding or bind throws a ClassCastException.
   */
  @NonNull
  public final CustomTabSliding stickerBar;

  @NonNull
  public final GraphImageView stickerBg;

  @NonNull
  public final ViewPager stickerPager;

  @NonNull
  public final FrameLayout stickerTab;

  @NonNull
  public final TextView titleSticker;

  private LayoutStickerBinding(@NonNull FrameLayout rootView, @NonNull ImageView arrowLeftIc,
      @NonNull FrameLayout btnBackSticker, @NonNull CustomTabSliding stickerBar,
      @NonNull GraphImageView stickerBg, @NonNull ViewPager stickerPager,
      @NonNull FrameLayout stickerTab, @NonNull TextView titleSticker) {
    this.rootView = rootView;
    this.arrowLeftIc = arrowLeftIc;
    this.btnBackSticker = btnBackSticker;
    this.stickerBar = stickerBar;
    this.stickerBg = stickerBg;
    this.stickerPager = stickerPager;
    this.stickerTab = stickerTab;
    this.titleSticker = titleSticker;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_sticker, parent, false);
    if (attachToParent) {
      // Attaches the view after inflating it, which needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStickerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The lookups run in declaration order: arrow icon, back button, tab bar, background, pager,
    // tab container, title. If both sticker_pager and title_sticker are missing, id stops at
    // sticker_pager and the title is never looked up.
    missingId: {
      id = R.id.arrow_left_ic;
      ImageView arrowLeftIc = ViewBindings.findChildViewById(rootView, id);
      if (arrowLeftIc == null) {
        break missingId;
      }

      id = R.id.btn_back_sticker;
      FrameLayout btnBackSticker = ViewBindings.findChildViewById(rootView, id);
      if (btnBackSticker == null) {
        break missingId;
      }

      id = R.id.sticker_bar;
      CustomTabSliding stickerBar = ViewBindings.findChildViewById(rootView, id);
      if (stickerBar == null) {
        break missingId;
      }

      id = R.id.sticker_bg;
      // As with the tab bar, the view found here must be a GraphImageView for the assignment to
      // succeed.
      GraphImageView stickerBg = ViewBindings.findChildViewById(rootView, id);
      if (stickerBg == null) {
        break missingId;
      }

      id = R.id.sticker_pager;
      ViewPager stickerPager = ViewBindings.findChildViewById(rootView, id);
      if (stickerPager == null) {
        break missingId;
      }

      id = R.id.stickerTab;
      FrameLayout stickerTab = ViewBindings.findChildViewById(rootView, id);
      if (stickerTab == null) {
        break missingId;
      }

      id = R.id.title_sticker;
      TextView titleSticker = ViewBindings.findChildViewById(rootView, id);
      if (titleSticker == null) {
        break missingId;
      }

      // The root is cast, not looked up, and must be a FrameLayout.
      return new LayoutStickerBinding((FrameLayout) rootView, arrowLeftIc, btnBackSticker,
          stickerBar, stickerBg, stickerPager, stickerTab, titleSticker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException even though nothing was dereferenced, so code
    // that handles a missing-view failure has to catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
