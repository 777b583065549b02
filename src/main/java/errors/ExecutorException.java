package errors;

/**
 * The error a task gets when its executor refused to take the work (the hand-over failed, not the
 * work itself); the executor's exception is the cause.
 */
public class ExecutorException extends RuntimeException {
    public ExecutorException(Exception cause) {
        super("The executor refused the task", cause);
    }
}
