/*
 * Stand-in for the InMobi SDK metadata of a loaded ad; callers only receive it.
 */
package com.inmobi.ads;

public class AdMetaInfo {
}
