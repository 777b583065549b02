/*
 * Binds the in_app_activity layout: a LinearLayout root with a ViewPager and a MaterialToolbar.
 * inflate creates the tree and passes it to bind, which resolves the pager and then the toolbar.
 * It throws a NullPointerException naming the first of these it cannot find. The root is cast to
 * LinearLayout only after both lookups succeed.
 */
package selfie.photo.editor.photoeditor.collagemaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.MaterialToolbar;

import selfie.photo.editor.photoeditor.collagemaker.R;

public final class InAppActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager inAppPager;

  @NonNull
  public final MaterialToolbar toolbarPro;

  private InAppActivityBinding(@NonNull LinearLayout rootView, @NonNull ViewPager inAppPager,
      @NonNull MaterialToolbar toolbarPro) {
    this.rootView = rootView;
    this.inAppPager = inAppPager;
    this.toolbarPro = toolbarPro;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InAppActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InAppActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself. addView does so only when attachToParent is true, and
    // then parent must not be null.
    View root = inflater.inflate(R.layout.in_app_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InAppActivityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The pager is checked before toolbar_pro, so a layout missing both reports in_app_pager.
      id = R.id.in_app_pager;
      ViewPager inAppPager = ViewBindings.findChildViewById(rootView, id);
      if (inAppPager == null) {
        break missingId;
      }

      id = R.id.toolbar_pro;
      MaterialToolbar toolbarPro = ViewBindings.findChildViewById(rootView, id);
      if (toolbarPro == null) {
        break missingId;
      }

      return new InAppActivityBinding((LinearLayout) rootView, inAppPager, toolbarPro);
    }
    // id holds whichever lookup returned null, and getResourceName turns it into a readable
    // package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
