/*
 * Deprecated generic interface with three type parameters and no members.
 */
package com.google.android.exoplayer2.decoder;

@Deprecated
public interface b_2<I, O, E> {}
