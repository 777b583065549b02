package app.delegate

/**
 * The clock SessionManager is built with (one shared instance); nothing reads the time from it yet.
 */
object TimeSource
