package app.holder;

import app.disposables.ProgressEvent;
import app.internal.DisposableHelper;
import app.reactive.ScheduledMapper;
import app.reactive.ScheduledTask;
import app.reactive.SingleObserver;
import app.schedulers.HandlerScheduler;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The inherited reference holds the upstream disposable, then the scheduled delivery. The mode
 * picks the downstream type: 0 needs a SingleObserver and a HandlerScheduler, any other mode a
 * ScheduledTask.
 */
public final class ScheduledObserver extends AtomicReference implements SingleObserver, ProgressEvent, Runnable, ScheduledTask {
  public Object value;
  public Throwable error;
  public final int mode;
  public final Object downstream;
  public final ScheduledMapper scheduler;

  public ScheduledObserver(Object downstream, ScheduledMapper scheduler, int mode)
  {
    this.mode = mode;
    this.downstream = downstream;
    this.scheduler = scheduler;
  }

  @Override
  public final void onSubscribe(ProgressEvent d)
  {
    switch (mode) {
      case 0:
        // Only the first upstream is accepted; a second call leaves the first in place.
        if (DisposableHelper.setOnce(this, d)) {
          ((SingleObserver) downstream).onSubscribe(this);
        }
        return;
      default:
        if (DisposableHelper.setOnce(this, d)) {
          ((ScheduledTask) downstream).onSubscribe(this);
        }
        return;
    }
  }

  @Override
  public void onComplete()
  {
    // Both fields stay null here, so in non-zero modes run ends in onComplete.
    DisposableHelper.replace(this, scheduler.apply(this));
  }

  @Override
  public final void dispose()
  {
    // Cancels whichever disposable the reference holds: upstream, or a pending delivery.
    DisposableHelper.dispose(this);
  }

  @Override
  public final void onError(Throwable error)
  {
    switch (mode) {
      case 0: {
        // The error is stored before scheduling so run, on the scheduler's thread, finds it.
        this.error = error;
        HandlerScheduler scheduler = (HandlerScheduler) this.scheduler;
        TimeUnit timeUnit = TimeUnit.NANOSECONDS;
        ProgressEvent task = scheduler.scheduleDirect(this);
        // The scheduled task replaces upstream so dispose cancels the pending delivery.
        DisposableHelper.replace(this, task);
        return;
      }
      default: {
        this.error = error;
        DisposableHelper.replace(this, scheduler.apply(this));
        return;
      }
    }
  }

  @Override
  public final void onSuccess(Object value)
  {
    switch (mode) {
      case 0: {
        // The value is stored before scheduling, for the same reason as the error.
        this.value = value;
        HandlerScheduler scheduler = (HandlerScheduler) this.scheduler;
        TimeUnit timeUnit = TimeUnit.NANOSECONDS;
        ProgressEvent task = scheduler.scheduleDirect(this);
        DisposableHelper.replace(this, task);
        return;
      }
      default: {
        this.value = value;
        DisposableHelper.replace(this, scheduler.apply(this));
        return;
      }
    }
  }

  @Override
  public final void run()
  {
    switch (mode) {
      case 0: {
        // An error wins over a value. If neither is set, onSuccess receives null.
        Throwable throwable = error;
        SingleObserver observer = (SingleObserver) downstream;
        if (throwable != null) {
          observer.onError(throwable);
        } else {
          observer.onSuccess(value);
        }
        return;
      }
      default: {
        Throwable throwable = error;
        ScheduledTask observer = (ScheduledTask) downstream;
        if (throwable != null) {
          // Fields are cleared before delivery, so a repeated run does not deliver the same signal
          // twice.
          error = null;
          observer.onError(throwable);
        } else {
          Object result = value;
          if (result != null) {
            value = null;
            observer.onSuccess(result);
          } else {
            // No error and no value means the source completed empty.
            observer.onComplete();
          }
        }
        return;
      }
    }
  }
}
