/*
 * Single observer between an upstream and a downstream that runs a cleanup Action at most once:
 * after success, after error or on dispose, whichever comes first. The inherited AtomicInteger is
 * the once-flag, where 0 means not yet run and 1 means run.
 */
package app.holder;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Action;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.atomic.AtomicInteger;

public final class OnceRunnerObserver extends AtomicInteger implements SingleObserver, Disposable {
  public final SingleObserver downstream;
  public final Action task;
  public Disposable upstream;
  
  public OnceRunnerObserver(SingleObserver onceObserver, Action onceRunner)
  {
    downstream = onceObserver;
    task = onceRunner;
  }
  
  @Override
  public final void dispose()
  {
    upstream.dispose();
    runOnce();
  }
  
  @Override
  public final boolean isDisposed()
  {
    return upstream.isDisposed();
  }
  
  @Override
  public final void onError(Throwable error)
  {
    downstream.onError(error);
    runOnce();
  }
  
  @Override
  public final void onSuccess(Object value)
  {
    downstream.onSuccess(value);
    runOnce();
  }
  
  public final void runOnce()
  {
    // The compareAndSet from 0 to 1 lets only the first caller run the task, even under races. A
    // failure in the task goes to the global handler because downstream has already been
    // signalled.
    if (compareAndSet(0, 1)) {
      try
      {
        task.run();
        return;
      }
      catch (Throwable error)
      {
        Exceptions.throwIfFatal(error);
        RxJavaPlugins.onError(error);
      }
    }
  }
  
  @Override
  public final void onSubscribe(Disposable disposable)
  {
    // validate rejects a second subscription, so upstream is set once and downstream sees this
    // wrapper as its disposable.
    if (DisposableHelper.validate(upstream, disposable))
    {
      upstream = disposable;
      downstream.onSubscribe(this);
    }
  }
}
