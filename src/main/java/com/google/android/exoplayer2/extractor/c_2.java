/*
 * Empty public interface declaring nothing, so any class may implement it.
 */
package com.google.android.exoplayer2.extractor;

public interface c_2 {}
