/*
 * Binds one album tile whose root is a SquareRelativeLayout holding the album name and album size
 * text views. inflate creates the tile and delegates to bind, which checks the name view and then
 * the size view, in that order. Any absent view ends in a NullPointerException naming it.
 * frameLayoutAlbumSelect is the root itself, so it and getRoot always return one instance.
 */
package selfie.photo.editor.photoeditor.collagemaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import selfie.photo.editor.photoeditor.collagemaker.R;
import selfie.photo.editor.photoeditor.collagemaker.view.SquareRelativeLayout;

public final class GridViewItemAlbumSelectBinding implements ViewBinding {
  @NonNull
  private final SquareRelativeLayout rootView;

  @NonNull
  public final SquareRelativeLayout frameLayoutAlbumSelect;

  @NonNull
  public final TextView textViewAlbumName;

  @NonNull
  public final TextView textViewAlbumSize;

  private GridViewItemAlbumSelectBinding(@NonNull SquareRelativeLayout rootView,
      @NonNull SquareRelativeLayout frameLayoutAlbumSelect,
      @NonNull TextView textViewAlbumName, @NonNull TextView textViewAlbumSize) {
    this.rootView = rootView;
    this.frameLayoutAlbumSelect = frameLayoutAlbumSelect;
    this.textViewAlbumName = textViewAlbumName;
    this.textViewAlbumSize = textViewAlbumSize;
  }

  @Override
  @NonNull
  public SquareRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GridViewItemAlbumSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GridViewItemAlbumSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only to derive layout params. Adding to parent is left to the
    // explicit addView call, which needs a non-null parent.
    View root = inflater.inflate(R.layout.grid_view_item_album_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GridViewItemAlbumSelectBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    SquareRelativeLayout frameLayoutAlbumSelect = (SquareRelativeLayout) rootView;

    int id;
    missingId: {
      id = R.id.text_view_album_name;
      TextView textViewAlbumName = ViewBindings.findChildViewById(rootView, id);
      if (textViewAlbumName == null) {
        break missingId;
      }

      id = R.id.text_view_album_size;
      TextView textViewAlbumSize = ViewBindings.findChildViewById(rootView, id);
      if (textViewAlbumSize == null) {
        break missingId;
      }

      return new GridViewItemAlbumSelectBinding((SquareRelativeLayout) rootView,
          frameLayoutAlbumSelect, textViewAlbumName, textViewAlbumSize);
    }
    // If both text views are absent, only text_view_album_name is reported, because the first
    // failing lookup breaks out and the second never runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
