/*
 * Derives thread pool bounds from the processor count once, at class load. It also keeps a CameraX
 * executor that posts work to the main thread, which Task2 takes as its immediate executor.
 */
package tasks;

public final class PoolConfig {
    public static final int CORE_POOL_SIZE;
    public static final int MAX_POOL_SIZE;
    public static final PoolConfig instance = new PoolConfig();
    public final java.util.concurrent.Executor serialExecutor = androidx.camera.core.impl.utils.executor.CameraXExecutors.mainThreadExecutor();

    static {
        int availableProcessors = Runtime.getRuntime().availableProcessors();
        // With 4 processors, CORE_POOL_SIZE is 5 and MAX_POOL_SIZE is 9.
        CORE_POOL_SIZE = availableProcessors + 1;
        MAX_POOL_SIZE = (availableProcessors * 2) + 1;
    }
}
