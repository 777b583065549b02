package concurrent.segments

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlinx.coroutines.sync.Semaphore

/**
 * Single-permit sink: acquire suspends until the permit is free, release gives it back and
 * clears [owner], the holder of the permit.
 */
internal class SuspendableSinkImpl : SuspendableSink {
    @Volatile
    @JvmField
    var owner: Any? = null

    private val permit = Semaphore(1)

    override suspend fun acquire() {
        permit.acquire()
    }

    override fun release(token: Any?) {
        ownerUpdater.set(this, null)
        permit.release()
    }

    companion object {
        @JvmField
        val ownerUpdater: AtomicReferenceFieldUpdater<SuspendableSinkImpl, Any?> =
            AtomicReferenceFieldUpdater.newUpdater(SuspendableSinkImpl::class.java, Any::class.java, "owner")
    }
}
