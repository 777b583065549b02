package com.google.android.exoplayer2.text.span;

import com.google.android.exoplayer2.util.NonNullApi;

/**
 * Carries only the NonNullApi annotation and declares no members.
 */
@NonNullApi
interface e_2 {}
