package app.imaging;

import checks.NullChecks;
import errors.ExceptionHelper;
import exceptions.BackpressureException;
import exceptions.CompositeErrorException;
import exceptions.OnErrorMissingException;
import faults.UndeliveredException;
import functions.ItemWrapper;
import schedulers.TaskScheduler;

import java.util.concurrent.Callable;

public abstract class RxPlugins {
    /**
     * Volatile so a handler set on one thread is seen by others; read once per call.
     */
    public static volatile ItemWrapper onErrorHandler;

    /**
     * Reports an error that has no consumer; null becomes a NullPointerException.
     */
    public static void onError(Throwable e) {
        Throwable e2 = e;
        ItemWrapper handler = onErrorHandler;
        if (e2 == null) {
            e2 = new NullPointerException("onError called with null. Null values are generally not allowed in 2.x operators and sources.");
        } else if (!(e2 instanceof OnErrorMissingException) && !(e2 instanceof BackpressureException) && !(e2 instanceof IllegalStateException) && !(e2 instanceof NullPointerException) && !(e2 instanceof IllegalArgumentException) && !(e2 instanceof CompositeErrorException)) {
            e2 = new UndeliveredException("The exception could not be delivered to the consumer because it has already canceled/disposed the flow or the exception has nowhere to go to begin with. Further reading: https://github.com/ReactiveX/RxJava/wiki/What's-different-in-2.0#error-handling | " + e2, e2);
        }
        // A handler that returns normally fully handles the error.
        if (handler != null) {
            try {
                handler.accept(e2);
                return;
            } catch (Throwable inner) {
                // A failing handler's own exception goes to the thread handler, then the original
                // error is reported as well.
                inner.printStackTrace();
                Thread currentThread = Thread.currentThread();
                currentThread.getUncaughtExceptionHandler().uncaughtException(currentThread, inner);
            }
        }
        e2.printStackTrace();
        Thread currentThread2 = Thread.currentThread();
        // With no handler, the error reaches the thread's uncaught-exception handler.
        currentThread2.getUncaughtExceptionHandler().uncaughtException(currentThread2, e2);
    }

    /**
     * A null result or any thrown exception from the callable is rethrown, wrapped as needed.
     */
    public static TaskScheduler fromCallable(Callable c) {
        try {
            Object result = c.call();
            NullChecks.requireNonNull(result, "Scheduler Callable result can't be null");
            return (TaskScheduler) result;
        } catch (Throwable th) {
            throw ExceptionHelper.wrapOrThrow(th);
        }
    }
}
