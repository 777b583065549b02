/*
 * Empty annotated marker interface that extends no other interface and declares no members.
 */
package app.marker

import lang.Versioned
import scope.Scoped

@MarkerAnnotation
@Scoped
@Versioned
interface PlainMarker
