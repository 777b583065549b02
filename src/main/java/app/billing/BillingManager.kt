/*
 * Wraps the Play Billing client for one subscription screen: initialize builds the shared client
 * and a manager, queryPurchases and the billing-flow listener both pass each purchase to
 * handleAlreadySubscribed, and queryProductDetails fills in price, button and note text. All state
 * lives in the companion, so the client and the registered SubscriptionFragment are shared by
 * every caller. initialize has to run before any other companion method, because billingClient is
 * lateinit and reading it earlier throws. Results arrive in asynchronous callbacks, which reach
 * the screen only through subscriptionCallbacks and leave it alone when that is null.
 */
package app.billing

import android.content.ContextWrapper
import android.util.Log
import androidx.appcompat.app.AlertDialog
import app.subscription.SubscriptionFragment
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.google.firebase.crashlytics.FirebaseCrashlytics
import selfie.photo.editor.photoeditor.collagemaker.AppConfigg
import selfie.photo.editor.photoeditor.collagemaker.R
import selfie.photo.editor.photoeditor.collagemaker.utils.Utility
import java.util.ArrayList

/**
 * initialize is the only place here that creates an instance and fills its fields.
 */
class BillingManager() {
    /**
     * Set by initialize to a PurchaseUpdateListener built around this manager.
     */
    var  listener: PurchaseUpdateListener? = null

    /** The subscription product ids to query. */
    lateinit var purchases: MutableList<String>

    companion object {
        // JvmField exposes this as a plain static field to Java callers. Every billing callback
        // reads it at the moment it runs, so a screen that was cleared or replaced in the meantime
        // is the one that gets skipped or updated.
        @JvmField
        var subscriptionCallbacks: SubscriptionFragment? = null

        // Replaced by each call to initialize, so every query and acknowledgement goes through
        // whichever client was built last.
        lateinit var billingClient: BillingClient
        // Only initialize assigns this, so it points to the manager from the latest call.
        var instance: BillingManager? = null
            private set

        /** A purchase made in the billing flow goes the same way as one found by queryPurchases. */
        val purchasesUpdatedListener = PurchasesUpdatedListener { billingResult, purchases ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
                // A failed or cancelled flow, or a null list, is ignored with no feedback to the
                // screen.
                for (purchase in purchases) handleAlreadySubscribed(purchase)
            }
        }

        /**
         * Handles a purchase found for an existing subscription.
         * A purchased monthly subscription that no longer renews is only logged, and an
         * unacknowledged purchase is acknowledged. Otherwise the registered subscription
         * screen is marked as ready, the ADVANCE_FEATURES_FREE preference is stored,
         * ad-free mode is switched on and the purchase button is disabled.
         */
        fun handleAlreadySubscribed(purchase: Purchase) {
            // Only PURCHASED changes anything; PENDING and every other state are just logged.
            when (purchase.purchaseState) {
                Purchase.PurchaseState.PURCHASED -> {
                    // A monthly_editor_1 purchase that no longer auto-renews returns here, before
                    // acknowledgement or unlocking, so it never reaches the code below.
                    if (!purchase.isAutoRenewing && purchase.products != null && purchase.products.contains("monthly_editor_1")) {
                        Log.d("Billing-app",
                            "handleAlreadySubscribed: subscription was canceled or ended")
                        return
                    }
                    // Acknowledgement is asynchronous, so the unlock for this case happens inside
                    // its callback.
                    if (!purchase.isAcknowledged()) { //  Acknowledge the purchase.
                        val acknowledgePurchaseParams: AcknowledgePurchaseParams =
                            AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchase.purchaseToken)
                                .build()
                        billingClient.acknowledgePurchase(acknowledgePurchaseParams) { billingResult ->
                            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                                // The purchase is complete: the monthly subscription unlocks the
                                // advanced features, now and after a restart.
                                Log.d("ProAdDebug", "onPurchaseSuccessful: ")
                                // Unlike the already-acknowledged branch below, the preference and
                                // flag are set only for monthly_editor_1, while the button changes
                                // for any product.
                                if (purchase.products.contains("monthly_editor_1")) {
                                    AppConfigg.TDB!!.putBoolean("ADVANCE_FEATURES_FREE", true)
                                    Utility.isAdvanceFeatureSubscribed = true
                                }
                                // Read when the acknowledgement completes, so it is whichever
                                // screen is registered then, and it may be null.
                                val fragment = subscriptionCallbacks
                                fragment?.purchaseButton?.setText(R.string.subscribed)
                                fragment?.purchaseButton?.isEnabled = false
                                // Not cancelable: OK, which closes the screen, is the only way out.
                                if (fragment?.activity != null) {
                                    AlertDialog.Builder(fragment.requireActivity())
                                        .setTitle(R.string.processed_successfully)
                                        .setMessage(R.string.processed_quotes)
                                        .setCancelable(false)
                                        .setPositiveButton(R.string.ok) { _, _ -> fragment.activity?.finish() }
                                        .show()
                                }
                            } else {
                                // A failed acknowledgement leaves the purchase unacknowledged, so
                                // the next queryPurchases or purchase update sends it through this
                                // branch again.
                                FirebaseCrashlytics.getInstance().log("acknowledgePurchaseResponseListener: 'response code: ' "
                                        + billingResult.responseCode + "and message: " + billingResult.debugMessage)
                            }
                        }
                        // Returning here keeps the already-acknowledged branch below from also
                        // running for a purchase acknowledged in this call.
                        return
                    }
                    val callbacks = subscriptionCallbacks
                    // For an acknowledged purchase with no screen registered, nothing is stored,
                    // not even the preference.
                    if (callbacks != null) {
                        Log.d("ProAdDebug", "onAlreadySubscribed: ")
                        val subscriptionFragment = callbacks
                        // billingFlag tells queryProductDetails to leave the subscribed button and
                        // note untouched.
                        subscriptionFragment.billingFlag = true
                        AppConfigg.TDB!!.putBoolean("ADVANCE_FEATURES_FREE", true)
                        Utility.isAdvanceFeatureSubscribed = true

                        subscriptionFragment.purchaseButton?.setText(R.string.advance_subscribed)
                        subscriptionFragment.purchaseButton?.setEnabled(false)
                    }
                }

