/*
 * Wraps the Play Billing library in a process-wide singleton. getInstance builds one BillingClient
 * with a shared purchase listener, and connectToPlayBillingService stores the caller's state
 * listener and SKU ids before connecting. Once setup succeeds, subscription SKU details are
 * queried and existing subscriptions are checked. Purchased but unacknowledged ones are
 * acknowledged and reported as successful, and acknowledged ones are reported as already
 * subscribed. New purchases arrive through the same listener and take the same route, while
 * failures of setup, SKU queries and acknowledgement go to onError as BillingException subclasses.
 */
package selfie.photo.editor.photoeditor.collagemaker.billingv3;

import android.content.Context;
import android.util.Log;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.List;

import selfie.photo.editor.photoeditor.collagemaker.exception.BillingException;
import selfie.photo.editor.photoeditor.collagemaker.exception.BillingSetupFailed;
import selfie.photo.editor.photoeditor.collagemaker.exception.PurchaseNotAcknowledged;
import selfie.photo.editor.photoeditor.collagemaker.exception.QuerySkuDetailException;

public class BillingClientSetup {
    private static final String TAG = "Billing-app";

    /**
     * setupInstance and billingInstance are static and set together, so every caller shares one
     * client until resetInstance clears both.
     */
    private static BillingClientSetup setupInstance;
    private static BillingClient billingInstance;

    /**
     * Replaced wholesale by connectToPlayBillingService. subscriptionsList is read each time SKU
     * details are queried.
     */
    private List<String> subscriptionsList = new ArrayList<>();
    private List<String> inAppPurchasesList = new ArrayList<>();

    /**
     * Static, so the listener from the latest connectToPlayBillingService call receives callbacks
     * for every instance. Until one is set, the null checks skip all notifications.
     */
    private static BillingClientSetupStateListener billingClientSetupStateListener;

    /**
     * Created once and passed to every BillingClient that is built, so purchase updates are
     * handled by the static methods whichever instance is current.
     */
    private static IPurchaseUpdatedListener purchaseUpdatedListener = new IPurchaseUpdatedListener();
    private IBillingClientStateListener billingClientStateListener = new IBillingClientStateListener();

    /**
     * Private, so instances come only from setupBillingClientWithInstance.
     */
    private BillingClientSetup() {}

    /**
     * Get BillingClientSetup instance.
     *
     * @param context context
     * @return BillingClientSetup instance
     */
    public static synchronized BillingClientSetup getInstance(Context context) {
        // The context is used only when no instance exists yet; later calls return the existing
        // setup and ignore it. synchronized keeps two concurrent first calls from building two
        // clients.
        return setupInstance == null ? setupBillingClientWithInstance(context, purchaseUpdatedListener) : setupInstance;
    }

    /**
     * Get BillingClient instance
     *
     * @return BillingClient
     */
    public BillingClient getBillingInstance() {
        return billingInstance;
    }

    /**
     * Reset billing instance and setup instance to null value.
     */
    public static void resetInstance() {
        // After this, the next getInstance builds a fresh client, and getBillingInstance on an old
        // reference returns null.
        billingInstance = null;
        setupInstance = null;
    }

    /**
     * Setup billing client and purchase updated listener.
     *
     * @param context context
     * @param listener PurchasesUpdateListener
     * @return BillingClientSetup instance
     */
    private static BillingClientSetup setupBillingClientWithInstance(Context context, PurchasesUpdatedListener listener) {
        // enablePendingPurchases lets the client accept purchases that complete later; such
        // purchases reach handleAlreadySubscribed in the PENDING state.
        billingInstance = BillingClient.newBuilder(context).enablePendingPurchases().setListener(listener).build();
        setupInstance = new BillingClientSetup();

        return setupInstance;
    }



    public void connectToPlayBillingService(List<String> subscriptionKeyList, List<String> inAppKeyList,
                                            BillingClientSetupStateListener listener) {
        // The listener and lists must be stored before startConnection, because the setup callback
        // reads them as soon as it fires.
        billingClientSetupStateListener = listener;
        subscriptionsList = subscriptionKeyList;
        inAppPurchasesList = inAppKeyList;

        startConnection(billingClientStateListener);
    }

