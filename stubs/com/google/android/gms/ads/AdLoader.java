/*
 * Stand-in for the Google Mobile Ads SDK native ad loader and its builder. No network: loadAd
 * hands the native-ad listener an ad that carries no assets (every accessor null), then reports
 * onAdLoaded to the ad listener. Callbacks are posted on the main looper.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAd.Image;

public class AdLoader {
    private final NativeAd.OnNativeAdLoadedListener nativeAdListener;
    private final AdListener adListener;

    private AdLoader(Builder builder) {
        this.nativeAdListener = builder.nativeAdListener;
        this.adListener = builder.adListener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (nativeAdListener != null) {
                nativeAdListener.onNativeAdLoaded(new EmptyNativeAd());
            }
            if (adListener != null) {
                adListener.onAdLoaded();
            }
        });
    }

    public static class Builder {
        private NativeAd.OnNativeAdLoadedListener nativeAdListener;
        private AdListener adListener;

        public Builder(Context context, String adUnitId) {
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            this.nativeAdListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            this.adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }

    /** A loaded native ad without assets. */
    private static final class EmptyNativeAd extends NativeAd {
        public String b() { return null; }
        public String c() { return null; }
        public String d() { return null; }
        public String e() { return null; }
        public Image f() { return null; }
        public MediaContent g() { return null; }
        public String h() { return null; }
        public Double j() { return null; }
        public String k() { return null; }
    }
}
