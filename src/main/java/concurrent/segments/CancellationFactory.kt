package concurrent.segments

import kotlin.jvm.internal.Lambda
import app.contracts.ReadinessCheck

/**
 * Creates the callback that releases [sink] for the given token.
 */
internal class CancellationFactory(
    private val sink: SuspendableSinkImpl
) : Lambda<Any?>(3), (ReadinessCheck<*>?, Any?, Any?) -> Any? {
    /**
     * Each call builds a fresh callback that releases the sink for the given token. check and result are not used.
     */
    override operator fun invoke(check: ReadinessCheck<*>?, token: Any?, result: Any?): Any? =
        { _: Throwable? -> sink.release(token) }
}
