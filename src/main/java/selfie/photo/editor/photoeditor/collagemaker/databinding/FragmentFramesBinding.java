/*
 * Inflates or wraps the fragment_frames layout and keeps direct references to twelve of its child
 * views and its ConstraintLayout root. Both inflate overloads build the view tree and pass it to
 * bind. bind looks up each child by id in a fixed order and builds the holder only when every one
 * is found; otherwise it throws, naming the first missing id. Callers then read views from the
 * public final fields and use getRoot() to place the layout.
 */
package selfie.photo.editor.photoeditor.collagemaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import selfie.photo.editor.photoeditor.collagemaker.R;

public final class FragmentFramesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backArrow;

  @NonNull
  public final RecyclerView frameLabelRecycle;

  @NonNull
  public final RecyclerView frameRecyclerview;

  @NonNull
  public final ImageView ivback;

  @NonNull
  public final ImageView noInternet;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final RecyclerView rvTemplate;

  @NonNull
  public final ShimmerFrameLayout shimmereffectFrame;

  @NonNull
  public final ImageView tvNoNetwork;

  @NonNull
  public final TextView txtframe;

  @NonNull
  public final ShimmerFrameLayout viewShimmer;

  @NonNull
  public final TextView viewShimmer1;

  private FragmentFramesBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backArrow,
      @NonNull RecyclerView frameLabelRecycle, @NonNull RecyclerView frameRecyclerview,
      @NonNull ImageView ivback, @NonNull ImageView noInternet, @NonNull RecyclerView rv,
      @NonNull RecyclerView rvTemplate, @NonNull ShimmerFrameLayout shimmereffectFrame,
      @NonNull ImageView tvNoNetwork, @NonNull TextView txtframe,
      @NonNull ShimmerFrameLayout viewShimmer, @NonNull TextView viewShimmer1) {
    this.rootView = rootView;
    this.backArrow = backArrow;
    this.frameLabelRecycle = frameLabelRecycle;
    this.frameRecyclerview = frameRecyclerview;
    this.ivback = ivback;
    this.noInternet = noInternet;
    this.rv = rv;
    this.rvTemplate = rvTemplate;
    this.shimmereffectFrame = shimmereffectFrame;
    this.tvNoNetwork = tvNoNetwork;
    this.txtframe = txtframe;
    this.viewShimmer = viewShimmer;
    this.viewShimmer1 = viewShimmer1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFramesBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the root's layout_ attributes are not turned into
    // LayoutParams, because there is no container to build them from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFramesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout's own root rather than the
    // parent, which is what bind must receive. Attaching happens by hand below, and it needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_frames, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFramesBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this labeled block to the throw below. id still holds the id
    // that was just tried, so the message names the first missing view in lookup order.
    missingId: {
      id = R.id.back_arrow;
      ImageView backArrow = ViewBindings.findChildViewById(rootView, id);
      if (backArrow == null) {
        break missingId;
      }

      id = R.id.frame_label_recycle;
      RecyclerView frameLabelRecycle = ViewBindings.findChildViewById(rootView, id);
      if (frameLabelRecycle == null) {
        break missingId;
      }

      id = R.id.frame_recyclerview;
      RecyclerView frameRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (frameRecyclerview == null) {
        break missingId;
      }

      id = R.id.ivback;
      ImageView ivback = ViewBindings.findChildViewById(rootView, id);
      if (ivback == null) {
        break missingId;
      }

      id = R.id.no_internet;
      ImageView noInternet = ViewBindings.findChildViewById(rootView, id);
      if (noInternet == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.rvTemplate;
      RecyclerView rvTemplate = ViewBindings.findChildViewById(rootView, id);
      if (rvTemplate == null) {
        break missingId;
      }

      id = R.id.shimmereffect_frame;
      ShimmerFrameLayout shimmereffectFrame = ViewBindings.findChildViewById(rootView, id);
      if (shimmereffectFrame == null) {
        break missingId;
      }

      id = R.id.tvNoNetwork;
      ImageView tvNoNetwork = ViewBindings.findChildViewById(rootView, id);
      if (tvNoNetwork == null) {
        break missingId;
      }

      id = R.id.txtframe;
      TextView txtframe = ViewBindings.findChildViewById(rootView, id);
      if (txtframe == null) {
        break missingId;
      }

      id = R.id.viewShimmer;
      ShimmerFrameLayout viewShimmer = ViewBindings.findChildViewById(rootView, id);
      if (viewShimmer == null) {
        break missingId;
      }

      id = R.id.viewShimmer1;
      TextView viewShimmer1 = ViewBindings.findChildViewById(rootView, id);
      if (viewShimmer1 == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded, so every @NonNull field is set. The cast
      // throws ClassCastException if the view given to bind is not a ConstraintLayout.
      return new FragmentFramesBinding((ConstraintLayout) rootView, backArrow, frameLabelRecycle,
          frameRecyclerview, ivback, noInternet, rv, rvTemplate, shimmereffectFrame, tvNoNetwork,
          txtframe, viewShimmer, viewShimmer1);
    }
    // getResourceName turns the numeric id into its package:id/name form for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
