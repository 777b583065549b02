package app.dispatch2;

import app.context.ExecutionContext;
import app.coroutines.BaseDispatcher;
import app.taskcontext.TaskContext;

public final class BlockingDispatcher extends BaseDispatcher {

    public final static BlockingDispatcher instance = new BlockingDispatcher();


    /**
     * Blocks go to the shared default scheduler tagged with the blocking context. The flag is
     * false here and true in dispatchYield.
     */
    @Override
    public final void dispatch(ExecutionContext context, Runnable block) {
        SchedulerDispatcher scheduled2 = DefaultSchedulers.defaultDispatcher;
        TaskContext handle = TaskContexts.blockingContext;
        scheduled2.scheduler.dispatch(block, handle, false);
    }

    @Override
    public final void dispatchYield(ExecutionContext context, Runnable block) {
        SchedulerDispatcher scheduled2 = DefaultSchedulers.defaultDispatcher;
        TaskContext handle = TaskContexts.blockingContext;
        scheduled2.scheduler.dispatch(block, handle, true);
    }
}
