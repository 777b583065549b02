package com.google.android.exoplayer2.scheduler;

import com.google.android.exoplayer2.util.NonNullApi;

/**
 * Carries only the NonNullApi annotation and declares no members.
 */
@NonNullApi
interface d_2 {}
