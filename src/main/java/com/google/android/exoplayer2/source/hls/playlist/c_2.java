/*
 * Deprecated interface holding three empty nested interfaces and nothing else.
 */
package com.google.android.exoplayer2.source.hls.playlist;

@Deprecated
public interface c_2 {

  interface b_2 {}

  interface c_3 {}

  interface a_2 {}
}
