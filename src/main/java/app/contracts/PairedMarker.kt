/*
 * Empty AnnotatedMarker subtype with two type parameters, no members.
 */
package app.contracts

interface PairedMarker<P, Q> : AnnotatedMarker {

}
