/*
 * Deprecated public interface whose body is empty.
 */
package com.google.android.exoplayer2.source.hls.playlist;

@Deprecated
public interface b_2 {}
