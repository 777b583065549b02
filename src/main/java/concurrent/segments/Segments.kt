package concurrent.segments

/**
 * Owner of createSegment, the factory that the segment references (CreateSegmentFunction,
 * CreateSegmentReference) stand for.
 */
internal object Segments {
    /**
     * A new segment after [prev], with no pointers yet.
     */
    @JvmStatic
    fun createSegment(id: Long, prev: SemaphoreSegment?): SemaphoreSegment = SemaphoreSegment(id, prev, 0)
}
