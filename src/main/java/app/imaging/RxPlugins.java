/*
 * onError first normalizes the throwable, then passes it to onErrorHandler if one is set. With no
 * handler, or when the handler throws, the error is printed and sent to the current thread's
 * uncaught-exception handler. fromCallable runs a Callable and requires a non-null result, which
 * it casts to Scheduler.
 */
package app.imaging;

import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.util.ExceptionHelper;
import io.reactivex.exceptions.MissingBackpressureException;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.OnErrorNotImplementedException;
import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.functions.Consumer;
import io.reactivex.Scheduler;

import java.util.concurrent.Callable;

public abstract class RxPlugins {
    public static volatile Consumer<? super Throwable> onErrorHandler;

    public static void onError(Throwable e) {
        Throwable e2 = e;
        // The volatile field is read once, so a handler swapped during the call does not split
        // this call between two handlers.
        Consumer<? super Throwable> handler = onErrorHandler;
        // Null becomes a NullPointerException; the six listed types and their subclasses pass
        // unchanged, and anything else, e.g. an IOException, is wrapped in UndeliverableException.
        if (e2 == null) {
            e2 = new NullPointerException("onError called with null. Null values are generally not allowed in 2.x operators and sources.");
        } else if (!(e2 instanceof OnErrorNotImplementedException) && !(e2 instanceof MissingBackpressureException) && !(e2 instanceof IllegalStateException) && !(e2 instanceof NullPointerException) && !(e2 instanceof IllegalArgumentException) && !(e2 instanceof CompositeException)) {
            // UndeliverableException builds the "could not be delivered" message from e2 itself.
            e2 = new UndeliverableException(e2);
        }
        if (handler != null) {
            try {
                handler.accept(e2);
                return;
            } catch (Throwable inner) {
                // A failure inside the handler is reported first, then control falls through, so
                // e2 is reported as well.
                inner.printStackTrace();
                Thread currentThread = Thread.currentThread();
                currentThread.getUncaughtExceptionHandler().uncaughtException(currentThread, inner);
            }
        }
        e2.printStackTrace();
        Thread currentThread2 = Thread.currentThread();
        currentThread2.getUncaughtExceptionHandler().uncaughtException(currentThread2, e2);
    }

    public static Scheduler fromCallable(Callable c) {
        try {
            Object result = c.call();
            // A null result throws inside the try and goes through wrapOrThrow like any other
            // failure.
            ObjectHelper.requireNonNull(result, "Scheduler Callable result can't be null");
            return (Scheduler) result;
        } catch (Throwable th) {
            // The method declares no checked exceptions, so a checked failure from call cannot
            // leave unchanged.
            throw ExceptionHelper.wrapOrThrow(th);
        }
    }
}