                Purchase.PurchaseState.PENDING -> {
                    Log.d("Billing-app", "handleAlreadySubscribed: PENDING")
                }

                else -> {
                    Log.d("Billing-app", "handleAlreadySubscribed: not purchased")

                }
            }
        }

        // Asks for subscription details for every given id. An empty result shows an error on the
        // registered screen; otherwise the first product drives the displayed price and purchase
        // button.
        fun queryProductDetails(productIds: MutableList<String>) {
            val productList = mutableListOf<QueryProductDetailsParams.Product>()
            for (productId in productIds) {
                productList.add(QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(productId)
                    .setProductType(BillingClient.ProductType.SUBS)
                    .build())
            }

            val queryProductDetailsParams =
                QueryProductDetailsParams.newBuilder()
                    .setProductList(productList)
                    .build()
            billingClient.queryProductDetailsAsync(queryProductDetailsParams,
                ProductDetailsResponseListener { _, result ->
                    val productDetailsList = result.productDetailsList
                    val fragment = subscriptionCallbacks
                    // A null list and an empty list take the same error path, and with no screen
                    // registered nothing happens.
                    if (productDetailsList.isNullOrEmpty()) {
                        fragment?.let { PurchaseUpdateListener.showError(it, true) }
                    } else if (fragment != null) {
                        // Only the first product is shown and bought.
                        val price = SubscriptionFragment.getDisplayPrice(fragment, productDetailsList[0])
                        // The whole list is kept on the screen, even though only the first entry
                        // is displayed.
                        fragment.productDetails = productDetailsList
                        fragment.priceText?.text = price
                        // A subscribed user keeps the subscribed button and note.
                        if (!fragment.billingFlag) {
                            // Only the first offer's first pricing phase is checked; a missing
                            // level at any step gives null and so the paid text.
                            val firstPhase = productDetailsList[0].subscriptionOfferDetails?.firstOrNull()
                                ?.pricingPhases?.pricingPhaseList?.firstOrNull()
                            fragment.purchaseButton?.isEnabled = true
                            // A free first phase is a trial.
                            if (firstPhase != null && firstPhase.priceAmountMicros == 0L) {
                                // Example: a first phase of 0 micros shows Start free trial, while
                                // 4990000 micros, a price of 4.99, shows GET STARTED with the
                                // price text placed between the two note strings.
                                fragment.purchaseButton?.text = "Start free trial"
                                fragment.noteText?.setText(R.string.please_note_enjoy_the_3_day_free_trial_then_you_will_be_charged_subscription_amount_for_monthly_your_subscription_will_renew_automatically_until_you_cancel_the_subscription_you_can_manage_or_cancel_your_subscription_anytime_from_the_google_play_store_if_you_are_unsure_how_to_cancel_a_subscription_please_visit_the_google_support_website_note_that_deleting_the_app_does_not_cancel_your_subscription)
                            } else {
                                fragment.purchaseButton?.text = "GET STARTED"
                                fragment.noteText?.text = fragment.getString(R.string.please_note_no_free_trial_is_available_for_this_plan_you_will_be_charged) +
                                        price + fragment.getString(R.string.immediately_for_monthly_your_subscription_will_renew_automatically_until_you_cancel_the_subscription_you_can_manage_or_cancel_your_subscription_anytime_from_the_google_play_store_if_you_are_unsure_how_to_cancel_a_subscription_please_visit_the_google_support_website_note_that_deleting_the_app_does_not_cancel_your_subscription)
                            }
                        }
                    }
                })
        }

        /**
         * Queries the user's existing subscription purchases if subscriptions are supported.
         */
        fun queryPurchases() {
            // 0 is the OK response code, so purchases are queried only when subscriptions are
            // supported; otherwise the call does nothing.
            if (billingClient.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS)
                    .responseCode == 0
            ) {
                val queryPurchasesParams: QueryPurchasesParams =
                    QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS)
                        .build()
                // The result code is not checked; each returned purchase goes through
                // handleAlreadySubscribed in list order, and an empty list changes nothing.
                billingClient.queryPurchasesAsync(queryPurchasesParams,
                    PurchasesResponseListener { _, list -> for (purchase in list) handleAlreadySubscribed(purchase) })
            }

        }


        // Each call builds a new client and manager and replaces billingClient and instance, so
        // earlier managers keep their own fields but share the newest client.
        fun initialize(context: ContextWrapper): BillingManager {
            // Pending purchases are enabled for one-time products.
            val pendingPurchasesParams: PendingPurchasesParams =
                PendingPurchasesParams.newBuilder()
                    .enableOneTimeProducts()
                    .build()
            // Routing flow results to purchasesUpdatedListener is what makes new purchases reach
            // handleAlreadySubscribed.
            val builder: BillingClient.Builder =
                BillingClient.newBuilder(
                    context)
                    .enablePendingPurchases(pendingPurchasesParams)
                    .setListener(
                        purchasesUpdatedListener)
            billingClient = builder.build()
            val manager = BillingManager()
            // Starts with an empty product id list.
            manager.purchases = ArrayList()
            val processedPurchases: MutableList<Purchase> = ArrayList()
            manager.listener = PurchaseUpdateListener(manager)
            instance = manager
            return manager
        }

    }
}
