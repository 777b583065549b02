/*
 * Member-less marker annotation; with no Retention it is kept in class files only.
 */
package app.annotations6;

public @interface LocalMarker {
}
