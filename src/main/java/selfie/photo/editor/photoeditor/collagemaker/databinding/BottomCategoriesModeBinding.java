/*
 * Binds the bottom_categories_mode layout, a LinearLayout item with an icon and its label. bind
 * takes the root as bottomCategories, then requires bottom_icon and bottom_icon_name below it. The
 * resulting object holds all three views plus the root. inflate creates the tree and always binds
 * through bind, so inflated and pre-built roots are checked the same way.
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

public final class BottomCategoriesModeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomCategories;

  @NonNull
  public final ImageView bottomIcon;

  @NonNull
  public final TextView bottomIconName;

  private BottomCategoriesModeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomCategories, @NonNull ImageView bottomIcon,
      @NonNull TextView bottomIconName) {
    this.rootView = rootView;
    this.bottomCategories = bottomCategories;
    this.bottomIcon = bottomIcon;
    this.bottomIconName = bottomIconName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomCategoriesModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomCategoriesModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the item root; addView below attaches it only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.bottom_categories_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomCategoriesModeBinding bind(@NonNull View rootView) {
    // The root is cast before the labeled block, so a wrong root type throws ClassCastException
    // before any child lookup.
    LinearLayout bottomCategories = (LinearLayout) rootView;

    int id;
    missingId: {
      id = R.id.bottom_icon;
      ImageView bottomIcon = ViewBindings.findChildViewById(rootView, id);
      if (bottomIcon == null) {
        break missingId;
      }

      id = R.id.bottom_icon_name;
      TextView bottomIconName = ViewBindings.findChildViewById(rootView, id);
      if (bottomIconName == null) {
        break missingId;
      }

      return new BottomCategoriesModeBinding((LinearLayout) rootView, bottomCategories, bottomIcon,
          bottomIconName);
    }
    // getResourceName turns the failing numeric ID into its full resource name; for example, an
    // absent label gives a message ending in id/bottom_icon_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
