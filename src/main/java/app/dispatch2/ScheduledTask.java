/*
 * Runnable base holding a mutable time stamp and task context, both set in the constructor.
 */
package app.dispatch2;

import app.taskcontext.TaskContext;

public abstract class ScheduledTask implements Runnable {
    public TaskContext context;
    public long time;

    public ScheduledTask(long t, TaskContext context) {
        this.time = t;
        this.context = context;
    }
}
