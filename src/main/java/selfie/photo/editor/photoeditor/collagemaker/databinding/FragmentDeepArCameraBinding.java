/*
 * Binds the six required children of the fragment_deep_ar_camera layout, whose root is a
 * ConstraintLayout, into final typed fields. Inflation through either inflate overload flows into
 * bind. bind resolves the children one at a time, in the order the fields are declared, and stops
 * at the first one it cannot find. Only a fully resolved set of views reaches the private
 * constructor, so a caller never sees a partly filled binding.
 */
package selfie.photo.editor.photoeditor.collagemaker.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import selfie.photo.editor.photoeditor.collagemaker.R;
import selfie.photo.editor.photoeditor.collagemaker.utils.HRecycler;

public final class FragmentDeepArCameraBinding implements ViewBinding {
  /**
   * Root view, returned by getRoot. The six public fields are views inside it and are never null
   * once an instance exists.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HRecycler filtersCatRecycler;

  @NonNull
  public final RecyclerView recyclerCameraFilters;

  @NonNull
  public final ImageView smoothController;

  @NonNull
  public final SeekBar smoothSeekbar;

  @NonNull
  public final SurfaceView surfaceArView;

  /**
   * Declared as a plain View, so any widget type carrying this ID satisfies the lookup.
   */
  @NonNull
  public final View viewBgFiltersCatRecycler;

  private FragmentDeepArCameraBinding(@NonNull ConstraintLayout rootView,
      @NonNull HRecycler filtersCatRecycler, @NonNull RecyclerView recyclerCameraFilters,
      @NonNull ImageView smoothController, @NonNull SeekBar smoothSeekbar,
      @NonNull SurfaceView surfaceArView, @NonNull View viewBgFiltersCatRecycler) {
    this.rootView = rootView;
    this.filtersCatRecycler = filtersCatRecycler;
    this.recyclerCameraFilters = recyclerCameraFilters;
    this.smoothController = smoothController;
    this.smoothSeekbar = smoothSeekbar;
    this.surfaceArView = surfaceArView;
    this.viewBgFiltersCatRecycler = viewBgFiltersCatRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeepArCameraBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent and no attachment, so the root has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeepArCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed deliberately so that parent only supplies layout params. When attachToParent
    // is true, the addView call below needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_deep_ar_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeepArCameraBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is updated before each search, so on a break it names the child that was missing. For
    // example, if surface_ar_view is absent, the first four lookups have already succeeded and the
    // exception reports surface_ar_view, while view_bg_filters_cat_recycler is never checked.
    missingId: {
      id = R.id.filters_cat_recycler;
      // The result is cast to the field's type on assignment, so a view with this ID of any other
      // type throws ClassCastException instead of being reported as missing.
      HRecycler filtersCatRecycler = ViewBindings.findChildViewById(rootView, id);
      if (filtersCatRecycler == null) {
        break missingId;
      }

      id = R.id.recyclerCameraFilters;
      RecyclerView recyclerCameraFilters = ViewBindings.findChildViewById(rootView, id);
      if (recyclerCameraFilters == null) {
        break missingId;
      }

      id = R.id.smoothController;
      ImageView smoothController = ViewBindings.findChildViewById(rootView, id);
      if (smoothController == null) {
        break missingId;
      }

      id = R.id.smoothSeekbar;
      SeekBar smoothSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (smoothSeekbar == null) {
        break missingId;
      }

      id = R.id.surface_ar_view;
      SurfaceView surfaceArView = ViewBindings.findChildViewById(rootView, id);
      if (surfaceArView == null) {
        break missingId;
      }

      id = R.id.view_bg_filters_cat_recycler;
      View viewBgFiltersCatRecycler = ViewBindings.findChildViewById(rootView, id);
      if (viewBgFiltersCatRecycler == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded. A root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new FragmentDeepArCameraBinding((ConstraintLayout) rootView, filtersCatRecycler,
          recyclerCameraFilters, smoothController, smoothSeekbar, surfaceArView,
          viewBgFiltersCatRecycler);
    }
    // Converts the int ID into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
