/*
 * Empty marker interface that extends NestedMarker and declares no members of its own.
 */
package app.marker

import lang.Versioned
import scope.Scoped

@MarkerAnnotation
@Scoped
@Versioned
interface NestedMarkerA : NestedMarker
