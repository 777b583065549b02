/*
 * Callback that Task2 resumes with itself once the task has completed.
 */
package tasks;

public interface Continuation<TTaskResult, TContinuationResult> {
    void resume(Task2 source);
}
