/*
 * Callable reference to createSegment that takes an id and a previous segment. Each invocation
 * returns a new SemaphoreSegment(id, prev, 0), prev may be null, and a single instance is shared
 * through the companion.
 */
package concurrent.segments

import kotlin.jvm.internal.FunctionReferenceImpl

internal class CreateSegmentReference(
    arity: Int,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, owner, name, signature, flags), (Long, SemaphoreSegment?) -> Any? {

    override operator fun invoke(id: Long, prev: SemaphoreSegment?): SemaphoreSegment =
        SemaphoreSegment(id, prev, 0)

    companion object {
        @JvmField
        val instance = CreateSegmentReference(
            2, Segments::class.java, "createSegment",
            "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;", 1
        )
    }
}
