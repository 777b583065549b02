/*
 * Stand-in for the Google Mobile Ads SDK native ad. The accessors carry the short names the
 * decompiled callers use: b advertiser, c body, d call to action, e headline, f icon,
 * g media content, h price, j star rating, k store. Any asset may be null.
 */
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.MediaContent;

public abstract class NativeAd {
    public abstract String b();

    public abstract String c();

    public abstract String d();

    public abstract String e();

    public abstract Image f();

    public abstract MediaContent g();

    public abstract String h();

    public abstract Double j();

    public abstract String k();

    /** Receives each native ad an AdLoader loads. */
    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }

    /** An image asset; b is its drawable, as the callers read it. */
    public static class Image {
        public final Drawable b;

        public Image(Drawable drawable) {
            this.b = drawable;
        }
    }
}
