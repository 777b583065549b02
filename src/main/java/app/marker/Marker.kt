/*
 * Empty annotated root marker interface that the sub, flagged and nested markers extend.
 */
package app.marker

import lang.Versioned
import scope.Scoped

@MarkerAnnotation
@Scoped
@Versioned
interface Marker