    /**
     * Starts the connection and get the SKU Details
     *
     * @param listener connection state listener
     */
    public void startConnection(BillingClientStateListener listener) {
        // When the client is already connected, the setup callback will not fire again, so the
        // same queries it would run are issued directly.
        if (!billingInstance.isReady()) {
            billingInstance.startConnection(listener);
        } else {
            querySkuDetailsAsync(BillingClient.SkuType.SUBS, subscriptionsList);
            queryPurchasesAsync();
        }
    }

    /**
     * Get sku details list.
     *
     * @param skuType detail type to query
     * @param list sku ids to query
     */
    private void querySkuDetailsAsync(String skuType, List<String> list) {
        // Every call site passes SUBS with subscriptionsList.
        SkuDetailsParams skuDetailsParams = SkuDetailsParams.newBuilder().setSkusList(list).setType(skuType).build();
        billingInstance.querySkuDetailsAsync(skuDetailsParams, new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                // A null or empty result, such as when no requested id matches a product, is
                // reported as QuerySkuDetailException. The billing result's response code is not
                // inspected.
                if (skuDetailsList != null && !skuDetailsList.isEmpty()) {
                    if (billingClientSetupStateListener != null) {
                        billingClientSetupStateListener.onSkuDetailsListFetched(skuDetailsList);
                    }
                } else {
                    if (billingClientSetupStateListener != null) {
                        billingClientSetupStateListener.onError(new QuerySkuDetailException());
                    }
                }
            }
        });
    }

    /**
     * Fetch already purchased products
     */
    private void queryPurchasesAsync() {
        // Without subscription support, no purchases are queried and the listener hears nothing.
        if (isSubscriptionSupported()) {
            billingInstance.queryPurchasesAsync(BillingClient.SkuType.SUBS, new PurchasesResponseListener() {
                @Override
                public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list) {
                    if (list.size() > 0) {
                        for (Purchase purchase : list) {
                            handleAlreadySubscribed(purchase);
                        }
                    }
                }
            });
        }
    }

    /**
     * Acknowledges a purchased sku if not yet acknowledged, otherwise reports it as
     * already subscribed. Pending and other states are only logged.
     *
     * @param purchase User purchase
     */
    private static void handleAlreadySubscribed(Purchase purchase) {
        // An unacknowledged purchase is reported only after acknowledgement succeeds, through
        // onPurchaseSuccessful rather than onAlreadySubscribed.
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            if (!purchase.isAcknowledged()) {
                acknowledgeNonConsumablePurchasesAsync(purchase);
            } else if (billingClientSetupStateListener != null) {
                billingClientSetupStateListener.onAlreadySubscribed();
            }
        }else if (purchase.getPurchaseState() == Purchase.PurchaseState.PENDING) {
            Log.d(TAG, "handleAlreadySubscribed: PENDING");
        }else {
            Log.d(TAG, "handleAlreadySubscribed: not purchased");
        }
    }

    /**
     * Acknowledge non-consumable item purchases
     *
     * @param itemPurchase user purchased item
     */
    private static void acknowledgeNonConsumablePurchasesAsync(Purchase itemPurchase) {
        // The purchase token identifies which purchase the store should mark as acknowledged.
        AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(itemPurchase.getPurchaseToken())
                .build();
        billingInstance.acknowledgePurchase(params,  billingResult-> {
            // On any non-OK code, the listener gets PurchaseNotAcknowledged with that code and
            // Crashlytics records the code and debug message; the purchase is not reported as
            // successful.
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                disburseNonConsumableEntitlement(itemPurchase);
            } else {
                if (billingClientSetupStateListener != null) {
                    billingClientSetupStateListener.onError(new PurchaseNotAcknowledged(billingResult.getResponseCode()));
                }

                FirebaseCrashlytics.getInstance().log("acknowledgePurchaseResponseListener: 'response code: ' "
                        +billingResult.getResponseCode()+ "and message: "+ billingResult.getDebugMessage());

            }
        });
    }

    /**
     * Notifies the listener of a successful purchase
     *
     * @param purchase acknowledged purchase
     */
    private static void disburseNonConsumableEntitlement(Purchase purchase) {
        if (billingClientSetupStateListener != null) {
            billingClientSetupStateListener.onPurchaseSuccessful(purchase);
        }
    }


    /**
     * Checks if user already subscribed to requested sku
     *
     * @param skuDetail sku to query
     * @param billingUserSubscribedListener subscription query listener
     */
    public static synchronized void isUserSubscribed(String skuDetail, BillingUserSubscribedListener billingUserSubscribedListener) {
        // If the client is missing or not ready, the sku is empty, or subscriptions are
        // unsupported, the listener is never called.
        if (billingInstance != null && !skuDetail.equals("") && billingInstance.isReady() && isSubscriptionSupported()) {
            billingInstance.queryPurchasesAsync(BillingClient.SkuType.SUBS, new PurchasesResponseListener() {
                @Override
                public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list) {
                    // The listener is called once per PURCHASED entry, comparing only the first
                    // SKU of each. For example, with purchases of sku A and sku B and skuDetail A,
                    // it receives true and then false. Non-purchased entries produce no call, and
                    // an empty list gives a single false.
                    if (list.size() > 0) {
                        for (Purchase purchase : list) {
                            if (isPurchased(purchase)) {
                                if (purchase.getSkus().get(0).equals(skuDetail)) {
                                    billingUserSubscribedListener.onUserSubscribed(true);
                                } else {
                                    billingUserSubscribedListener.onUserSubscribed(false);
                                }
                            }
                        }
                    } else {
                        billingUserSubscribedListener.onUserSubscribed(false);
                    }
                }
            });
        }
    }

    /**
     * Checks if user request sku is purchased
     *
     * @param purchase user purchase
     * @return true if the purchase state is purchased
     */
    private static boolean isPurchased(Purchase purchase) {
        return purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED;
    }

    /**
     * Asks the client on every call instead of caching the answer; an OK response code for the
     * SUBSCRIPTIONS feature means subscriptions are supported.
     */
    private static Boolean isSubscriptionSupported() {
        return (billingInstance.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS).getResponseCode() == BillingClient.BillingResponseCode.OK);
    }

    /**
     * An inner, non-static class, so the setup callback can reach this instance's
     * subscriptionsList through querySkuDetailsAsync.
     */
    private class IBillingClientStateListener implements BillingClientStateListener {
        @Override
        public void onBillingSetupFinished(BillingResult billingResult) {
            // Success runs the same two queries as the ready branch of startConnection. Any other
            // code becomes BillingSetupFailed with the code and debug message.
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                querySkuDetailsAsync(BillingClient.SkuType.SUBS, subscriptionsList);
                queryPurchasesAsync();
            }else{
                if (billingClientSetupStateListener != null) {
                    billingClientSetupStateListener.onError(new BillingSetupFailed(billingResult.getResponseCode(),
                            billingResult.getDebugMessage()));
                }
            }
        }

        @Override
        public void onBillingServiceDisconnected() {
            // Reported as a BillingSetupFailed with code -1 and a fixed message.
            if (billingClientSetupStateListener != null) {
                billingClientSetupStateListener.onError(new BillingSetupFailed(-1,"onBillingServiceDisconnected"));
            }
        }
    }

    private static class IPurchaseUpdatedListener implements PurchasesUpdatedListener {
        @Override
        public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
            int responseCode = billingResult.getResponseCode();
            // Only OK responses with a non-null list are handled; every other response code falls
            // through the switch with no callback.
            switch (responseCode) {
                case BillingClient.BillingResponseCode.OK:
                    if (purchases != null) {
                        for (Purchase purchase : purchases) {
                            handleAlreadySubscribed(purchase);
                        }
                    }
            }
        }
    }

    public interface BillingClientSetupStateListener {
        /**
         * Get sku details list if
         * fetched successfully
         *
         * @param skuDetails details of the product
         */
        void onSkuDetailsListFetched(List<SkuDetails> skuDetails);

        /**
         * This is called when user purchased
         * the sku item and
         * acknowledged it when
         * previously not acknowledged
         *
         *
         * @param purchase user purchased item
         */
        void onPurchaseSuccessful(Purchase purchase);

        /**
         * This is called when user
         * already subscribed to
         * the sku item and
         * is acknowledge
         */
        void onAlreadySubscribed();

        /**
         * Called on a billing error
         *
         * @param billingException the actual exception
         */
        void onError(BillingException billingException);
    }

    /**
     * Used by isUserSubscribed, which may call it more than once per query.
     */
    public interface BillingUserSubscribedListener {
        /**
         * Checks if user is subscribed
         *
         * @param isSubscribed the boolean value
         */
        void onUserSubscribed(boolean isSubscribed);
    }
}
