/*
 * Coroutine dispatcher that hands every block to the shared DefaultScheduler with the blocking
 * task context, so the scheduler treats it as blocking work. dispatch and dispatchYield differ
 * only in the final flag.
 */
package app.dispatch2;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.scheduling.DefaultScheduler;
import kotlinx.coroutines.scheduling.TaskContext;
import kotlinx.coroutines.scheduling.TasksKt;

public final class BlockingDispatcher extends CoroutineDispatcher {

    /**
     * Shared instance; the class has no state, so one copy serves every caller.
     */
    public final static BlockingDispatcher instance = new BlockingDispatcher();


    @Override
    public final void dispatch(CoroutineContext context, Runnable block) {
        DefaultScheduler scheduled2 = DefaultScheduler.INSTANCE;
        TaskContext handle = TasksKt.BlockingContext;
        // Passes false here and true in dispatchYield, as the scheduler's tail-dispatch flag.
        scheduled2.dispatchWithContext$kotlinx_coroutines_core(block, handle, false);
    }

    @Override
    public final void dispatchYield(CoroutineContext context, Runnable block) {
        DefaultScheduler scheduled2 = DefaultScheduler.INSTANCE;
        TaskContext handle = TasksKt.BlockingContext;
        scheduled2.dispatchWithContext$kotlinx_coroutines_core(block, handle, true);
    }
}
