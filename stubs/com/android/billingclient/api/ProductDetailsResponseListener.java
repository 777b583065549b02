/*
 * Stand-in for Play Billing's ProductDetailsResponseListener (8.x form): receives the details of
 * the products asked for.
 */
package com.android.billingclient.api;

public interface ProductDetailsResponseListener {
    void onProductDetailsResponse(BillingResult billingResult, QueryProductDetailsResult result);
}
