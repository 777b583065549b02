package scope

/**
 * Marker annotation with no members that the app.marker interfaces carry.
 */
annotation class Scoped
