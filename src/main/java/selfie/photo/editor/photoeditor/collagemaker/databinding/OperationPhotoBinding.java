/*
 * Binds the main photo editing screen, a RelativeLayout root that holds the brush, splash, blur,
 * crop, sticker, zoom, collage and GL surfaces together with seek and compare controls. Callers
 * inflate through either overload or pass an existing tree to bind. bind makes thirty-three id
 * lookups in the order the fields are declared and reuses the root for rlRootView. It builds the
 * binding only when every lookup succeeds; the first missing id stops the remaining lookups and is
 * reported by resource name. undoRedoTouch is a nested binding over an included child, not a raw
 * view.
 */
package selfie.photo.editor.photoeditor.collagemaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;

import org.wysaid.view.ImageGLSurfaceView;

import selfie.photo.editor.photoeditor.collagemaker.R;
import selfie.photo.editor.photoeditor.collagemaker.blur.SplashView;
import selfie.photo.editor.photoeditor.collagemaker.collage.view.OperationCollageView;
import selfie.photo.editor.photoeditor.collagemaker.crop.CropIwaView;
import selfie.photo.editor.photoeditor.collagemaker.imageeraser.BrushImageView;
import selfie.photo.editor.photoeditor.collagemaker.imageeraser.TouchImageView;
import selfie.photo.editor.photoeditor.collagemaker.libs.GraphImageView;
import selfie.photo.editor.photoeditor.collagemaker.stickers.StickerView;
import selfie.photo.editor.photoeditor.collagemaker.view.BrushDrawingView;
import selfie.photo.editor.photoeditor.collagemaker.view.PeekThroughImageView;
import selfie.photo.editor.photoeditor.collagemaker.view.SquareRelativeLayout;
import selfie.photo.editor.photoeditor.collagemaker.view.StartPointSeekBar;
import selfie.photo.editor.photoeditor.collagemaker.view.zoomInZoomOut.ZoomageView;

