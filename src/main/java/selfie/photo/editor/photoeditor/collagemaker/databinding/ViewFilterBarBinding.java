/*
 * Binds the view_filter_bar layout, a RelativeLayout root holding an ImageView and a RecyclerView.
 * bind looks both up by ID after inflate has inflated the layout and optionally attached the root.
 * Both children are required, so a returned binding never has a null field.
 */
package selfie.photo.editor.photoeditor.collagemaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import selfie.photo.editor.photoeditor.collagemaker.R;

public final class ViewFilterBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgFilterBack;

  @NonNull
  public final RecyclerView recyclerView;

  private ViewFilterBarBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgFilterBack,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.imgFilterBack = imgFilterBack;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFilterBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFilterBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_filter_bar, parent, false);
    // The root is added only after inflation with attachment off. A null parent with
    // attachToParent true throws a NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFilterBarBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its ID left in id.
    int id;
    // img_filter_back is checked before recycler_view, so if both are missing the exception names
    // img_filter_back.
    missingId: {
      id = R.id.img_filter_back;
      ImageView imgFilterBack = ViewBindings.findChildViewById(rootView, id);
      if (imgFilterBack == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast to RelativeLayout runs only after both lookups succeed. A root of another type
      // fails with ClassCastException instead of the missing-view message.
      return new ViewFilterBarBinding((RelativeLayout) rootView, imgFilterBack, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
