/*
 * Binds the views of the pro_fragment layout to typed fields so callers can reach them without
 * repeated lookups. A caller either inflates the layout through one of the inflate methods, both
 * of which end in bind, or passes an already inflated root to bind directly. bind looks up each
 * required child by id in a fixed order. On the first one that is absent it stops and throws,
 * naming that id, and an instance is built only when all thirteen are found. Every field is final
 * and set once in the private constructor, so the references stay the ones found at bind time.
 */
package selfie.photo.editor.photoeditor.collagemaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;

import selfie.photo.editor.photoeditor.collagemaker.R;

public final class ProFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView informationMsg;

  @NonNull
  public final LinearLayout llPriceParent;

  @NonNull
  public final TextView manageSubscription;

  @NonNull
  public final ViewPager2 pagerBanner;

  @NonNull
  public final TextView payment;

  @NonNull
  public final TabLayout tabLayoutIndicator;

  @NonNull
  public final MaterialToolbar toolbarPro;

  @NonNull
  public final TextView txtPrivacy;

  @NonNull
  public final TextView txtSpecialOffer;

  @NonNull
  public final TextView txtSubDuration;

  @NonNull
  public final TextView txtSubIntroPrice;

  @NonNull
  public final TextView txtSubPrice;

  @NonNull
  public final TextView txtTerms;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null before calling this.
   */
  private ProFragmentBinding(@NonNull RelativeLayout rootView, @NonNull TextView informationMsg,
      @NonNull LinearLayout llPriceParent, @NonNull TextView manageSubscription,
      @NonNull ViewPager2 pagerBanner, @NonNull TextView payment,
      @NonNull TabLayout tabLayoutIndicator, @NonNull MaterialToolbar toolbarPro,
      @NonNull TextView txtPrivacy, @NonNull TextView txtSpecialOffer,
      @NonNull TextView txtSubDuration, @NonNull TextView txtSubIntroPrice,
      @NonNull TextView txtSubPrice, @NonNull TextView txtTerms) {
    this.rootView = rootView;
    this.informationMsg = informationMsg;
    this.llPriceParent = llPriceParent;
    this.manageSubscription = manageSubscription;
    this.pagerBanner = pagerBanner;
    this.payment = payment;
    this.tabLayoutIndicator = tabLayoutIndicator;
    this.toolbarPro = toolbarPro;
    this.txtPrivacy = txtPrivacy;
    this.txtSpecialOffer = txtSpecialOffer;
    this.txtSubDuration = txtSubDuration;
    this.txtSubIntroPrice = txtSubIntroPrice;
    this.txtSubPrice = txtSubPrice;
    this.txtTerms = txtTerms;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root element's layout attributes have no container to build
    // params from and the root is not attached; the caller adds getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching is requested. This way parent, if given, only
    // supplies layout params, and this call returns the inflated root rather than the parent,
    // which is what bind needs.
    View root = inflater.inflate(R.layout.pro_fragment, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each failed lookup breaks out of it, skipping the constructor. Control then
    // falls to the throw below with id still holding the id that was not found.
    missingId: {
      // id is reassigned before each lookup, so the reported id is always the first missing one in
      // this order. For example, if information_msg is found but ll_price_parent is not, the break
      // at the second check leaves id equal to R.id.ll_price_parent.
      id = R.id.information_msg;
      TextView informationMsg = ViewBindings.findChildViewById(rootView, id);
      if (informationMsg == null) {
        break missingId;
      }

      id = R.id.ll_price_parent;
      LinearLayout llPriceParent = ViewBindings.findChildViewById(rootView, id);
      if (llPriceParent == null) {
        break missingId;
      }

      id = R.id.manageSubscription;
      TextView manageSubscription = ViewBindings.findChildViewById(rootView, id);
      if (manageSubscription == null) {
        break missingId;
      }

      id = R.id.pager_banner;
      ViewPager2 pagerBanner = ViewBindings.findChildViewById(rootView, id);
      if (pagerBanner == null) {
        break missingId;
      }

      id = R.id.payment;
      TextView payment = ViewBindings.findChildViewById(rootView, id);
      if (payment == null) {
        break missingId;
      }

      id = R.id.tab_layout_indicator;
      TabLayout tabLayoutIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutIndicator == null) {
        break missingId;
      }

      id = R.id.toolbar_pro;
      MaterialToolbar toolbarPro = ViewBindings.findChildViewById(rootView, id);
      if (toolbarPro == null) {
        break missingId;
      }

      id = R.id.txt_privacy;
      TextView txtPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (txtPrivacy == null) {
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

      id = R.id.txt_terms;
      TextView txtTerms = ViewBindings.findChildViewById(rootView, id);
      if (txtTerms == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; any other root type ends in a
      // ClassCastException even when all children were found.
      return new ProFragmentBinding((RelativeLayout) rootView, informationMsg, llPriceParent,
          manageSubscription, pagerBanner, payment, tabLayoutIndicator, toolbarPro, txtPrivacy,
          txtSpecialOffer, txtSubDuration, txtSubIntroPrice, txtSubPrice, txtTerms);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name, so the message names the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
