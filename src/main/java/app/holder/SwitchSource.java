/*
 * Single whose subscribe behaviour is chosen by kind, with source and arg cast differently per
 * branch. Kind 0 subscribes another SwitchSource through a ForwardingObserver. Kinds 1 and 2 wrap
 * the observer around a SingleSource. Kind 3 schedules the subscription through a ScheduledMapper.
 * Any other kind wraps the observer and arg and passes the result to the source.
 */
package app.holder;

import app.disposables.ProgressEvent;
import app.helpers.ObservableHandler;
import app.helpers.SingleHandler;
import app.internal.DisposableHelper;
import app.observers.MultiObserver;
import app.observers.RunnableDisposable;
import app.reactive.ScheduledMapper;
import app.reactive.SingleObserver;
import app.reactive.SingleSource;
import app.sources.SubscribeSource;
import app.tasks.ForwardingObserver;
import app.util2.DelegatingObserver;

public final class SwitchSource extends SingleSource implements SubscribeSource
{
  public final int kind;
  public final Object source;
  public final Object arg;

  public SwitchSource(int kind, Object source, Object arg)
  {
    this.kind = kind;
    this.source = source;
    this.arg = arg;
  }
  
  @Override
  public final void subscribeActual(SingleObserver observer)
  {
    switch (kind)
    {
    default: 
      io.reactivex.internal.operators.observable.a_2 innerObserver =
          new io.reactivex.internal.operators.observable.a_2(observer, (ObservableHandler) arg);
      ((io.reactivex.internal.operators.observable.c_2) source).d(innerObserver);
      return;
    case 3: 
      // Case 3 hands the downstream the wrapper before apply runs, so it can dispose early.
      // apply's result is then stored in the wrapper's task, which the wrapper's dispose also
      // disposes.
      SubscribeOnObserver subscribeOnObserver = new SubscribeOnObserver(observer, (SingleSource) source);
      observer.onSubscribe(subscribeOnObserver);
      ProgressEvent scheduled = ((ScheduledMapper) arg).apply(subscribeOnObserver);
      RunnableDisposable task = subscribeOnObserver.task;
      DisposableHelper.replace(task, scheduled);
      return;
    case 2: 
      MultiObserver multiObserver = new MultiObserver(3, observer, (SingleHandler) arg);
      ((SingleSource) source).subscribe(multiObserver);
      return;
    case 1: 
      DelegatingObserver delegatingObserver = new DelegatingObserver(6, this, observer, false);
      ((SingleSource) source).subscribe(delegatingObserver);
      return;
    case 0:
      ForwardingObserver forwardingObserver = new ForwardingObserver(6, this, observer, false);
      ((SwitchSource) source).subscribe(forwardingObserver);
      return;
    }
  }
}
