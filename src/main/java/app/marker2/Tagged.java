/*
 * Annotation with no elements and default CLASS retention, meta-marked with ClassMarker.
 */
package app.marker2;

import app.annotations6.ClassMarker;

@ClassMarker
public @interface Tagged {

}
