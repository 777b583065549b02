/*
 * Binds the fullscreen_college layout by inflating it and resolving its required views into final
 * fields. inflate always routes through bind, so every instance has a content FrameLayout and a
 * MaterialToolbar that were found by id. bind fails with a NullPointerException naming the first
 * missing view. rlRoot is the root view cast to RelativeLayout, not a separate child.
 */
package selfie.photo.editor.photoeditor.collagemaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import selfie.photo.editor.photoeditor.collagemaker.R;

public final class FullscreenCollegeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final MaterialToolbar toolbar;

  private FullscreenCollegeBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout content,
      @NonNull RelativeLayout rlRoot, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.content = content;
    this.rlRoot = rlRoot;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FullscreenCollegeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FullscreenCollegeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent, but the tree is added to it only when attachToParent is
    // true. With attachToParent true, a null parent throws when addView is called.
    View root = inflater.inflate(R.layout.fullscreen_college, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FullscreenCollegeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // Same object as the root. A root of any other type throws ClassCastException before the
      // toolbar lookup runs.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FullscreenCollegeBinding((RelativeLayout) rootView, content, rlRoot, toolbar);
    }
    // id still holds the id whose lookup returned null. For example, if content is found but the
    // toolbar is not, the message ends with the toolbar's name in the form package:id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
