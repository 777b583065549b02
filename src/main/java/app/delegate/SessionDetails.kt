package app.delegate

/**
 * The details of the current session that SessionManager keeps; nothing reads its parts yet.
 */
class SessionDetails
