/*
 * Wraps a Runnable as a ScheduledTask carrying a time and a task context, and run delegates to
 * that block.
 */
package app.dispatch2;

import app.taskcontext.TaskContext;

public final class RunnableTask extends ScheduledTask {
    public final Runnable block;

    public RunnableTask(Runnable block, long time, TaskContext taskContext) {
        super(time, taskContext);
        this.block = block;
    }


    @Override
    public final void run() {
        try {
            block.run();

        } finally {
            // Runs even when the block throws; a null context raises NullPointerException here.
            context.getClass();
        }
    }

    @Override
    public final String toString() {
        // Gives output like "Task[Foo@1b6d3586, 100, ctx]", naming the block by its class and
        // identity hash.
        return "Task[" + block.getClass().getSimpleName() + '@' + Integer.toHexString(System.identityHashCode(block)) +
                ", " + time + ", " + context + ']';
    }

}
