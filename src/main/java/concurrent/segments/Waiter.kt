package concurrent.segments

/**
 * A suspended acquirer waiting in a [SuspendableSinkImpl]'s queue.
 */
internal interface Waiter
