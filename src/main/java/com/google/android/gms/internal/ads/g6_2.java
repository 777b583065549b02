package com.google.android.gms.internal.ads;

/**
 * R8 name of the ads SDK's app-event listener stub base. Its callers only read the flags constant
 * b, which is 0 (no flags).
 */
public abstract class g6_2 {
    public static final int b = 0;
}
