/*
 * Collects the seven required children of the fragment_drip_effect layout, under a RelativeLayout
 * root, into one object. Callers inflate the layout through an inflate overload, or pass an
 * existing view to bind. Either way, bind fills every field before an instance exists. bind walks
 * the IDs in a fixed order and throws on the first one it cannot find, so an instance always has
 * every field set.
 */
package selfie.photo.editor.photoeditor.collagemaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import selfie.photo.editor.photoeditor.collagemaker.R;
import selfie.photo.editor.photoeditor.collagemaker.bgremover.DrawView;

public final class FragmentDripEffectBinding implements ViewBinding {
  /**
   * Root layout, returned by getRoot with its RelativeLayout type kept so callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnRedo;

  @NonNull
  public final Button btnUndo;

  @NonNull
  public final DrawView drawViewDripEffect;

  @NonNull
  public final LinearLayout linearBottomControls;

  @NonNull
  public final Button removeBg;

  @NonNull
  public final Button removeBgManual;

  @NonNull
  public final SeekBar strokeBar;

  /**
   * Private constructor that only bind calls. It stores the references exactly as they were found.
   */
  private FragmentDripEffectBinding(@NonNull RelativeLayout rootView, @NonNull Button btnRedo,
      @NonNull Button btnUndo, @NonNull DrawView drawViewDripEffect,
      @NonNull LinearLayout linearBottomControls, @NonNull Button removeBg,
      @NonNull Button removeBgManual, @NonNull SeekBar strokeBar) {
    this.rootView = rootView;
    this.btnRedo = btnRedo;
    this.btnUndo = btnUndo;
    this.drawViewDripEffect = drawViewDripEffect;
    this.linearBottomControls = linearBottomControls;
    this.removeBg = removeBg;
    this.removeBgManual = removeBgManual;
    this.strokeBar = strokeBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDripEffectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent supplying layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDripEffectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself. parent only shapes its layout params, and
    // attaching is done separately below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_drip_effect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDripEffectBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Because id is set before each search, it still holds the failing ID after a break. For
    // example, with btnRedo present but btnUndo missing, the message names btnUndo and
    // drawView_dripEffect is never searched for.
    missingId: {
      id = R.id.btnRedo;
      Button btnRedo = ViewBindings.findChildViewById(rootView, id);
      if (btnRedo == null) {
        break missingId;
      }

      id = R.id.btnUndo;
      Button btnUndo = ViewBindings.findChildViewById(rootView, id);
      if (btnUndo == null) {
        break missingId;
      }

      id = R.id.drawView_dripEffect;
      // The found view must be a DrawView. Any other type with this ID fails the assignment with a
      // ClassCastException.
      DrawView drawViewDripEffect = ViewBindings.findChildViewById(rootView, id);
      if (drawViewDripEffect == null) {
        break missingId;
      }

      id = R.id.linear_bottom_controls;
      LinearLayout linearBottomControls = ViewBindings.findChildViewById(rootView, id);
      if (linearBottomControls == null) {
        break missingId;
      }

      id = R.id.remove_bg;
      Button removeBg = ViewBindings.findChildViewById(rootView, id);
      if (removeBg == null) {
        break missingId;
      }

      id = R.id.remove_bg_manual;
      Button removeBgManual = ViewBindings.findChildViewById(rootView, id);
      if (removeBgManual == null) {
        break missingId;
      }

      id = R.id.strokeBar;
      SeekBar strokeBar = ViewBindings.findChildViewById(rootView, id);
      if (strokeBar == null) {
        break missingId;
      }

      // Only reached once all seven views were found. The cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new FragmentDripEffectBinding((RelativeLayout) rootView, btnRedo, btnUndo,
          drawViewDripEffect, linearBottomControls, removeBg, removeBgManual, strokeBar);
    }
    // The resource name gives a readable ID in the exception message, in place of the raw int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
