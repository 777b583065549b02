package com.google.android.exoplayer2.extractor;

/**
 * Deprecated, and adds nothing beyond what upstream j_2 declares.
 */
@Deprecated
public interface e_2 extends com.google.android.exoplayer2.upstream.j_2 {}
