/*
 * Single that runs its Callable once per subscription and emits the non-null result or the thrown
 * error. The observer receives a disposable before the call, and disposal is checked before and
 * after the call. If disposal happens while the call is running, success is dropped and an error
 * goes to the global RxJava error handler instead.
 */
package app.holder;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.plugins.RxJavaPlugins;
import app.observers.RunnableDisposable;

import java.util.concurrent.Callable;

public final class CallableSource extends Single {
  public final Callable callable;
  
  public CallableSource(Callable callableTask)
  {
    callable = callableTask;
  }
  
  @Override
  public final void subscribeActual(SingleObserver observer)
  {
    Runnable emptyAction = Functions.EMPTY_RUNNABLE;
    RunnableDisposable disposable = new RunnableDisposable(emptyAction);
    observer.onSubscribe(disposable);
    // If the observer disposed inside onSubscribe, the callable is never run.
    if (disposable.isDisposed()) {
      return;
    }
    Object value;
    try
    {
      value = callable.call();
      // A null result is turned into a NullPointerException here and delivered through the error
      // path below.
      ObjectHelper.requireNonNull(value, "The callable returned a null value");
    }
    catch (Throwable error)
    {
      Exceptions.throwIfFatal(error);
      if (disposable.isDisposed())
      {
        RxJavaPlugins.onError(error);
        return;
      }
      observer.onError(error);
      return;
    }
    if (!disposable.isDisposed()) {
      observer.onSuccess(value);
    }
  }
}
