package app.billing

import android.content.ContextWrapper
import android.util.Log
import app.adapters.MultiCallbackDispatcher
import app.collage.DispatchHolder
import app.products.ProductDetailsListener
import app.purchases.PurchasesQueryListener
import app.subscription.SubscriptionFragment
import app.util.ImageUtils
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import selfie.photo.editor.photoeditor.collagemaker.AppConfigg
import selfie.photo.editor.photoeditor.collagemaker.R
import java.util.ArrayList

class BillingManager() {
    var  listener: PurchaseUpdateListener? = null

    lateinit var purchases: List<Purchase>

    companion object {
        @JvmField
        var subscriptionCallbacks: DispatchHolder? = null

        lateinit var billingClient: BillingClient
        var instance: BillingManager? = null
            private set

        val purchasesUpdatedListener =
            io.perfmark.d_2(8)

        /**
         * Handles a purchase found for an existing subscription.
         * A purchased monthly subscription that no longer renews is only logged, and an
         * unacknowledged purchase is acknowledged. Otherwise the registered subscription
         * screen is marked as ready, the ADVANCE_FEATURES_FREE preference is stored,
         * ad-free mode is switched on and the purchase button is disabled.
         */
        fun handleAlreadySubscribed(purchase: Purchase) {
            when (purchase.purchaseState) {
                Purchase.PurchaseState.PURCHASED -> {
                    if (!purchase.isAutoRenewing && purchase.products != null && purchase.products.contains("monthly_editor_1")) {
                        Log.d("Billing-app",
                            "handleAlreadySubscribed: subscription was canceled or ended")
                        return
                    }
                    if (!purchase.isAcknowledged()) { //  Acknowledge the purchase.
                        val acknowledgePurchaseParams: AcknowledgePurchaseParams =
                            AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchase.purchaseToken)
                                .build()
                        billingClient.acknowledgePurchase(acknowledgePurchaseParams,
                            MultiCallbackDispatcher(purchase, 4))
                        return
                    }
                    val callbacks = subscriptionCallbacks
                    if (callbacks != null) {
                        Log.d("ProAdDebug", "onAlreadySubscribed: ")
                        val subscriptionFragment = callbacks.target as SubscriptionFragment
                        subscriptionFragment.billingReady = true
                        AppConfigg.getPrefs()!!.putBoolean("ADVANCE_FEATURES_FREE", true)
                        ImageUtils.adFreeEnabled = true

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
                ProductDetailsListener())
        }

        /**
         * Queries the user's existing subscription purchases if subscriptions are supported.
         */
        fun queryPurchases() {
            if (billingClient.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS)
                    .responseCode == 0
            ) {
                val queryPurchasesParams: QueryPurchasesParams =
                    QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS)
                        .build()
                billingClient.queryPurchasesAsync(queryPurchasesParams,
                    PurchasesQueryListener(8))
            }

        }


        fun initialize(context: ContextWrapper): BillingManager {
            val pendingPurchasesParams: PendingPurchasesParams =
                PendingPurchasesParams.newBuilder()
                    .enableOneTimeProducts()
                    .build()
            val builder: BillingClient.Builder =
                BillingClient.newBuilder(
                    context)
                    .enablePendingPurchases(pendingPurchasesParams)
                    .setListener(
                        purchasesUpdatedListener)
            billingClient = builder.build()
            val manager = BillingManager()
            manager.purchases = ArrayList()
            val processedPurchases: MutableList<Purchase> = ArrayList()
            manager.listener = PurchaseUpdateListener(manager)
            instance = manager
            return manager
        }

    }
}
