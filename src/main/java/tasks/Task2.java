/*
 * A task that completes once. The completed flag, the result and the continuation list are all
 * guarded by lock. Whichever trySet call wins first stores the outcome, wakes waiters, and resumes
 * every queued continuation while still holding the lock. call runs a Callable on the background
 * pool and completes the task held by a fresh ProgressDialog2. addOnCompleteListener either queues
 * a ContinuationRunner or, if the task is already complete, dispatches the continuation straight
 * to the executor. The continuation list is null after completion, and addOnCompleteListener
 * checks completed under the lock before adding, so it never touches that null list.
 */
package tasks;

import common.TaskRunnable;

import errors.ExecutorException;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import progress.ProgressDialog2;

public final class Task2 {
    public static final ExecutorService backgroundExecutor;
    public static final Executor immediateExecutor;
    public boolean completed;
    public Object result;
    public final Object lock = new Object();
    public Exception exception;
    public ArrayList<Continuation<Object, Void>> continuations = new ArrayList<Continuation<Object, Void>>();
    
    static {
        backgroundExecutor = TaskExecutors.instance.backgroundExecutor;
        immediateExecutor = PoolConfig.instance.serialExecutor;
        new Task2(null);
        new Task2(Boolean.TRUE);
        new Task2(Boolean.FALSE);
        new Task2(0);
    }
    
    public Task2() {
    }
    
    public Task2(Boolean value) {
        this.trySetResult(value);
    }
    
    /**
     * Completes at once without setting a result, so result stays null.
     */
    public Task2(final int n) {
        this.trySetCompleted();
    }
    
    /**
     * Returns the dialog's task right away; a pool thread completes it later. If the callable
     * throws CancellationException, the task completes with no result. Any other exception goes to
     * setError. Completing a task that is already done raises IllegalStateException on the pool
     * thread.
     */
    public static Task2 call(final Callable callable) {
        final Executor backgroundExecutor = Task2.backgroundExecutor;
        final ProgressDialog2 progressDialog2 = new ProgressDialog2((byte)0, 23);
        try {
            backgroundExecutor.execute(() -> {
                Task2 pendingTask = (Task2) progressDialog2.task;
                try {
                    if (!pendingTask.trySetResult(callable.call())) {
                        throw new IllegalStateException("Cannot set the result of a completed task.");
                    }
                } catch (CancellationException e) {
                    if (!pendingTask.trySetCompleted()) {
                        throw new IllegalStateException("Cannot cancel a completed task.");
                    }
                } catch (Exception e) {
                    progressDialog2.setError(e);
                }
            });
        }
        catch (Exception ex) {
            // When the pool rejects the job, the error is recorded at once and the task is still
            // returned to the caller.
            progressDialog2.setError(new ExecutorException(ex));
        }
        return (Task2)progressDialog2.task;
    }
    
    public final void addOnCompleteListener(final Continuation continuation, final Executor executor) {
        final ProgressDialog2 progressDialog2 = new ProgressDialog2((byte)0, 23);
        boolean completed;
        synchronized (this.lock) {
            // Java monitors are re-entrant, so taking the same lock again on this thread does not
            // block.
            synchronized (this.lock) {
                completed = this.completed;
            }
            if (!completed) {
                this.continuations.add((Continuation<Object, Void>)new ContinuationRunner(progressDialog2, continuation, executor));
            }
        }
        // Already completed: run the continuation right away on the given executor.
        if (completed) {
            try {
                executor.execute(new TaskRunnable(progressDialog2, continuation, this, 29, false));
            }
            catch (Exception ex) {
                progressDialog2.setError(new ExecutorException(ex));
            }
        }
    }
    
    /**
     * The trySet methods call this while holding lock. It resumes each queued runner in insertion
     * order, then nulls the list so the continuations can run only once. An exception from a
     * runner leaves the loop at once, and a checked exception is first wrapped in a
     * RuntimeException.
     */
    public final void runContinuations() {
        synchronized (this.lock) {
            for (final Continuation continuation : this.continuations) {
                try {
                    continuation.resume(this);
                }
                catch (RuntimeException ex) {
                    throw ex;
                }
                catch (Exception ex2) {
                    throw new RuntimeException(ex2);
                }
            }
            this.continuations = null;
        }
    }
    
    /**
     * Returns false and changes nothing if the task has already completed. notifyAll wakes any
     * thread waiting on lock.
     */
    public final boolean trySetCompleted() {
        synchronized (this.lock) {
            boolean b = false;
            if (!this.completed) {
                this.completed = true;
                this.lock.notifyAll();
                this.runContinuations();
                b = true;
            }
            return b;
        }
    }
    
    /**
     * Only the first completion stores its value; later calls return false and leave the earlier
     * result in place.
     */
    public final boolean trySetResult(final Object result) {
        synchronized (this.lock) {
            boolean b = false;
            if (!this.completed) {
                this.completed = true;
                this.result = result;
                this.lock.notifyAll();
                this.runContinuations();
                b = true;
            }
            return b;
        }
    }
}
