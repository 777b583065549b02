/*
 * Observer that moves the terminal signal of a Single or Maybe onto a Scheduler. onSuccess,
 * onError and onComplete store the value or error in fields and then schedule this object as a
 * Runnable. run replays the stored signal to the downstream on the scheduler's thread. Because the
 * scheduled task is swapped into the inherited reference, dispose cancels a pending delivery as
 * well as the upstream.
 */
package app.holder;

import io.reactivex.MaybeObserver;
import io.reactivex.Scheduler;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The inherited reference holds the upstream disposable, then the scheduled delivery. The mode
 * picks the downstream type: 0 needs a SingleObserver and a Scheduler, any other mode a
 * MaybeObserver.
 */
public final class ScheduledObserver extends AtomicReference implements SingleObserver, Disposable, Runnable, MaybeObserver {
  /**
   * These fields are written before scheduling and read by run on the scheduler thread; the Maybe
   * path clears them once delivered.
   */
  public Object value;
  public Throwable error;
  public final int mode;
  public final Object downstream;
  public final Scheduler scheduler;

  public ScheduledObserver(Object downstream, Scheduler scheduler, int mode)
  {
    this.mode = mode;
    this.downstream = downstream;
    this.scheduler = scheduler;
  }

  @Override
  public final void onSubscribe(Disposable d)
  {
    switch (mode) {
      case 0:
        // setOnce accepts only the first upstream; only then is the downstream given this object
        // as its disposable.
        if (DisposableHelper.setOnce(this, d)) {
          ((SingleObserver) downstream).onSubscribe(this);
        }
        return;
      default:
        if (DisposableHelper.setOnce(this, d)) {
          ((MaybeObserver) downstream).onSubscribe(this);
        }
        return;
    }
  }

  @Override
  public void onComplete()
  {
    // replace swaps the upstream disposable for the scheduled task without disposing the upstream,
    // so a later dispose cancels the pending run.
    DisposableHelper.replace(this, scheduler.scheduleDirect(this));
  }

  @Override
  public final void dispose()
  {
    DisposableHelper.dispose(this);
  }

  @Override
  public final boolean isDisposed()
  {
    return DisposableHelper.isDisposed((Disposable) get());
  }

  @Override
  public final void onError(Throwable error)
  {
    switch (mode) {
      case 0: {
        this.error = error;
        Scheduler scheduler = this.scheduler;
        TimeUnit timeUnit = TimeUnit.NANOSECONDS;
        Disposable task = scheduler.scheduleDirect(this);
        DisposableHelper.replace(this, task);
        return;
      }
      default: {
        this.error = error;
        DisposableHelper.replace(this, scheduler.scheduleDirect(this));
        return;
      }
    }
  }

  @Override
  public final void onSuccess(Object value)
  {
    switch (mode) {
      case 0: {
        this.value = value;
        Scheduler scheduler = this.scheduler;
        TimeUnit timeUnit = TimeUnit.NANOSECONDS;
        Disposable task = scheduler.scheduleDirect(this);
        DisposableHelper.replace(this, task);
        return;
      }
      default: {
        this.value = value;
        DisposableHelper.replace(this, scheduler.scheduleDirect(this));
        return;
      }
    }
  }

  @Override
  public final void run()
  {
    switch (mode) {
      case 0: {
        Throwable throwable = error;
        SingleObserver observer = (SingleObserver) downstream;
        // On the Single path a stored error takes priority over the value.
        if (throwable != null) {
          observer.onError(throwable);
        } else {
          observer.onSuccess(value);
        }
        return;
      }
      default: {
        Throwable throwable = error;
        MaybeObserver observer = (MaybeObserver) downstream;
        // On the Maybe path a stored error wins; otherwise a non-null value means success and null
        // means completion. For example, after onComplete both fields are null, so the downstream
        // gets onComplete. Each field is cleared before its signal is sent.
        if (throwable != null) {
          error = null;
          observer.onError(throwable);
        } else {
          Object result = value;
          if (result != null) {
            value = null;
            observer.onSuccess(result);
          } else {
            observer.onComplete();
          }
        }
        return;
      }
    }
  }
}
