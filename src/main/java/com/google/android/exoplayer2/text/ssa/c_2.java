package com.google.android.exoplayer2.text.ssa;

import com.google.android.exoplayer2.util.NonNullApi;

/**
 * Carries only the NonNullApi annotation and declares no members.
 */
@NonNullApi
interface c_2 {}
