/*
 * Hears the Play Billing connection that the subscription screen opens for its BillingManager.
 * Once set up, it asks for the manager's subscription products and for the purchases already
 * held; a failed setup puts the screen's purchase button back to "GET STARTED". Losing the
 * service turns the ADVANCE_FEATURES_FREE preference off until billing connects again and finds
 * the subscription.
 */
package app.billing

import android.widget.Toast
import app.subscription.SubscriptionFragment
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import selfie.photo.editor.photoeditor.collagemaker.AppConfigg
import selfie.photo.editor.photoeditor.collagemaker.utils.Utility

class PurchaseUpdateListener(val manager: BillingManager) : BillingClientStateListener {

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            BillingManager.queryProductDetails(manager.purchases)
            BillingManager.queryPurchases()
        } else {
            // Only an unavailable service is reported as a network error.
            BillingManager.subscriptionCallbacks?.let {
                showError(it, billingResult.responseCode == BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE)
            }
        }
    }

    override fun onBillingServiceDisconnected() {
        // Without preferences the flag is only dropped in memory.
        AppConfigg.TDB?.putBoolean("ADVANCE_FEATURES_FREE", false)
        Utility.isAdvanceFeatureSubscribed = false
    }

    companion object {
        /**
         * Enables the purchase button again so the user can retry; networkError adds a "Network
         * Error" toast while the fragment is attached.
         */
        @JvmStatic
        fun showError(fragment: SubscriptionFragment, networkError: Boolean) {
            fragment.purchaseButton?.text = "GET STARTED"
            fragment.purchaseButton?.isEnabled = true
            val context = fragment.context
            if (networkError && context != null) {
                Toast.makeText(context, "Network Error", Toast.LENGTH_SHORT).show()
            }
        }
    }
}
