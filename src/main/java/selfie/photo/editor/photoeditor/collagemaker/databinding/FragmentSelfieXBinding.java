/*
 * Gathers the views of the fragment_selfie_x layout into one immutable object: a CameraView, two
 * StickerView layers, a filter RecyclerView, an HRecycler and a FrameLayout container. inflate
 * creates the layout from resources and passes its root to bind, and bind can also be called on a
 * tree inflated elsewhere. bind resolves each child by id in order and throws with the name of the
 * first absent id. As a result, a returned binding never holds a null field.
 */
package selfie.photo.editor.photoeditor.collagemaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.otaliastudios.cameraview.CameraView;

import selfie.photo.editor.photoeditor.collagemaker.R;
import selfie.photo.editor.photoeditor.collagemaker.stickers.StickerView;
import selfie.photo.editor.photoeditor.collagemaker.utils.HRecycler;

public final class FragmentSelfieXBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HRecycler colorItems;

  @NonNull
  public final RecyclerView recyclerCameraFilters;

  /**
   * Shares its type with stickerView. The two are told apart only by their ids,
   * sticker_camera_view and sticker_view, so exchanging those ids in the layout would pass every
   * check in bind.
   */
  @NonNull
  public final StickerView stickerCameraView;

  @NonNull
  public final FrameLayout stickerMenuContainer;

  @NonNull
  public final StickerView stickerView;

  @NonNull
  public final CameraView viewFinder;

  private FragmentSelfieXBinding(@NonNull ConstraintLayout rootView,
      @NonNull HRecycler colorItems, @NonNull RecyclerView recyclerCameraFilters,
      @NonNull StickerView stickerCameraView, @NonNull FrameLayout stickerMenuContainer,
      @NonNull StickerView stickerView, @NonNull CameraView viewFinder) {
    this.rootView = rootView;
    this.colorItems = colorItems;
    this.recyclerCameraFilters = recyclerCameraFilters;
    this.stickerCameraView = stickerCameraView;
    this.stickerMenuContainer = stickerMenuContainer;
    this.stickerView = stickerView;
    this.viewFinder = viewFinder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelfieXBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelfieXBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root that bind must search. A requested
    // attachment happens afterwards through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_selfie_x, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelfieXBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup assigns id first, so a break leaves id naming the view that could not be found.
    // The exception after the block reports it.
    missingId: {
      id = R.id.color_items;
      HRecycler colorItems = ViewBindings.findChildViewById(rootView, id);
      if (colorItems == null) {
        break missingId;
      }

      id = R.id.recyclerCameraFilters;
      RecyclerView recyclerCameraFilters = ViewBindings.findChildViewById(rootView, id);
      if (recyclerCameraFilters == null) {
        break missingId;
      }

      id = R.id.sticker_camera_view;
      StickerView stickerCameraView = ViewBindings.findChildViewById(rootView, id);
      if (stickerCameraView == null) {
        break missingId;
      }

      id = R.id.sticker_menu_container;
      FrameLayout stickerMenuContainer = ViewBindings.findChildViewById(rootView, id);
      if (stickerMenuContainer == null) {
        break missingId;
      }

      id = R.id.sticker_view;
      StickerView stickerView = ViewBindings.findChildViewById(rootView, id);
      if (stickerView == null) {
        break missingId;
      }

      id = R.id.view_finder;
      // Last of six checks. Reaching the return means all six children exist under rootView.
      CameraView viewFinder = ViewBindings.findChildViewById(rootView, id);
      if (viewFinder == null) {
        break missingId;
      }

      // The root itself is not checked by id. A root that is not a ConstraintLayout fails this
      // cast with ClassCastException.
      return new FragmentSelfieXBinding((ConstraintLayout) rootView, colorItems,
          recyclerCameraFilters, stickerCameraView, stickerMenuContainer, stickerView, viewFinder);
    }
    // Converts the failing integer id into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
