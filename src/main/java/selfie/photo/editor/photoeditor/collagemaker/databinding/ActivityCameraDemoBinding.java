/*
 * Binds the views of the activity_camera_demo layout to one object of final, non-null fields, so
 * callers can reach each view without looking it up again. Both inflate methods inflate the layout
 * and pass the root to bind. bind finds every required child by ID in a fixed order. It then
 * either builds the binding or throws, naming the first ID it could not find. The root must be a
 * RelativeLayout, because bind casts it, and getRoot returns that same view.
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
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.wysaid.view.CameraRecordGLSurfaceView;

import selfie.photo.editor.photoeditor.collagemaker.R;
import selfie.photo.editor.photoeditor.collagemaker.libs.GraphImageView;
import selfie.photo.editor.photoeditor.collagemaker.utils.HRecycler;

/**
 * Holds one reference per required child view, each set once in the private constructor, so an
 * instance exists only after every lookup in bind has succeeded.
 */
public final class ActivityCameraDemoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout action;

  @NonNull
  public final ImageView actionBack;

  @NonNull
  public final ImageView actionCamera;

  @NonNull
  public final ImageView actionFilter;

  @NonNull
  public final ImageView actionFlip;

  @NonNull
  public final ImageView actionPlay;

  @NonNull
  public final ImageView actionStop;

  @NonNull
  public final ImageView actionSwitchToCamera;

  @NonNull
  public final ImageView actionTimer;

  @NonNull
  public final ImageView actionVideo;

  @NonNull
  public final ImageView actionVideoFilter;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final ImageButton buttonTimer10;

  @NonNull
  public final ImageButton buttonTimer3;

  @NonNull
  public final ImageButton buttonTimerOff;

  @NonNull
  public final HRecycler colorItems;

  @NonNull
  public final HRecycler filterItems;

  @NonNull
  public final GraphImageView imageView;

  @NonNull
  public final LinearLayout items;

  @NonNull
  public final LinearLayout layoutTimerOptions;

  /**
   * Declared with its concrete CameraRecordGLSurfaceView type, so the view carrying this ID in the
   * layout must be that class or a subclass, or the assignment in bind fails.
   */
  @NonNull
  public final CameraRecordGLSurfaceView myGLSurfaceView;

  @NonNull
  public final LinearLayout next;

  @NonNull
  public final ImageView nextIcon;

  @NonNull
  public final TextView textCountDown;

  @NonNull
  public final TextView time;

  @NonNull
  public final LinearLayout videoItems;

  @NonNull
  public final ViewFlipper videoPlayPause;

  /**
   * Parameter order must match the argument order in bind's final call; many neighbouring
   * parameters share a type, so a swap would still compile but wire the wrong views.
   */
  private ActivityCameraDemoBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout action, @NonNull ImageView actionBack,
      @NonNull ImageView actionCamera, @NonNull ImageView actionFilter,
      @NonNull ImageView actionFlip, @NonNull ImageView actionPlay, @NonNull ImageView actionStop,
      @NonNull ImageView actionSwitchToCamera, @NonNull ImageView actionTimer,
      @NonNull ImageView actionVideo, @NonNull ImageView actionVideoFilter,
      @NonNull ImageView backBtn, @NonNull ImageButton buttonTimer10,
      @NonNull ImageButton buttonTimer3, @NonNull ImageButton buttonTimerOff,
      @NonNull HRecycler colorItems, @NonNull HRecycler filterItems,
      @NonNull GraphImageView imageView, @NonNull LinearLayout items,
      @NonNull LinearLayout layoutTimerOptions,
      @NonNull CameraRecordGLSurfaceView myGLSurfaceView, @NonNull LinearLayout next,
      @NonNull ImageView nextIcon, @NonNull TextView textCountDown, @NonNull TextView time,
      @NonNull LinearLayout videoItems, @NonNull ViewFlipper videoPlayPause) {
    this.rootView = rootView;
    this.action = action;
    this.actionBack = actionBack;
    this.actionCamera = actionCamera;
    this.actionFilter = actionFilter;
    this.actionFlip = actionFlip;
    this.actionPlay = actionPlay;
    this.actionStop = actionStop;
    this.actionSwitchToCamera = actionSwitchToCamera;
    this.actionTimer = actionTimer;
    this.actionVideo = actionVideo;
    this.actionVideoFilter = actionVideoFilter;
    this.backBtn = backBtn;
    this.buttonTimer10 = buttonTimer10;
    this.buttonTimer3 = buttonTimer3;
    this.buttonTimerOff = buttonTimerOff;
    this.colorItems = colorItems;
    this.filterItems = filterItems;
    this.imageView = imageView;
    this.items = items;
    this.layoutTimerOptions = layoutTimerOptions;
    this.myGLSurfaceView = myGLSurfaceView;
    this.next = next;
    this.nextIcon = nextIcon;
    this.textCountDown = textCountDown;
    this.time = time;
    this.videoItems = videoItems;
    this.videoPlayPause = videoPlayPause;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraDemoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout parameters from the XML are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraDemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attaching even when the caller asks to attach, so the returned view is the
    // inflated root rather than the parent, while the parent is still used to build the root's
    // layout params.
    View root = inflater.inflate(R.layout.activity_camera_demo, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraDemoBinding bind(@NonNull View rootView) {
    // Reassigned before every lookup, so when a lookup returns null and the block is left, id
    // still holds the failing view's ID; for example, if action_back is absent, id equals
    // R.id.action_back at the throw.
    int id;
    // Labeled block: any break skips the constructor call and falls through to the throw, giving
    // all 27 lookups one shared failure path.
    missingId: {
      id = R.id.action;
      // Lookups run in this order and stop at the first miss, so only the first absent view is
      // reported even when several are missing.
      RelativeLayout action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      id = R.id.action_back;
      ImageView actionBack = ViewBindings.findChildViewById(rootView, id);
      if (actionBack == null) {
        break missingId;
      }

      id = R.id.action_camera;
      ImageView actionCamera = ViewBindings.findChildViewById(rootView, id);
      if (actionCamera == null) {
        break missingId;
      }

      id = R.id.action_filter;
      ImageView actionFilter = ViewBindings.findChildViewById(rootView, id);
      if (actionFilter == null) {
        break missingId;
      }

      id = R.id.action_flip;
      ImageView actionFlip = ViewBindings.findChildViewById(rootView, id);
      if (actionFlip == null) {
        break missingId;
      }

      id = R.id.action_play;
      ImageView actionPlay = ViewBindings.findChildViewById(rootView, id);
      if (actionPlay == null) {
        break missingId;
      }

      id = R.id.action_stop;
      ImageView actionStop = ViewBindings.findChildViewById(rootView, id);
      if (actionStop == null) {
        break missingId;
      }

      id = R.id.action_switchTo_camera;
      ImageView actionSwitchToCamera = ViewBindings.findChildViewById(rootView, id);
      if (actionSwitchToCamera == null) {
        break missingId;
      }

      id = R.id.action_timer;
      ImageView actionTimer = ViewBindings.findChildViewById(rootView, id);
      if (actionTimer == null) {
        break missingId;
      }

      id = R.id.action_video;
      ImageView actionVideo = ViewBindings.findChildViewById(rootView, id);
      if (actionVideo == null) {
        break missingId;
      }

      id = R.id.action_video_filter;
      ImageView actionVideoFilter = ViewBindings.findChildViewById(rootView, id);
      if (actionVideoFilter == null) {
        break missingId;
      }

      id = R.id.back_btn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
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

      id = R.id.color_items;
      // Both lists share the HRecycler type and differ only by layout ID, so mixing up color_items
      // and filter_items would not be caught at compile time.
      HRecycler colorItems = ViewBindings.findChildViewById(rootView, id);
      if (colorItems == null) {
        break missingId;
      }

      id = R.id.filter_items;
      HRecycler filterItems = ViewBindings.findChildViewById(rootView, id);
      if (filterItems == null) {
        break missingId;
      }

      id = R.id.imageView;
      GraphImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.items;
      LinearLayout items = ViewBindings.findChildViewById(rootView, id);
      if (items == null) {
        break missingId;
      }

      id = R.id.layoutTimerOptions;
      LinearLayout layoutTimerOptions = ViewBindings.findChildViewById(rootView, id);
      if (layoutTimerOptions == null) {
        break missingId;
      }

      id = R.id.myGLSurfaceView;
      // The found view is cast to the declared type here; a view with this ID of a different class
      // raises ClassCastException instead of the missing-view error.
      CameraRecordGLSurfaceView myGLSurfaceView = ViewBindings.findChildViewById(rootView, id);
      if (myGLSurfaceView == null) {
        break missingId;
      }

      id = R.id.next;
      LinearLayout next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.nextIcon;
      ImageView nextIcon = ViewBindings.findChildViewById(rootView, id);
      if (nextIcon == null) {
        break missingId;
      }

      id = R.id.textCountDown;
      TextView textCountDown = ViewBindings.findChildViewById(rootView, id);
      if (textCountDown == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.video_items;
      LinearLayout videoItems = ViewBindings.findChildViewById(rootView, id);
      if (videoItems == null) {
        break missingId;
      }

      id = R.id.video_play_pause;
      ViewFlipper videoPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayPause == null) {
        break missingId;
      }

      // Casts the root to RelativeLayout only after every child was found, so a root of another
      // type fails here with ClassCastException rather than at the start of bind.
      return new ActivityCameraDemoBinding((RelativeLayout) rootView, action, actionBack,
          actionCamera, actionFilter, actionFlip, actionPlay, actionStop, actionSwitchToCamera,
          actionTimer, actionVideo, actionVideoFilter, backBtn, buttonTimer10, buttonTimer3,
          buttonTimerOff, colorItems, filterItems, imageView, items, layoutTimerOptions,
          myGLSurfaceView, next, nextIcon, textCountDown, time, videoItems, videoPlayPause);
    }
    // Reached only through a break; turns the numeric ID into its resource name so the message
    // names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException whose message ends with that resource
    // name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
