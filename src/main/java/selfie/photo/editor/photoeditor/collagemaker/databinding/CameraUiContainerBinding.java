/*
 * Binds the camera_ui_container layout: it inflates the layout or accepts a root that is already
 * inflated, looks up 25 descendant views by id, and keeps each in a public final field alongside
 * the root ConstraintLayout. Control always flows from inflate to bind to the private constructor,
 * and bind is the only place instances are created, so every field is non-null once an object
 * exists. The lookups run in a fixed order and stop at the first id that is absent, which is then
 * reported by resource name in a NullPointerException. The object holds view references only; it
 * keeps no other state and adds no listeners.
 */
package selfie.photo.editor.photoeditor.collagemaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import selfie.photo.editor.photoeditor.collagemaker.R;
import selfie.photo.editor.photoeditor.collagemaker.utils.HRecycler;

public final class CameraUiContainerBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot(); bind() stores the same object here and in
   * cameraUiContainer.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton buttonFlashAuto;

  @NonNull
  public final ImageButton buttonFlashOff;

  @NonNull
  public final ImageButton buttonFlashOn;

  @NonNull
  public final ImageButton buttonTimer10;

  @NonNull
  public final ImageButton buttonTimer3;

  @NonNull
  public final ImageButton buttonTimerOff;

  @NonNull
  public final ImageButton cameraCaptureButton;

  @NonNull
  public final ImageButton cameraCloseButton;

  @NonNull
  public final ImageButton cameraEffectsButton;

  @NonNull
  public final ImageButton cameraFlashButton;

  @NonNull
  public final ImageButton cameraHdrButton;

  @NonNull
  public final ImageButton cameraStickersButton;

  @NonNull
  public final ImageButton cameraSwitchButton;

  @NonNull
  public final ImageButton cameraTimerButton;

  /**
   * Not searched for among the children: bind() assigns the root itself, so this field and
   * getRoot() always return the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout cameraUiContainer;

  @NonNull
  public final ConstraintLayout constraintCameraBottomContainer;

  @NonNull
  public final ConstraintLayout constraintCameraTopContainer;

  @NonNull
  public final ImageView imgTimerDisplay;

  @NonNull
  public final LinearLayout layoutFlashOptions;

  @NonNull
  public final LinearLayout layoutTimerOptions;

  @NonNull
  public final HRecycler mlStickersRecycler;

  @NonNull
  public final RelativeLayout relayVideoTimerContainer;

  @NonNull
  public final HRecycler stickerItems;

  @NonNull
  public final View stickerItemsRecyclerSeparator;

  @NonNull
  public final TextView textCountDown;

  @NonNull
  public final TextView txtVideoTimer;

  /**
   * Private, so objects come only from bind(), which has already rejected every null; the body
   * just stores the 27 references without checking them again.
   */
  private CameraUiContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton buttonFlashAuto, @NonNull ImageButton buttonFlashOff,
      @NonNull ImageButton buttonFlashOn, @NonNull ImageButton buttonTimer10,
      @NonNull ImageButton buttonTimer3, @NonNull ImageButton buttonTimerOff,
      @NonNull ImageButton cameraCaptureButton, @NonNull ImageButton cameraCloseButton,
      @NonNull ImageButton cameraEffectsButton, @NonNull ImageButton cameraFlashButton,
      @NonNull ImageButton cameraHdrButton, @NonNull ImageButton cameraStickersButton,
      @NonNull ImageButton cameraSwitchButton, @NonNull ImageButton cameraTimerButton,
      @NonNull ConstraintLayout cameraUiContainer,
      @NonNull ConstraintLayout constraintCameraBottomContainer,
      @NonNull ConstraintLayout constraintCameraTopContainer, @NonNull ImageView imgTimerDisplay,
      @NonNull LinearLayout layoutFlashOptions, @NonNull LinearLayout layoutTimerOptions,
      @NonNull HRecycler mlStickersRecycler, @NonNull RelativeLayout relayVideoTimerContainer,
      @NonNull HRecycler stickerItems, @NonNull View stickerItemsRecyclerSeparator,
      @NonNull TextView textCountDown, @NonNull TextView txtVideoTimer) {
    this.rootView = rootView;
    this.buttonFlashAuto = buttonFlashAuto;
    this.buttonFlashOff = buttonFlashOff;
    this.buttonFlashOn = buttonFlashOn;
    this.buttonTimer10 = buttonTimer10;
    this.buttonTimer3 = buttonTimer3;
    this.buttonTimerOff = buttonTimerOff;
    this.cameraCaptureButton = cameraCaptureButton;
    this.cameraCloseButton = cameraCloseButton;
    this.cameraEffectsButton = cameraEffectsButton;
    this.cameraFlashButton = cameraFlashButton;
    this.cameraHdrButton = cameraHdrButton;
    this.cameraStickersButton = cameraStickersButton;
    this.cameraSwitchButton = cameraSwitchButton;
    this.cameraTimerButton = cameraTimerButton;
    this.cameraUiContainer = cameraUiContainer;
    this.constraintCameraBottomContainer = constraintCameraBottomContainer;
    this.constraintCameraTopContainer = constraintCameraTopContainer;
    this.imgTimerDisplay = imgTimerDisplay;
    this.layoutFlashOptions = layoutFlashOptions;
    this.layoutTimerOptions = layoutTimerOptions;
    this.mlStickersRecycler = mlStickersRecycler;
    this.relayVideoTimerContainer = relayVideoTimerContainer;
    this.stickerItems = stickerItems;
    this.stickerItemsRecyclerSeparator = stickerItemsRecyclerSeparator;
    this.textCountDown = textCountDown;
    this.txtVideoTimer = txtVideoTimer;
  }

  /**
   * Returns the outermost view of the layout, the one a caller passes to setContentView or adds to
   * its own hierarchy.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attach, so the root gets no layout
   * params from a parent and stays detached until the caller adds it.
   */
  @NonNull
  public static CameraUiContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and hands its root to bind(), so inflation failures and lookup failures
   * both surface from this call.
   */
  @NonNull
  public static CameraUiContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root's layout_
    // attributes; attaching is always declined here because an attaching inflate returns the
    // parent instead of the layout root, which bind() would then search and cast wrongly.
    View root = inflater.inflate(R.layout.camera_ui_container, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds each required view below rootView by id in a fixed order and builds the binding only if
   * all are present; a view that exists with an unexpected class fails with ClassCastException at
   * its assignment rather than through the missing-view path.
   */
  @NonNull
  public static CameraUiContainerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Any break leaves this labelled block and skips the return at its end, so the code after the
    // block runs only when a lookup came back null.
    missingId: {
      // Trace: if buttonFlashAuto is found but buttonFlashOff is not, id holds R.id.buttonFlashOff
      // at the break, none of the 23 later lookups run, and that id is the one named in the
      // exception.
      id = R.id.buttonFlashAuto;
      ImageButton buttonFlashAuto = ViewBindings.findChildViewById(rootView, id);
      if (buttonFlashAuto == null) {
        break missingId;
      }

      id = R.id.buttonFlashOff;
      ImageButton buttonFlashOff = ViewBindings.findChildViewById(rootView, id);
      if (buttonFlashOff == null) {
        break missingId;
      }

      id = R.id.buttonFlashOn;
      ImageButton buttonFlashOn = ViewBindings.findChildViewById(rootView, id);
      if (buttonFlashOn == null) {
        break missingId;
      }

      id = R.id.buttonTimer10;
      ImageButton buttonTimer10 = ViewBindings.findChildViewById(rootView, id);
      if (buttonTimer10 == null) {
        break missingId;
      }

      id = R.id.buttonTimer3;
      ImageButton buttonTimer3 = ViewBindings.findChildViewById(rootView, id);
      if (buttonTimer3 == null) {
        break missingId;
      }

      id = R.id.buttonTimerOff;
      ImageButton buttonTimerOff = ViewBindings.findChildViewById(rootView, id);
      if (buttonTimerOff == null) {
        break missingId;
      }

      id = R.id.camera_capture_button;
      ImageButton cameraCaptureButton = ViewBindings.findChildViewById(rootView, id);
      if (cameraCaptureButton == null) {
        break missingId;
      }

      id = R.id.camera_close_button;
      ImageButton cameraCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (cameraCloseButton == null) {
        break missingId;
      }

      id = R.id.camera_effects_button;
      ImageButton cameraEffectsButton = ViewBindings.findChildViewById(rootView, id);
      if (cameraEffectsButton == null) {
        break missingId;
      }

      id = R.id.camera_flash_button;
      ImageButton cameraFlashButton = ViewBindings.findChildViewById(rootView, id);
      if (cameraFlashButton == null) {
        break missingId;
      }

      id = R.id.camera_hdr_button;
      ImageButton cameraHdrButton = ViewBindings.findChildViewById(rootView, id);
      if (cameraHdrButton == null) {
        break missingId;
      }

      id = R.id.camera_stickers_button;
      ImageButton cameraStickersButton = ViewBindings.findChildViewById(rootView, id);
      if (cameraStickersButton == null) {
        break missingId;
      }

      id = R.id.camera_switch_button;
      ImageButton cameraSwitchButton = ViewBindings.findChildViewById(rootView, id);
      if (cameraSwitchButton == null) {
        break missingId;
      }

      id = R.id.camera_timer_button;
      ImageButton cameraTimerButton = ViewBindings.findChildViewById(rootView, id);
      if (cameraTimerButton == null) {
        break missingId;
      }

      // The root doubles as cameraUiContainer, so it needs no lookup or null check; the cast
      // throws ClassCastException if the root is some other kind of view.
      ConstraintLayout cameraUiContainer = (ConstraintLayout) rootView;

      id = R.id.constraintCameraBottomContainer;
      ConstraintLayout constraintCameraBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (constraintCameraBottomContainer == null) {
        break missingId;
      }

      id = R.id.constraintCameraTopContainer;
      ConstraintLayout constraintCameraTopContainer = ViewBindings.findChildViewById(rootView, id);
      if (constraintCameraTopContainer == null) {
        break missingId;
      }

      id = R.id.img_timer_display;
      ImageView imgTimerDisplay = ViewBindings.findChildViewById(rootView, id);
      if (imgTimerDisplay == null) {
        break missingId;
      }

      id = R.id.layoutFlashOptions;
      LinearLayout layoutFlashOptions = ViewBindings.findChildViewById(rootView, id);
      if (layoutFlashOptions == null) {
        break missingId;
      }

      id = R.id.layoutTimerOptions;
      LinearLayout layoutTimerOptions = ViewBindings.findChildViewById(rootView, id);
      if (layoutTimerOptions == null) {
        break missingId;
      }

      id = R.id.ml_stickers_recycler;
      HRecycler mlStickersRecycler = ViewBindings.findChildViewById(rootView, id);
      if (mlStickersRecycler == null) {
        break missingId;
      }

      id = R.id.relay_videoTimer_container;
      RelativeLayout relayVideoTimerContainer = ViewBindings.findChildViewById(rootView, id);
      if (relayVideoTimerContainer == null) {
        break missingId;
      }

      id = R.id.sticker_items;
      HRecycler stickerItems = ViewBindings.findChildViewById(rootView, id);
      if (stickerItems == null) {
        break missingId;
      }

      id = R.id.sticker_items_recycler_separator;
      View stickerItemsRecyclerSeparator = ViewBindings.findChildViewById(rootView, id);
      if (stickerItemsRecyclerSeparator == null) {
        break missingId;
      }

      id = R.id.textCountDown;
      TextView textCountDown = ViewBindings.findChildViewById(rootView, id);
      if (textCountDown == null) {
        break missingId;
      }

      id = R.id.txt_video_timer;
      TextView txtVideoTimer = ViewBindings.findChildViewById(rootView, id);
      if (txtVideoTimer == null) {
        break missingId;
      }

      // Reached only after all 25 lookups succeed; rootView is cast again for the private root
      // field, so that field and cameraUiContainer reference one object.
      return new CameraUiContainerBinding((ConstraintLayout) rootView, buttonFlashAuto, buttonFlashOff,
          buttonFlashOn, buttonTimer10, buttonTimer3, buttonTimerOff, cameraCaptureButton,
          cameraCloseButton, cameraEffectsButton, cameraFlashButton, cameraHdrButton,
          cameraStickersButton, cameraSwitchButton, cameraTimerButton, cameraUiContainer,
          constraintCameraBottomContainer, constraintCameraTopContainer, imgTimerDisplay,
          layoutFlashOptions, layoutTimerOptions, mlStickersRecycler, relayVideoTimerContainer,
          stickerItems, stickerItemsRecyclerSeparator, textCountDown, txtVideoTimer);
    }
    // id still holds the value of the failed lookup; getResourceName converts it to the
    // package:id/name form so the message names the view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception here means a layout lacking any required view fails at bind time
    // instead of leaving a null field for later code to trip over.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
