/*
 * Binds the overlay controls layout: a LinearLayout root holding an HRecycler, an opacity SeekBar
 * and an eraser section with its own size SeekBar. bind looks these up by id in field order and
 * uses the root itself as overlayId. It then either builds the binding or throws for the first
 * missing id. Both inflate overloads end in bind.
 */
package selfie.photo.editor.photoeditor.collagemaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import selfie.photo.editor.photoeditor.collagemaker.R;
import selfie.photo.editor.photoeditor.collagemaker.utils.HRecycler;

public final class OverlayTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llOverlayEraser;

  @NonNull
  public final LinearLayout overlayId;

  @NonNull
  public final SeekBar overlayOpacity;

  @NonNull
  public final HRecycler overlayType;

  @NonNull
  public final SeekBar sbEraserSize;

  /**
   * Only bind calls this, after null-checking each view. overlayOpacity and sbEraserSize are both
   * SeekBar, and llOverlayEraser and overlayId are both LinearLayout, so swapped arguments would
   * compile yet bind the wrong views.
   */
  private OverlayTypeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llOverlayEraser,
      @NonNull LinearLayout overlayId, @NonNull SeekBar overlayOpacity,
      @NonNull HRecycler overlayType, @NonNull SeekBar sbEraserSize) {
    this.rootView = rootView;
    this.llOverlayEraser = llOverlayEraser;
    this.overlayId = overlayId;
    this.overlayOpacity = overlayOpacity;
    this.overlayType = overlayType;
    this.sbEraserSize = sbEraserSize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OverlayTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OverlayTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; addView attaches afterwards so the returned root stays
    // the overlay layout, and a true attachToParent with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.overlay_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OverlayTypeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ll_OverlayEraser;
      LinearLayout llOverlayEraser = ViewBindings.findChildViewById(rootView, id);
      if (llOverlayEraser == null) {
        break missingId;
      }

      // overlayId is the root itself, so it needs no lookup and cannot be missing; a root that is
      // not a LinearLayout fails here with ClassCastException.
      LinearLayout overlayId = (LinearLayout) rootView;

      id = R.id.overlay_opacity;
      SeekBar overlayOpacity = ViewBindings.findChildViewById(rootView, id);
      if (overlayOpacity == null) {
        break missingId;
      }

      id = R.id.overlay_type;
      HRecycler overlayType = ViewBindings.findChildViewById(rootView, id);
      if (overlayType == null) {
        break missingId;
      }

      id = R.id.sb_EraserSize;
      SeekBar sbEraserSize = ViewBindings.findChildViewById(rootView, id);
      if (sbEraserSize == null) {
        break missingId;
      }

      return new OverlayTypeBinding((LinearLayout) rootView, llOverlayEraser, overlayId,
          overlayOpacity, overlayType, sbEraserSize);
    }
    // Example: if only sb_EraserSize is absent, the three lookups before it succeed, id still
    // holds R.id.sb_EraserSize, and the exception names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
