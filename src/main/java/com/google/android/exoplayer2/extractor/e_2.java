package com.google.android.exoplayer2.extractor;

/**
 * Deprecated, and adds nothing beyond what upstream DataReader declares.
 */
@Deprecated
public interface e_2 extends com.google.android.exoplayer2.upstream.DataReader {}
