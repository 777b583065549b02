/*
 * Binds the recent_layout layout's empty_image_view, empty_view and recycler_image_view children,
 * under a RelativeLayout root, to typed fields. Both inflate overloads end in bind, which finds
 * the three children in order. It throws naming the first absent id, or else builds a binding
 * holding them in final fields.
 */
package selfie.photo.editor.photoeditor.collagemaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import selfie.photo.editor.photoeditor.collagemaker.R;

public final class RecentLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView emptyImageView;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final RecyclerView recyclerImageView;

  /**
   * Private: only bind constructs it, after every lookup has succeeded.
   */
  private RecentLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView emptyImageView,
      @NonNull LinearLayout emptyView, @NonNull RecyclerView recyclerImageView) {
    this.rootView = rootView;
    this.emptyImageView = emptyImageView;
    this.emptyView = emptyView;
    this.recyclerImageView = recyclerImageView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching, if asked for, happens below so bind
    // receives the inflated root.
    View root = inflater.inflate(R.layout.recent_layout, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecentLayoutBinding bind(@NonNull View rootView) {
    int id;
    // With empty_image_view found but empty_view missing, the second check breaks out and the
    // exception names R.id.empty_view through getResourceName.
    missingId: {
      id = R.id.empty_image_view;
      ImageView emptyImageView = ViewBindings.findChildViewById(rootView, id);
      if (emptyImageView == null) {
        break missingId;
      }

      id = R.id.empty_view;
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.recycler_image_view;
      RecyclerView recyclerImageView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerImageView == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws.
      return new RecentLayoutBinding((RelativeLayout) rootView, emptyImageView, emptyView,
          recyclerImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
