/*
 * Stand-in for the Unity Ads SDK show options; callers pass it empty.
 */
package com.unity3d.ads;

public class UnityAdsShowOptions {
}
