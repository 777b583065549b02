package progress;

import tasks.Task2;

/**
 * The completing side of a tasks.Task2 (the shrinker gave it this name): it holds a fresh pending
 * task and fails it through setError. Task2 and ContinuationRunner build it as (0, 23).
 */
public final class ProgressDialog2 {
    public final Object task = new Task2();

    public ProgressDialog2(byte unused, int kind) {
    }

    /**
     * Completes the task with the error and runs its continuations. A task that is already
     * complete keeps its outcome, and this throws IllegalStateException.
     */
    public final void setError(Exception error) {
        Task2 pending = (Task2) this.task;
        synchronized (pending.lock) {
            if (pending.completed) {
                throw new IllegalStateException("Cannot set the error on a completed task.");
            }
            pending.completed = true;
            pending.exception = error;
            pending.lock.notifyAll();
            pending.runContinuations();
        }
    }
}
