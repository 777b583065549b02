package markers;

/**
 * Marker with no members for interfaces; no Retention is given, so it stays in class files only.
 */
public @interface InterfaceMarker {
}
