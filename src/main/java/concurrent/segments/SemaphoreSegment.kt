package concurrent.segments

/**
 * One segment of a semaphore's waiter queue: segments are numbered by [id] and linked back to
 * [prev]; [pointers] counts the references that keep the segment alive.
 */
internal class SemaphoreSegment(
    @JvmField val id: Long,
    @JvmField var prev: SemaphoreSegment?,
    @JvmField var pointers: Int
)
