package com.google.android.exoplayer2.text.ssa;

import com.google.android.exoplayer2.util.r_2;

/**
 * Carries only the r_2 annotation and declares no members.
 */
@r_2
interface c_2 {}
