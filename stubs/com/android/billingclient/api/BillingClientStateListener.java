/*
 * Stand-in for Play Billing's BillingClientStateListener: told when startConnection has finished
 * and when the connection to the billing service is lost.
 */
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
