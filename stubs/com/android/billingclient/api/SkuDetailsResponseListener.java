/*
 * Stand-in for Play Billing's SkuDetailsResponseListener (older API): receives the details of the
 * SKUs asked for.
 */
package com.android.billingclient.api;

import java.util.List;

public interface SkuDetailsResponseListener {
    void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList);
}
