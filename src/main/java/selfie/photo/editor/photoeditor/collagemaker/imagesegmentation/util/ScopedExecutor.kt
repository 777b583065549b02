/*
 * Runs tasks on the wrapped executor until shutdown. A task already queued when shutdown is
 * called is skipped when its turn comes, so no listener fires after its owner has stopped.
 */
package selfie.photo.editor.photoeditor.collagemaker.imagesegmentation.util

import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean

class ScopedExecutor(private val executor: Executor) : Executor {
    private val shutdown = AtomicBoolean()

    override fun execute(command: Runnable) {
        if (shutdown.get()) return
        executor.execute {
            if (!shutdown.get()) command.run()
        }
    }

    fun shutdown() {
        shutdown.set(true)
    }
}
