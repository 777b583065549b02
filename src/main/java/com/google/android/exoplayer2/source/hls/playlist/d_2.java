package com.google.android.exoplayer2.source.hls.playlist;

import com.google.android.exoplayer2.util.r_2;

/**
 * Carries only the r_2 annotation and declares no members.
 */
@r_2
interface d_2 {}
