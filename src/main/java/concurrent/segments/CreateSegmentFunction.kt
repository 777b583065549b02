/*
 * Function-reference object for createSegment. Invoking it with an id and a possibly null previous
 * segment returns a new SemaphoreSegment built from them with a third argument of 0, and the
 * companion exposes one reusable instance.
 */
package concurrent.segments

import kotlin.jvm.internal.FunctionReferenceImpl

internal class CreateSegmentFunction(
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
        val instance = CreateSegmentFunction(
            2, Segments::class.java, "createSegment",
            "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;", 1
        )
    }
}
