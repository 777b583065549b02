/*
 * Empty AnnotatedMarker subtype with one type parameter, no members.
 */
package app.contracts

interface QualifiedMarker<Q> : AnnotatedMarker {

}
