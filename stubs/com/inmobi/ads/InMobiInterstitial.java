/*
 * Stand-in for the InMobi SDK interstitial (also used for rewarded placements). No network: load
 * reports onAdLoadSucceeded on the main looper; show then reports displayed and dismissed, and a
 * show without a loaded ad reports onAdDisplayFailed instead. An ad shows once; load again for
 * the next one.
 */
package com.inmobi.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.inmobi.ads.listeners.InterstitialAdEventListener;

public class InMobiInterstitial {
    private final long placementId;
    private final InterstitialAdEventListener listener;
    private AdMetaInfo loadedInfo;

    public InMobiInterstitial(Context context, long placementId,
            InterstitialAdEventListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            loadedInfo = new AdMetaInfo();
            listener.onAdLoadSucceeded(this, loadedInfo);
        });
    }

    public boolean isReady() {
        return loadedInfo != null;
    }

    public void show() {
        AdMetaInfo info = loadedInfo;
        loadedInfo = null;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (info != null) {
                listener.onAdDisplayed(this, info);
                listener.onAdDismissed(this);
            } else {
                listener.onAdDisplayFailed(this);
            }
        });
    }
}
