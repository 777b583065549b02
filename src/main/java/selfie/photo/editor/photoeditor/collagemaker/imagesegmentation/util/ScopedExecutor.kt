/*
 * An executor that can be shut down: it runs tasks on the executor it wraps until shutdown is
 * called, and after that drops every task, including those already handed on but not yet run.
 * SegmenterProcessor uses it so that a segmentation result arriving after stop is ignored.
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
