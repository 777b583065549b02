/*
 * Stand-in for the InMobi SDK banner: a plain, empty FrameLayout. No network: load reports
 * onAdLoadSucceeded on the main looper. The listener is read when the callback runs, so one set
 * right after load is still told.
 */
package com.inmobi.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.inmobi.ads.listeners.BannerAdEventListener;

public class InMobiBanner extends FrameLayout {
    private final long placementId;
    private BannerAdEventListener listener;

    public InMobiBanner(Context context, long placementId) {
        super(context);
        this.placementId = placementId;
    }

    public void setListener(BannerAdEventListener listener) {
        this.listener = listener;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            BannerAdEventListener current = listener;
            if (current != null) {
                current.onAdLoadSucceeded(this, new AdMetaInfo());
            }
        });
    }
}
