/*
 * Member-less marker annotation, itself marked with MarkerMeta; class retention by default.
 */
package app.annotations6;

@MarkerMeta
public @interface QualifierMarker {
}
