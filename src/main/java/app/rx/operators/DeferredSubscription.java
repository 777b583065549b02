/*
 * A source that, on each subscription, wraps the subscriber in a BridgeObserver tied to the
 * scheduler, gives it to the subscriber, and then subscribes it to the upstream source.
 */
package app.rx.operators;

import observers.BridgeObserver;

import reactive.BaseSource;
import reactive.Source;
import reactive.Subscriber;

import scheduling.Scheduler;

public final class DeferredSubscription extends BaseSource {

  public final Source source;
  public final Scheduler scheduler;

  public DeferredSubscription(Source source, Scheduler scheduler) {
    this.source = source;
    this.scheduler = scheduler;
  }

  @Override
  public final void subscribeActual(Subscriber subscriber) {
    BridgeObserver observer = new BridgeObserver(2, subscriber, scheduler);
    // The subscriber gets the observer before the upstream is subscribed, so it already holds it
    // when the source starts calling into the observer.
    subscriber.onSubscribe(observer);
    source.subscribe(observer);
  }
}
