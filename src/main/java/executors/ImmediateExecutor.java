package executors;

/**
 * The task helper's immediate executor: it keeps, per thread, how deeply nested the tasks it runs
 * in place are. TaskExecutors creates it and sets executionDepth.
 */
public final class ImmediateExecutor {
    public ThreadLocal executionDepth;
}