public final class OperationPhotoBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind passes the same object here and to rlRootView.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final StartPointSeekBar adjustSeekBar;

  @NonNull
  public final PeekThroughImageView blurView;

  @NonNull
  public final BrushImageView brushContainingView;

  @NonNull
  public final GraphImageView brushImage;

  @NonNull
  public final BrushDrawingView brushView;

  @NonNull
  public final ImageView compareBtn;

  @NonNull
  public final LinearLayout containers;

  @NonNull
  public final CropIwaView cropView;

  @NonNull
  public final TouchImageView drawingImageView;

  @NonNull
  public final FrameLayout filterSeekContainer;

  @NonNull
  public final RelativeLayout flBrushView;

  @NonNull
  public final RelativeLayout flContainer;

  @NonNull
  public final RelativeLayout flSplashView;

  @NonNull
  public final RelativeLayout fullWidthRelayContainer;

  @NonNull
  public final ImageGLSurfaceView glSurface;

  @NonNull
  public final ImageView ivBrushImage;

  @NonNull
  public final RelativeLayout layBeforeCompare;

  @NonNull
  public final RelativeLayout llBrushView;

  @NonNull
  public final RelativeLayout llSplashView;

  /**
   * Two separate ids with different types: main_compare_image is a GraphImageView and main_image
   * is a PhotoView.
   */
  @NonNull
  public final GraphImageView mainCompareImage;

  @NonNull
  public final PhotoView mainImage;

  @NonNull
  public final OperationCollageView operationMirror;

  @NonNull
  public final RelativeLayout rlImageViewContainer;

  /**
   * Never looked up: bind fills it with the root itself, so it is always the same object getRoot
   * returns.
   */
  @NonNull
  public final RelativeLayout rlRootView;

  @NonNull
  public final LinearLayout seekLayout;

  @NonNull
  public final SplashView splashView;

  @NonNull
  public final SquareRelativeLayout squareBackground;

  /**
   * stickerSquare and stickerView share the StickerView type but come from the distinct ids
   * sticker_square and sticker_view; swapping them still compiles but binds the wrong view.
   */
  @NonNull
  public final GraphImageView stickerImage;

  @NonNull
  public final StickerView stickerSquare;

  @NonNull
  public final StickerView stickerView;

  @NonNull
  public final TextView txtSeekLabel;

  /**
   * Holds the binding built over the undo_redo_touch child, not the View found under that id.
   */
  @NonNull
  public final TouchUndoRedoBinding undoRedoTouch;

  @NonNull
  public final LinearLayout widthcontainer;

  @NonNull
  public final ZoomageView zoom;

  private OperationPhotoBinding(@NonNull RelativeLayout rootView,
      @NonNull StartPointSeekBar adjustSeekBar, @NonNull PeekThroughImageView blurView,
      @NonNull BrushImageView brushContainingView, @NonNull GraphImageView brushImage,
      @NonNull BrushDrawingView brushView, @NonNull ImageView compareBtn,
      @NonNull LinearLayout containers, @NonNull CropIwaView cropView,
      @NonNull TouchImageView drawingImageView, @NonNull FrameLayout filterSeekContainer,
      @NonNull RelativeLayout flBrushView, @NonNull RelativeLayout flContainer,
      @NonNull RelativeLayout flSplashView, @NonNull RelativeLayout fullWidthRelayContainer,
      @NonNull ImageGLSurfaceView glSurface, @NonNull ImageView ivBrushImage,
      @NonNull RelativeLayout layBeforeCompare, @NonNull RelativeLayout llBrushView,
      @NonNull RelativeLayout llSplashView, @NonNull GraphImageView mainCompareImage,
      @NonNull PhotoView mainImage, @NonNull OperationCollageView operationMirror,
      @NonNull RelativeLayout rlImageViewContainer, @NonNull RelativeLayout rlRootView,
      @NonNull LinearLayout seekLayout, @NonNull SplashView splashView,
      @NonNull SquareRelativeLayout squareBackground, @NonNull GraphImageView stickerImage,
      @NonNull StickerView stickerSquare, @NonNull StickerView stickerView,
      @NonNull TextView txtSeekLabel, @NonNull TouchUndoRedoBinding undoRedoTouch,
      @NonNull LinearLayout widthcontainer, @NonNull ZoomageView zoom) {
    this.rootView = rootView;
    this.adjustSeekBar = adjustSeekBar;
    this.blurView = blurView;
    this.brushContainingView = brushContainingView;
    this.brushImage = brushImage;
    this.brushView = brushView;
    this.compareBtn = compareBtn;
    this.containers = containers;
    this.cropView = cropView;
    this.drawingImageView = drawingImageView;
    this.filterSeekContainer = filterSeekContainer;
    this.flBrushView = flBrushView;
    this.flContainer = flContainer;
    this.flSplashView = flSplashView;
    this.fullWidthRelayContainer = fullWidthRelayContainer;
    this.glSurface = glSurface;
    this.ivBrushImage = ivBrushImage;
    this.layBeforeCompare = layBeforeCompare;
    this.llBrushView = llBrushView;
    this.llSplashView = llSplashView;
    this.mainCompareImage = mainCompareImage;
    this.mainImage = mainImage;
    this.operationMirror = operationMirror;
    this.rlImageViewContainer = rlImageViewContainer;
    this.rlRootView = rlRootView;
    this.seekLayout = seekLayout;
    this.splashView = splashView;
    this.squareBackground = squareBackground;
    this.stickerImage = stickerImage;
    this.stickerSquare = stickerSquare;
    this.stickerView = stickerView;
    this.txtSeekLabel = txtSeekLabel;
    this.undoRedoTouch = undoRedoTouch;
    this.widthcontainer = widthcontainer;
    this.zoom = zoom;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand with no parent, so nothing is attached and no parent supplies layout params for the
   * root.
   */
  @NonNull
  public static OperationPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OperationPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from parent while still
    // returning the layout root; attaching afterwards through addView keeps that return value. A
    // true attachToParent needs a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.operation_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OperationPhotoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // First id tried; if the layout lacks it, no other view is searched and the error names
      // adjust_seekBar.
      id = R.id.adjust_seekBar;
      StartPointSeekBar adjustSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (adjustSeekBar == null) {
        break missingId;
      }

      id = R.id.blur_view;
      PeekThroughImageView blurView = ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      // Resource ids mix casing (brushContainingView, fl_BrushView, splashView) while fields are
      // camelCase, so each constant must match the layout's spelling, not the field name.
      id = R.id.brushContainingView;
      BrushImageView brushContainingView = ViewBindings.findChildViewById(rootView, id);
      if (brushContainingView == null) {
        break missingId;
      }

      id = R.id.brush_image;
      GraphImageView brushImage = ViewBindings.findChildViewById(rootView, id);
      if (brushImage == null) {
        break missingId;
      }

      id = R.id.brush_view;
      BrushDrawingView brushView = ViewBindings.findChildViewById(rootView, id);
      if (brushView == null) {
        break missingId;
      }

      id = R.id.compare_btn;
      ImageView compareBtn = ViewBindings.findChildViewById(rootView, id);
      if (compareBtn == null) {
        break missingId;
      }

      id = R.id.containers;
      LinearLayout containers = ViewBindings.findChildViewById(rootView, id);
      if (containers == null) {
        break missingId;
      }

      id = R.id.crop_view;
      CropIwaView cropView = ViewBindings.findChildViewById(rootView, id);
      if (cropView == null) {
        break missingId;
      }

      id = R.id.drawingImageView;
      TouchImageView drawingImageView = ViewBindings.findChildViewById(rootView, id);
      if (drawingImageView == null) {
        break missingId;
      }

      id = R.id.filter_seek_container;
      FrameLayout filterSeekContainer = ViewBindings.findChildViewById(rootView, id);
      if (filterSeekContainer == null) {
        break missingId;
      }

      // The fl_ and ll_ pairs for brush and splash are four distinct ids, all RelativeLayout; keep
      // each field paired with its own constant.
      id = R.id.fl_BrushView;
      RelativeLayout flBrushView = ViewBindings.findChildViewById(rootView, id);
      if (flBrushView == null) {
        break missingId;
      }

      id = R.id.fl_Container;
      RelativeLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.fl_SplashView;
      RelativeLayout flSplashView = ViewBindings.findChildViewById(rootView, id);
      if (flSplashView == null) {
        break missingId;
      }

      id = R.id.full_width_relay_container;
      RelativeLayout fullWidthRelayContainer = ViewBindings.findChildViewById(rootView, id);
      if (fullWidthRelayContainer == null) {
        break missingId;
      }

      // Fifteenth lookup; it is reached only after the fourteen before it have succeeded.
      id = R.id.gl_surface;
      ImageGLSurfaceView glSurface = ViewBindings.findChildViewById(rootView, id);
      if (glSurface == null) {
        break missingId;
      }

      id = R.id.iv_BrushImage;
      ImageView ivBrushImage = ViewBindings.findChildViewById(rootView, id);
      if (ivBrushImage == null) {
        break missingId;
      }

      id = R.id.lay_before_compare;
      RelativeLayout layBeforeCompare = ViewBindings.findChildViewById(rootView, id);
      if (layBeforeCompare == null) {
        break missingId;
      }

      id = R.id.ll_BrushView;
      RelativeLayout llBrushView = ViewBindings.findChildViewById(rootView, id);
      if (llBrushView == null) {
        break missingId;
      }

      id = R.id.ll_SplashView;
      RelativeLayout llSplashView = ViewBindings.findChildViewById(rootView, id);
      if (llSplashView == null) {
        break missingId;
      }

      id = R.id.main_compare_image;
      GraphImageView mainCompareImage = ViewBindings.findChildViewById(rootView, id);
      if (mainCompareImage == null) {
        break missingId;
      }

      id = R.id.main_image;
      PhotoView mainImage = ViewBindings.findChildViewById(rootView, id);
      if (mainImage == null) {
        break missingId;
      }

      id = R.id.operationMirror;
      OperationCollageView operationMirror = ViewBindings.findChildViewById(rootView, id);
      if (operationMirror == null) {
        break missingId;
      }

      id = R.id.rl_image_view_container;
      RelativeLayout rlImageViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlImageViewContainer == null) {
        break missingId;
      }

      // The root is cast rather than searched among the children; a root that is not a
      // RelativeLayout fails here with ClassCastException rather than with the missing-id message.
      RelativeLayout rlRootView = (RelativeLayout) rootView;

      id = R.id.seek_layout;
      LinearLayout seekLayout = ViewBindings.findChildViewById(rootView, id);
      if (seekLayout == null) {
        break missingId;
      }

      id = R.id.splashView;
      SplashView splashView = ViewBindings.findChildViewById(rootView, id);
      if (splashView == null) {
        break missingId;
      }

      id = R.id.squareBackground;
      SquareRelativeLayout squareBackground = ViewBindings.findChildViewById(rootView, id);
      if (squareBackground == null) {
        break missingId;
      }

      id = R.id.sticker_image;
      GraphImageView stickerImage = ViewBindings.findChildViewById(rootView, id);
      if (stickerImage == null) {
        break missingId;
      }

      id = R.id.sticker_square;
      StickerView stickerSquare = ViewBindings.findChildViewById(rootView, id);
      if (stickerSquare == null) {
        break missingId;
      }

      id = R.id.sticker_view;
      StickerView stickerView = ViewBindings.findChildViewById(rootView, id);
      if (stickerView == null) {
        break missingId;
      }

      id = R.id.txt_seek_label;
      TextView txtSeekLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtSeekLabel == null) {
        break missingId;
      }

      id = R.id.undo_redo_touch;
      // The included layout is taken as a plain View because only its id is known here; its inner
      // views are bound by TouchUndoRedoBinding.bind before the lookups for widthcontainer and
      // zoom continue.
      View undoRedoTouch = ViewBindings.findChildViewById(rootView, id);
      if (undoRedoTouch == null) {
        break missingId;
      }
      TouchUndoRedoBinding binding_undoRedoTouch = TouchUndoRedoBinding.bind(undoRedoTouch);

      id = R.id.widthcontainer;
      LinearLayout widthcontainer = ViewBindings.findChildViewById(rootView, id);
      if (widthcontainer == null) {
        break missingId;
      }

      id = R.id.zoom;
      ZoomageView zoom = ViewBindings.findChildViewById(rootView, id);
      if (zoom == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. The root is passed twice, as rootView
      // and as rlRootView, and the nested binding, not the raw View, goes into undoRedoTouch.
      return new OperationPhotoBinding((RelativeLayout) rootView, adjustSeekBar, blurView,
          brushContainingView, brushImage, brushView, compareBtn, containers, cropView,
          drawingImageView, filterSeekContainer, flBrushView, flContainer, flSplashView,
          fullWidthRelayContainer, glSurface, ivBrushImage, layBeforeCompare, llBrushView,
          llSplashView, mainCompareImage, mainImage, operationMirror, rlImageViewContainer,
          rlRootView, seekLayout, splashView, squareBackground, stickerImage, stickerSquare,
          stickerView, txtSeekLabel, binding_undoRedoTouch, widthcontainer, zoom);
    }
    // Example: if gl_surface is the first absent id, fourteen lookups have succeeded, id still
    // holds R.id.gl_surface, the exception names that entry, and later views such as zoom are
    // never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
