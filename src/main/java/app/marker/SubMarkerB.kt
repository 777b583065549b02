/*
 * Empty marker interface extending Marker directly, with no members of its own.
 */
package app.marker

import lang.Versioned
import scope.Scoped

@MarkerAnnotation
@Scoped
@Versioned
interface SubMarkerB : Marker
