package common;

import java.util.concurrent.CancellationException;

import progress.ProgressDialog2;

import tasks.Continuation;
import tasks.Task2;

/**
 * Runs one continuation of a completed Task2 on the executor it was registered with, then
 * completes the continuation's own task: with no result when it returns, as cancelled on a
 * CancellationException, with the error otherwise. kind and flag are the shrinker's (29, false).
 */
public final class TaskRunnable implements Runnable {
    public final ProgressDialog2 source;
    public final Continuation continuation;
    public final Task2 task;

    public TaskRunnable(ProgressDialog2 source, Continuation continuation, Task2 task, int kind, boolean flag) {
        this.source = source;
        this.continuation = continuation;
        this.task = task;
    }

    @Override
    public final void run() {
        Task2 next = (Task2) this.source.task;
        try {
            this.continuation.resume(this.task);
            next.trySetResult(null);
        } catch (CancellationException e) {
            next.trySetCompleted();
        } catch (Exception e) {
            this.source.setError(e);
        }
    }
}
