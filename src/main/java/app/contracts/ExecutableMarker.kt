/*
 * Extends AnnotatedMarker and adds no members of its own.
 */
package app.contracts

interface ExecutableMarker : AnnotatedMarker {

}
