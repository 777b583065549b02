/*
 * Annotation type with no members, itself marked with KeepTypeAndMethod.
 */
package app.annotations7;

@KeepTypeAndMethod
public @interface KeepMarker {
}
