/*
 * Stand-in for the GreedyGame SDK init events listener (the second argument of
 * GreedyGameAds.initWith; the app passes null).
 */
package com.greedygame.core.interfaces;

public interface GreedyGameAdsEventsListener {
    void onInitSuccess();
}
