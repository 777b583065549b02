package app.holder;

import app.internal.EmptyDisposable;
import app.reactive.SingleObserver;
import app.reactive.SingleSource;

/**
 * Each subscriber receives false at once; nothing can be cancelled.
 */
public final class ReturnFalseSource extends SingleSource
{
  @Override
  public final void subscribeActual(SingleObserver observer)
  {
    observer.onSubscribe(EmptyDisposable.INSTANCE);
    observer.onSuccess(Boolean.FALSE);
  }
}
