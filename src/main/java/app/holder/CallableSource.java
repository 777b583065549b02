package app.holder;

import app.editor.CrashReporter;
import app.helpers.EmptyAction;
import app.helpers.ObjectHelper;
import app.imaging.RxPlugins;
import app.observers.RunnableDisposable;
import app.reactive.SingleObserver;
import app.reactive.SingleSource;

import java.util.concurrent.Callable;

/**
 * Runs the callable once per subscriber, on the subscribing thread.
 */
public final class CallableSource extends SingleSource {
  public final Callable callable;
  
  public CallableSource(Callable callableTask)
  {
    callable = callableTask;
  }
  
  @Override
  public final void subscribeActual(SingleObserver observer)
  {
    EmptyAction emptyAction = ObjectHelper.EMPTY_ACTION;
    RunnableDisposable disposable = new RunnableDisposable(emptyAction);
    // The observer can dispose inside onSubscribe; the callable is then never called.
    observer.onSubscribe(disposable);
    if (disposable.isDisposed()) {
      return;
    }
    Object value;
    try
    {
      value = callable.call();
      // A null result is treated as an error.
      ObjectHelper.requireNonNull(value, "The callable returned a null value");
    }
    catch (Throwable error)
    {
      CrashReporter.throwIfFatal(error);
      // After disposal an error goes to the global handler instead of the observer.
      if (disposable.isDisposed())
      {
        RxPlugins.onError(error);
        return;
      }
      observer.onError(error);
      return;
    }
    // A value produced after disposal is dropped.
    if (!disposable.isDisposed()) {
      observer.onSuccess(value);
    }
  }
}
