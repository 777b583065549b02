/*
 * Stand-in for the Unity Ads SDK banner load error; the stand-in banner never fails to load.
 */
package com.unity3d.services.banners;

public class BannerErrorInfo {
    public final String errorMessage;

    public BannerErrorInfo(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
