/*
 * Binds the item_pro_subscription layout: a LinearLayout root that holds a price row and four text
 * views for the offer, duration, intro price and price. Both inflate overloads lead into bind,
 * which checks the five required children in declaration order and stops at the first one missing.
 * The resulting binding has only final fields that point at the live views, so later reads need no
 * further lookups.
 */
package selfie.photo.editor.photoeditor.collagemaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import selfie.photo.editor.photoeditor.collagemaker.R;

public final class ItemProSubscriptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llPriceParent;

  @NonNull
  public final TextView txtSpecialOffer;

  @NonNull
  public final TextView txtSubDuration;

  @NonNull
  public final TextView txtSubIntroPrice;

  @NonNull
  public final TextView txtSubPrice;

  private ItemProSubscriptionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llPriceParent, @NonNull TextView txtSpecialOffer,
      @NonNull TextView txtSubDuration, @NonNull TextView txtSubIntroPrice,
      @NonNull TextView txtSubPrice) {
    this.rootView = rootView;
    this.llPriceParent = llPriceParent;
    this.txtSpecialOffer = txtSpecialOffer;
    this.txtSubDuration = txtSubDuration;
    this.txtSubIntroPrice = txtSubIntroPrice;
    this.txtSubPrice = txtSubPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_pro_subscription, parent, false);
    // With attachToParent true, the view is added only after inflation, so parent must not be null
    // here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProSubscriptionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each lookup first stores its id in id, and a null result breaks past the return, so id is
    // left at the failing lookup. For example, if txt_sub_duration is absent, id equals
    // R.id.txt_sub_duration and the intro price and price views are never looked up.
    missingId: {
      id = R.id.ll_price_parent;
      LinearLayout llPriceParent = ViewBindings.findChildViewById(rootView, id);
      if (llPriceParent == null) {
        break missingId;
      }

      id = R.id.txt_special_offer;
      TextView txtSpecialOffer = ViewBindings.findChildViewById(rootView, id);
      if (txtSpecialOffer == null) {
        break missingId;
      }

      id = R.id.txt_sub_duration;
      TextView txtSubDuration = ViewBindings.findChildViewById(rootView, id);
      if (txtSubDuration == null) {
        break missingId;
      }

      id = R.id.txt_sub_intro_price;
      TextView txtSubIntroPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtSubIntroPrice == null) {
        break missingId;
      }

      id = R.id.txt_sub_price;
      TextView txtSubPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtSubPrice == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so it must itself be a LinearLayout or a
      // ClassCastException is thrown.
      return new ItemProSubscriptionBinding((LinearLayout) rootView, llPriceParent, txtSpecialOffer,
          txtSubDuration, txtSubIntroPrice, txtSubPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is reported, even when several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
