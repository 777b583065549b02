/*
 * Wraps a continuation so that it runs on a chosen executor instead of on the thread that
 * completes the task. Task2 queues these runners and resumes each one on completion. If the
 * executor refuses the work, the failure is recorded on the source ProgressDialog2 as an
 * ExecutorException rather than being thrown to the thread that completed the task.
 */
package tasks;

import common.TaskRunnable;

import errors.ExecutorException;

import progress.ProgressDialog2;

public final class ContinuationRunner implements Continuation {
    public final Continuation continuation;
    public final java.util.concurrent.Executor executor;
    public final ProgressDialog2 source;

    public ContinuationRunner(ProgressDialog2 source, Continuation continuation, java.util.concurrent.Executor executor) {
        this.source = source;
        this.continuation = continuation;
        this.executor = executor;
    }

    @Override
    public final void resume(Task2 task) {
        ProgressDialog2 progressDialog2 = this.source;
        try {
            this.executor.execute(new TaskRunnable(progressDialog2, this.continuation, task, 29, false));
        } catch (Exception exception) {
            progressDialog2.setError(new ExecutorException(exception));
        }
    }
}
