/*
 * Builds the shared executors once, in the singleton. The background pool is picked by runtime
 * name, alongside a single-thread scheduled executor and an ImmediateExecutor given a fresh
 * ThreadLocal for its execution depth. Task2 reads backgroundExecutor from instance during its own
 * static setup, so this class initializes first.
 */
package tasks;

import executors.ImmediateExecutor;

import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class TaskExecutors {
    public final ExecutorService backgroundExecutor;
    public final ImmediateExecutor mainThreadHelper;
    public final ScheduledExecutorService scheduledExecutor;
    public static final TaskExecutors instance = new TaskExecutors();

    public TaskExecutors() {
        String property = System.getProperty("java.runtime.name");
        ExecutorService threadPoolExecutor;
        // Outside Android a cached pool is used; on Android a bounded pool sized by CPU count.
        if (property == null || !property.toLowerCase(Locale.US).contains("android")) {
            threadPoolExecutor = Executors.newCachedThreadPool();
        } else {
            // With an unbounded LinkedBlockingQueue, work waits in the queue once core threads are
            // busy rather than starting threads up to MAX_POOL_SIZE. allowCoreThreadTimeOut lets
            // even core threads exit after 1 second idle.
            ThreadPoolExecutor executor = new ThreadPoolExecutor(PoolConfig.CORE_POOL_SIZE, PoolConfig.MAX_POOL_SIZE, 1L, TimeUnit.SECONDS, new LinkedBlockingQueue());
            executor.allowCoreThreadTimeOut(true);
            threadPoolExecutor = executor;
        }
        this.backgroundExecutor = threadPoolExecutor;
        this.scheduledExecutor = Executors.newSingleThreadScheduledExecutor();
        ImmediateExecutor helper = new ImmediateExecutor();
        helper.executionDepth = new ThreadLocal();
        this.mainThreadHelper = helper;
    }
}
