/*
 * Empty marker extending Marker, serving as parent of NestedMarkerA and NestedMarkerB.
 */
package app.marker

import lang.Versioned
import scope.Scoped

@MarkerAnnotation
@Scoped
@Versioned
interface NestedMarker : Marker
