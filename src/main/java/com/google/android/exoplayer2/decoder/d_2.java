/*
 * Generic interface over one type parameter, declaring no members at all.
 */
package com.google.android.exoplayer2.decoder;

public interface d_2<S> {}
