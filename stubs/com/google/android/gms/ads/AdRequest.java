/*
 * Stand-in for the Google Mobile Ads SDK ad request and its builder. It only carries what the
 * caller put into it; nothing is sent anywhere. Builder(int) is the form the decompiled callers
 * use: the int is a variant tag from the original build and selects nothing here.
 */
package com.google.android.gms.ads;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class AdRequest {
    private final String requestAgent;
    private final String adString;
    private final Map<String, Bundle> networkExtras;

    public AdRequest(Builder builder) {
        this.requestAgent = builder.requestAgent;
        this.adString = builder.adString;
        this.networkExtras = new HashMap<>(builder.networkExtras);
    }

    public static class Builder {
        private String requestAgent;
        private String adString;
        private final Map<String, Bundle> networkExtras = new HashMap<>();

        public Builder() {
        }

        public Builder(int variant) {
        }

        public Builder setRequestAgent(String requestAgent) {
            this.requestAgent = requestAgent;
            return this;
        }

        public Builder setAdString(String adString) {
            this.adString = adString;
            return this;
        }

        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle networkExtras) {
            this.networkExtras.put(adapterClass.getName(), networkExtras);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
