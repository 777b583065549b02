package androidx.camera.core.impl.utils.futures;

import app.adapters.MultiCallbackDispatcher;

import support.DefaultExecutors;
import support.StateChecks;

import cancellation.CancelRunnable;

import completion.CancellationHook;
import completion.ResultCompleter;

import com.google.common.util.concurrent.ListenableFuture;

import app.util2.MultiHandler;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public abstract class f_2 {
    /**
     * Precondition: the future is done, so the blocking get in b returns at once.
     */
    public static Object a(ListenableFuture future) throws ExecutionException {
        boolean done = future.isDone();
        StateChecks.check("Future was expected to be done, " + future, done);
        return b(future);
    }

    /**
     * Waits without giving up on interruption; the interrupt flag is restored before returning or
     * throwing so callers still see it.
     */
    public static Object b(Future future) throws ExecutionException {
        boolean interrupted = false;
        while (true) {
            Object result;
            try {
                result = future.get();
            } catch (InterruptedException unused) {
                interrupted = true;
                continue;
            } catch (Throwable th) {
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
                throw th;
            }
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
            return result;
        }
    }

    public static ListenableFuture c(ListenableFuture future) {
        future.getClass();
        // An already-done future is returned unchanged; otherwise it is wrapped.
        return future.isDone() ? future : androidx.camera.core.impl.utils.executor.d_2.a(new MultiCallbackDispatcher(future, 14));
    }

    public static void d(boolean z, ListenableFuture future, ResultCompleter completer, androidx.camera.core.impl.utils.executor.a_2 callbackExecutor) {
        future.getClass();
        callbackExecutor.getClass();
        MultiHandler multiHandler = new MultiHandler(completer, 15);
        // The listener delivers the future's outcome to the completer on the callback executor.
        future.addListener(new e_2(0, future, multiHandler), callbackExecutor);
        // When set, cancelling the completer also cancels the source future through a direct
        // executor.
        if (z) {
            CancelRunnable cancelRunnable = new CancelRunnable(future, 24);
            androidx.camera.core.impl.utils.executor.a_2 directExecutor = DefaultExecutors.get();
            CancellationHook hook = completer.cancellationHook;
            if (hook != null) {
                hook.register(cancelRunnable, directExecutor);
            }
        }
    }

    /**
     * The chained future runs the function when the input completes, on the given executor.
     */
    public static b_2 e(ListenableFuture future, a_2 function, Executor executor) {
        b_2 chained = new b_2(function, future);
        future.addListener(chained, executor);
        return chained;
    }
}
