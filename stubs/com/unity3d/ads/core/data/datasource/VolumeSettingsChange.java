/*
 * Stand-in for the Unity Ads SDK volume settings change: one change of the device volume or mute
 * state, sent to the SDK's volume listeners. The project's code only passes it along.
 */
package com.unity3d.ads.core.data.datasource;

public abstract class VolumeSettingsChange {
}
