/*
 * Contract pairing a suspending acquire with a non-suspending, token-taking release.
 */
package concurrent.segments

internal interface SuspendableSink {
    suspend fun acquire()
    fun release(token: Any?)
}
