/*
 * Empty marker interface extending Marker that also carries the flagged marker annotation.
 */
package app.marker

import lang.Versioned
import scope.Scoped

@MarkerAnnotation
@FlaggedMarkerAnnotation
@Scoped
@Versioned
interface FlaggedSubMarker : Marker
