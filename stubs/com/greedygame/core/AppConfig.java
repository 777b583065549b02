/*
 * Stand-in for the GreedyGame SDK app configuration and its builder.
 */
package com.greedygame.core;

import android.content.Context;

public class AppConfig {
    private final Context context;
    private final String appId;

    private AppConfig(Builder builder) {
        this.context = builder.context;
        this.appId = builder.appId;
    }

    public String getAppId() {
        return appId;
    }

    public static class Builder {
        private final Context context;
        private String appId;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder withAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public AppConfig build() {
            return new AppConfig(this);
        }
    }
}
