package app.dispatch2;

import app.context.ExecutionContext;
import app.coroutines.ExecutorDispatcher;

import java.util.concurrent.Executor;

public abstract class SchedulerDispatcher extends ExecutorDispatcher {
    public TaskScheduler scheduler;

    /**
     * Both paths hand the block to scheduler and differ only in the last argument: 6 for dispatch,
     * 2 for dispatchYield.
     */
    @Override
    public final void dispatch(ExecutionContext context, Runnable block) {
        TaskScheduler.dispatchDefault(scheduler, block, 6);
    }

    @Override
    public final void dispatchYield(ExecutionContext context, Runnable block) {
        TaskScheduler.dispatchDefault(scheduler, block, 2);
    }

    @Override
    public final Executor getExecutor() {
        return scheduler;
    }
}
