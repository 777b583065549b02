/*
 * Stand-in for the Google Mobile Ads SDK video options of a native ad. Callers only hold it in an
 * options field, so it has no members.
 */
package com.google.android.gms.ads;

public final class VideoOptions {
}
