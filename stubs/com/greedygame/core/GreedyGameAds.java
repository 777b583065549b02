/*
 * Stand-in for the GreedyGame SDK entry point. There is no SDK to start: initWith keeps the
 * config and, when a listener is given, reports success on the main looper.
 */
package com.greedygame.core;

import android.os.Handler;
import android.os.Looper;

import com.greedygame.core.interfaces.GreedyGameAdsEventsListener;

public final class GreedyGameAds {
    private static AppConfig appConfig;

    private GreedyGameAds() {
    }

    public static void initWith(AppConfig config, GreedyGameAdsEventsListener listener) {
        appConfig = config;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(listener::onInitSuccess);
        }
    }
}
