/*
 * Keeps session state and builds session ids by taking a UUID from uuidGenerator, removing its
 * hyphens and lowercasing it.
 */
package app.delegate

import java.util.Locale
import java.util.UUID

class SessionManager {
    /**
     * Reading it before assignment throws, because it is lateinit.
     */
    lateinit var currentSession: SessionDetails

    val timeSource: TimeSource = TimeSource
    val uuidGenerator: () -> UUID = RandomUuidGenerator
    /**
     * Properties initialize in declaration order, so uuidGenerator is already set when this runs.
     */
    val sessionId: String = generateSessionId()

    /**
     * The session index, initialized to -1.
     */
    var sessionIndex: Int = -1

    fun generateSessionId(): String {
        return uuidGenerator().toString().replace("-", "").lowercase(Locale.ROOT)
    }
}
