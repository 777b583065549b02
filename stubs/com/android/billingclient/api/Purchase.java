/*
 * Stand-in for Play Billing's Purchase: one purchase the user owns. The billing stand-in never
 * makes one, so the app only ever sees none.
 */
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

public final class Purchase {
    private final String purchaseToken;
    private final List<String> products;
    private final int purchaseState;
    private final boolean autoRenewing;
    boolean acknowledged;

    public static final class PurchaseState {
        public static final int UNSPECIFIED_STATE = 0;
        public static final int PURCHASED = 1;
        public static final int PENDING = 2;

        private PurchaseState() {
        }
    }

    Purchase(String purchaseToken, List<String> products, int purchaseState, boolean autoRenewing) {
        this.purchaseToken = purchaseToken;
        this.products = new ArrayList<>(products);
        this.purchaseState = purchaseState;
        this.autoRenewing = autoRenewing;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public int getPurchaseState() {
        return purchaseState;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }

    public boolean isAutoRenewing() {
        return autoRenewing;
    }

    public List<String> getProducts() {
        return new ArrayList<>(products);
    }

    /** The older name of getProducts. */
    public ArrayList<String> getSkus() {
        return new ArrayList<>(products);
    }
}
