/*
 * Public deprecated interface, empty, with nothing for implementers to supply.
 */
package com.google.android.exoplayer2.extractor;

@Deprecated
public interface h_2 {}
