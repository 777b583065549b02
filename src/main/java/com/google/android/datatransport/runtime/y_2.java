package com.google.android.datatransport.runtime;

import annotation.Markers;

/**
 * Marker annotation only; this interface declares no members of its own.
 */
@Markers.Marker
interface y_2 {}
