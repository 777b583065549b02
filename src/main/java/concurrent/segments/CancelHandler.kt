package concurrent.segments

import kotlin.jvm.internal.Lambda

/**
 * Invoked when a waiter is cancelled. Mode 0 releases [sink] directly; any other mode
 * first clears the field held by [SuspendableSinkImpl.ownerUpdater] and then releases.
 */
internal class CancelHandler(
    private val sink: SuspendableSinkImpl,
    private val waiter: Waiter,
    private val mode: Int
) : Lambda<Unit>(1), (Throwable?) -> Unit {
    override operator fun invoke(cause: Throwable?) {
        when (mode) {
            0 -> sink.release(null)
            else -> {
                // The owner field is cleared first, so it is already null when release runs.
                SuspendableSinkImpl.ownerUpdater.set(sink, null)
                sink.release(null)
            }
        }
    }
}
