/*
 * Wraps native_ad_small_view: a NativeAdView root holding only the icon, headline, rating and
 * call-to-action views of one native ad. inflate creates the tree, and bind looks each child up,
 * returning a binding or throwing for the first missing one.
 */
package com.renmerel.adengine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.nativead.NativeAdView;

import selfie.photo.editor.photoeditor.collagemaker.R;

/**
 * Gives typed, non-null access to the four ad child views so code that fills the ad need not call
 * findViewById. Use inflate to build a new tree, or bind on a tree already inflated from
 * native_ad_small_view; either way the root must be a NativeAdView, or the cast in bind throws
 * ClassCastException.
 */
public final class NativeAdSmallViewBinding implements ViewBinding {
  @NonNull
  private final NativeAdView rootView;

  @NonNull
  public final ImageView adAppIcon;

  @NonNull
  public final Button adCallToAction;

  @NonNull
  public final TextView adHeadline;

  @NonNull
  public final RatingBar adStars;

  /**
   * Private, so bind is the only way to get a binding, and bind passes only views it has found,
   * which keeps every field non-null.
   */
  private NativeAdSmallViewBinding(@NonNull NativeAdView rootView, @NonNull ImageView adAppIcon,
      @NonNull Button adCallToAction, @NonNull TextView adHeadline, @NonNull RatingBar adStars) {
    this.rootView = rootView;
    this.adAppIcon = adAppIcon;
    this.adCallToAction = adCallToAction;
    this.adHeadline = adHeadline;
    this.adStars = adStars;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static NativeAdSmallViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater ignores the root's layout_ attributes and the view is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeAdSmallViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated with attach false even when attachToParent is true, so bind gets the
    // new root rather than parent; parent is still passed so the root gets LayoutParams from its
    // layout_ attributes. attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.native_ad_small_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeAdSmallViewBinding bind(@NonNull View rootView) {
    // id names the child being looked up, so a failure can report it.
    int id;
    // Each lookup sets id first and a failed one breaks out of the block to the throw below, so
    // the message names the first child missing in this order: icon, call to action, headline,
    // stars.
    missingId: {
      id = R.id.ad_app_icon;
      ImageView adAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (adAppIcon == null) {
        break missingId;
      }
      id = R.id.ad_call_to_action;
      Button adCallToAction = ViewBindings.findChildViewById(rootView, id);
      if (adCallToAction == null) {
        break missingId;
      }
      id = R.id.ad_headline;
      TextView adHeadline = ViewBindings.findChildViewById(rootView, id);
      if (adHeadline == null) {
        break missingId;
      }
      id = R.id.ad_stars;
      RatingBar adStars = ViewBindings.findChildViewById(rootView, id);
      if (adStars == null) {
        break missingId;
      }
      return new NativeAdSmallViewBinding((NativeAdView) rootView, adAppIcon, adCallToAction,
          adHeadline, adStars);
    }
    // getResourceName gives the full name, the package then ":id/ad_stars" for example, so the
    // message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
