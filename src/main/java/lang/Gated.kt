package lang

/**
 * Marker annotation with no members that the app.marker annotation classes carry.
 */
annotation class Gated
