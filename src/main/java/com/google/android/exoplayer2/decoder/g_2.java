package com.google.android.exoplayer2.decoder;

import com.google.android.exoplayer2.util.NonNullApi;

/**
 * Carries only the NonNullApi annotation and declares no members.
 */
@NonNullApi
interface g_2 {}
