package app.holder;

import app.disposables.ProgressEvent;
import app.editor.CrashReporter;
import app.functions.Action;
import app.imaging.RxPlugins;
import app.internal.DisposableHelper;
import app.reactive.SingleObserver;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * The inherited int is a run flag, 0 until the task starts and then 1, so success, error and
 * dispose together run the task at most once.
 */
public final class OnceRunnerObserver extends AtomicInteger implements SingleObserver, ProgressEvent {
  public final SingleObserver downstream;
  public final Action task;
  public ProgressEvent upstream;
  
  public OnceRunnerObserver(SingleObserver onceObserver, Action onceRunner)
  {
    downstream = onceObserver;
    task = onceRunner;
  }
  
  @Override
  public final void dispose()
  {
    // The upstream field is set in onSubscribe, so dispose must only follow it.
    upstream.dispose();
    runOnce();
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
    // Only the first caller to swap 0 to 1 runs the task; later callers do nothing.
    if (compareAndSet(0, 1)) {
      try
      {
        task.run();
        return;
      }
      catch (Throwable error)
      {
        CrashReporter.throwIfFatal(error);
        // A task failure goes to the global handler, never to downstream, which has already been
        // signalled.
        RxPlugins.onError(error);
      }
    }
  }
  
  @Override
  public final void onSubscribe(ProgressEvent disposable)
  {
    // Only when validate accepts the new disposable is it stored and passed on as this observer.
    if (DisposableHelper.validate(upstream, disposable))
    {
      upstream = disposable;
      downstream.onSubscribe(this);
    }
  }
}
