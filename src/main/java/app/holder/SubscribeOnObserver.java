/*
 * Single observer whose run subscribes the wrapped source, so scheduling this Runnable moves the
 * subscription onto the scheduler's thread. The inherited reference holds the upstream disposable
 * and task holds the scheduled work; dispose cancels both.
 */
package app.holder;

import java.util.concurrent.atomic.AtomicReference;

import app.observers.RunnableDisposable;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;

public final class SubscribeOnObserver extends AtomicReference implements SingleObserver, Disposable, Runnable {
  public final SingleObserver downstream;
  public final RunnableDisposable task;
  public final SingleSource source;

  public SubscribeOnObserver(SingleObserver downstream, SingleSource source) {
    this.downstream = downstream;
    this.source = source;
    this.task = new RunnableDisposable(2);

  }

  @Override
  public void onSubscribe(Disposable d) {
    // onSubscribe is not forwarded: in SwitchSource the downstream already received this object
    // before the subscription was scheduled.
    DisposableHelper.setOnce(this, d);
  }

  @Override
  public void onSuccess(Object value) {
    downstream.onSuccess(value);
  }

  @Override
  public void onError(Throwable e) {
    downstream.onError(e);
  }

  @Override
  public void dispose() {
    DisposableHelper.dispose(this);
    RunnableDisposable runnableDisposable = task;
    DisposableHelper.dispose(runnableDisposable); // Disposes the task field
  }

  @Override
  public boolean isDisposed() {
    return DisposableHelper.isDisposed((Disposable) get());
  }

  @Override
  public void run() {
    source.subscribe(this);
  }
}
