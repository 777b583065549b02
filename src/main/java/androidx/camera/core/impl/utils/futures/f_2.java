/*
 * Helpers for reading and chaining futures. a requires a finished future and reads it through b,
 * which repeats get until it returns or throws, restoring the interrupt flag before leaving. c and
 * d forward one future's outcome into a completer-backed future, and d passes cancellation back to
 * the source only when its flag is set. e builds a chained future and registers it as a listener
 * on its input.
 */
package androidx.camera.core.impl.utils.futures;

import androidx.camera.core.impl.utils.executor.CameraXExecutors;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.core.util.Preconditions;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public abstract class f_2 {
    /**
     * checkState throws if the future is not done, so the call to b from here never blocks.
     */
    public static Object a(ListenableFuture future) throws ExecutionException {
        boolean done = future.isDone();
        Preconditions.checkState(done, "Future was expected to be done, " + future);
        return b(future);
    }

    public static Object b(Future future) throws ExecutionException {
        // An interrupt during get is recorded and the wait retried; the flag is set again before
        // both the return and the rethrow, so callers still see the interrupt.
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
        // A done future is returned as is; otherwise a new future mirrors it through d with the
        // flag false, so cancelling the new future leaves the source running.
        return future.isDone() ? future : CallbackToFutureAdapter.getFuture(completer -> {
            d(false, future, completer, CameraXExecutors.directExecutor());
            return "nonCancellationPropagating[" + future + "]";
        });
    }

    public static void d(boolean z, ListenableFuture future, CallbackToFutureAdapter.Completer completer, Executor callbackExecutor) {
        future.getClass();
        callbackExecutor.getClass();
        FutureCallback callback = new FutureCallback() {
            // A throw from set is sent to setException, so the completer always ends.
            @Override
            public void onSuccess(Object result) {
                try {
                    completer.set(result);
                } catch (Throwable t) {
                    completer.setException(t);
                }
            }

            @Override
            public void onFailure(Throwable t) {
                completer.setException(t);
            }
        };
        Futures.addCallback(future, callback, callbackExecutor);
        // With z set, cancelling the completer's future cancels the source with interruption
        // allowed.
        if (z) {
            Runnable cancelRunnable = () -> future.cancel(true);
            Executor directExecutor = CameraXExecutors.directExecutor();
            completer.addCancellationListener(cancelRunnable, directExecutor);
        }
    }

    public static ChainingListenableFuture e(ListenableFuture future, AsyncFunction function, Executor executor) {
        // The chained future itself is the listener, run on executor once the input completes.
        ChainingListenableFuture chained = new ChainingListenableFuture(function, future);
        future.addListener(chained, executor);
        return chained;
    }
}
