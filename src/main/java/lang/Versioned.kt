package lang

/**
 * Marker annotation with no members that the app.marker annotation classes and marker
 * interfaces carry.
 */
annotation class Versioned
