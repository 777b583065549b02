package app.dispatch2;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.ExecutorCoroutineDispatcher;
import kotlinx.coroutines.scheduling.CoroutineScheduler;
import kotlinx.coroutines.scheduling.TasksKt;

import java.util.concurrent.Executor;

public abstract class SchedulerDispatcher extends ExecutorCoroutineDispatcher {
    public CoroutineScheduler scheduler;

    /**
     * Both paths hand the block to scheduler with the non-blocking context and differ only in the
     * tail-dispatch flag: false for dispatch, true for dispatchYield.
     */
    @Override
    public final void dispatch(CoroutineContext context, Runnable block) {
        scheduler.dispatch(block, TasksKt.NonBlockingContext, false);
    }

    @Override
    public final void dispatchYield(CoroutineContext context, Runnable block) {
        scheduler.dispatch(block, TasksKt.NonBlockingContext, true);
    }

    @Override
    public final Executor getExecutor() {
        return scheduler;
    }
}
