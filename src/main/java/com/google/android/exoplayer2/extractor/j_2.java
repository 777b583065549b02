package com.google.android.exoplayer2.extractor;

import com.google.android.exoplayer2.util.NonNullApi;

/**
 * Carries only the NonNullApi annotation and declares no members.
 */
@NonNullApi
interface j_2 {}
