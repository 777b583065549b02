/*
 * Single that gives every subscriber a no-op disposable and then immediately succeeds with
 * Boolean.FALSE.
 */
package app.holder;

import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.Single;
import io.reactivex.SingleObserver;

public final class ReturnFalseSource extends Single
{
  @Override
  public final void subscribeActual(SingleObserver observer)
  {
    observer.onSubscribe(EmptyDisposable.INSTANCE);
    observer.onSuccess(Boolean.FALSE);
  }
}
