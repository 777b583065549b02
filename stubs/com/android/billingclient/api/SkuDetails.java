/*
 * Stand-in for Play Billing's SkuDetails (older API): the price and periods of one SKU.
 */
package com.android.billingclient.api;

public final class SkuDetails {
    private final String price;
    private final String subscriptionPeriod;
    private final String freeTrialPeriod;

    SkuDetails(String price, String subscriptionPeriod, String freeTrialPeriod) {
        this.price = price;
        this.subscriptionPeriod = subscriptionPeriod;
        this.freeTrialPeriod = freeTrialPeriod;
    }

    public String getPrice() {
        return price;
    }

    /** ISO 8601 period, e.g. P1M; empty for a one-time product. */
    public String getSubscriptionPeriod() {
        return subscriptionPeriod;
    }

    /** ISO 8601 period of the free trial; empty when there is none. */
    public String getFreeTrialPeriod() {
        return freeTrialPeriod;
    }
}
