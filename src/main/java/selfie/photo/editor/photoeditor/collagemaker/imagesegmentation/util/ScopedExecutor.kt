/*
 * Runs tasks on another executor until shutdown is called; after that, new tasks and tasks still
 * waiting to run are dropped, so callbacks of a stopped segmentation never arrive.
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
