/*
 * Implements several reactive observer roles in one class and keeps the current upstream reference
 * in itself as an AtomicReference. Each callback switches on branch to decide how downstream and
 * upstream are read: as success and error consumers, as a mapper to a follow-up Publisher or
 * CompletableSource, as a holder of a fallback SingleSource, or as a task to notify. Some branches
 * chain on completion, success or failure by subscribing a wrapper or this object to a second
 * source. dispose disposes the held reference in every branch, and branch 5 also disposes its
 * RunnableDisposable.
 */
package app.observers;

import app.editor.CrashReporter;

import app.imaging.RxPlugins;

import app.functions.Function;

import java.util.concurrent.atomic.AtomicReference;

import app.wrappers.ObserverWrapper;

import app.reactive.CompletableObserver;
import app.reactive.CompletableSource;
import app.reactive.MaybeSource;
import app.reactive.Observable;
import app.reactive.Publisher;
import app.reactive.ScheduledTask;
import app.reactive.SingleObserver;
import app.reactive.SingleSource;
import app.reactive.Subscriber;

import app.events.ProgressEvent;

import app.consumers.CompletableMapper;
import app.consumers.ThrowingConsumer;

import app.exceptions.CompositeException;

import app.disposables.DisposableHelper;

import app.holders.MatchResultHolder;

import app.markers.Disposable;

import app.internal.FunctionHolder;
import app.internal.ObjectHelper;

import app.resume.ResumeWrapper;

/*
 * Observer shared by several operators; {@code branch} selects which one it acts as.
 */
public final class MultiObserver extends AtomicReference implements SingleObserver, ProgressEvent, Disposable, CompletableObserver, Subscriber, ScheduledTask {

    /**
     * Fixed at construction. Values 0 to 5 have dedicated cases in at least one switch, and any
     * other value takes each switch's default path.
     */
    public final int branch;
    /**
     * Its role depends on branch. In branch 0 it is the success ThrowingConsumer. In branches 1 to
     * 4 it is the CompletableObserver, Subscriber or SingleObserver that receives results. In
     * branch 5 it is a RunnableDisposable, and in the default path it is a ScheduledTask.
     */
    public final Object downstream;
    /**
     * Also depends on branch. It is the error ThrowingConsumer in branch 0, an Observable to
     * continue with in branch 1, a Function in branch 2, a FunctionHolder in branch 3, a
     * CompletableMapper in branch 4, the notified task in branch 5 and a MaybeSource in the
     * default path.
     */
    public final Object upstream;

    public MultiObserver(int branch, Object downstream, Object upstream) {
        super();
        this.branch = branch;
        this.downstream = downstream;
        this.upstream = upstream;
    }

    /**
     * Wraps a task as branch 5. Its events go to ref, and downstream holds a RunnableDisposable of
     * kind 2, which dispose clears along with this object.
     */
    public MultiObserver(ScheduledTask ref) {
        super();
        this.branch = 5;
        this.upstream = ref;
        this.downstream = new RunnableDisposable(2);
    }

    @Override
    public void onComplete() {
        switch (this.branch) {
            case 1:
                // Branch 1 continues after completion by subscribing the upstream Observable with
                // an ObserverWrapper that reports to the same CompletableObserver.
                ObserverWrapper wrapper = new ObserverWrapper(4, this, (CompletableObserver) this.downstream);
                ((Observable) this.upstream).subscribe(wrapper);
                break;
            case 2:
                ((Subscriber) this.downstream).onComplete();
                break;
            case 4:
                ((CompletableObserver) this.downstream).onComplete();
                break;
            case 5:
                ((ScheduledTask) this.upstream).onComplete();
                break;
            default:
                ProgressEvent progressEvent = (ProgressEvent) get();
                // The default path switches to the MaybeSource only if the held value is not
                // DISPOSED and compareAndSet from that value to null succeeds. A dispose or any
                // other change racing with this call therefore stops the switch.
                if (progressEvent != DisposableHelper.DISPOSED && compareAndSet(progressEvent, null)) {
                    MatchResultHolder holder = new MatchResultHolder(23, (ScheduledTask) this.downstream, this);
                    ((MaybeSource) this.upstream).subscribe(holder);
                    return;
                }
        }
    }

    @Override
    public final void onSubscribe(ProgressEvent disposable) {
        switch (this.branch) {
            case 0:
                DisposableHelper.setOnce(this, disposable);
                break;
            case 1:
                // The downstream receives this object only when setOnce returns true.
                if (DisposableHelper.setOnce(this, disposable)) {
                    ((CompletableObserver) this.downstream).onSubscribe(this);
                    break;
                }
                break;
            case 2:
                // replace is used here because onSuccess subscribes this same object to the mapped
                // Publisher, so onSubscribe runs a second time.
                DisposableHelper.replace(this, disposable);
                break;
            case 3:
                if (DisposableHelper.setOnce(this, disposable)) {
                    ((SingleObserver) this.downstream).onSubscribe(this);
                    break;
                }
                break;
            case 4:
                // replace is used here because onSuccess subscribes this same object to the mapped
                // CompletableSource, so onSubscribe runs a second time.
                DisposableHelper.replace(this, disposable);
                break;
            case 5:
                DisposableHelper.setOnce(this, disposable);
                break;
            default:
                if (DisposableHelper.setOnce(this, disposable)) {
                    ((ScheduledTask) this.downstream).onSubscribe(this);
                    break;
                }
                break;
        }
    }

    @Override
    public void onNext(Object obj) {
        ((Subscriber) this.downstream).onNext(obj);
    }

    @Override
    public final void dispose() {
        switch (this.branch) {
            case 0:
                DisposableHelper.dispose(this);
                return;
            case 1:
                DisposableHelper.dispose(this);
                return;
            case 2:
                DisposableHelper.dispose(this);
                return;
            case 3:
                DisposableHelper.dispose(this);
                return;
            case 4:
                DisposableHelper.dispose(this);
                return;
            case 5:
                DisposableHelper.dispose(this);
                // Branch 5 also disposes the RunnableDisposable created in its constructor.
                DisposableHelper.dispose((RunnableDisposable) this.downstream);
                return;
            default:
                DisposableHelper.dispose(this);
                return;
        }
    }

    @Override
    public final void onError(Throwable th) {
        switch (this.branch) {
            case 0:
                // The reference is set to DISPOSED before the consumer runs, so the observer
                // counts as finished even if the consumer throws.
                lazySet(DisposableHelper.DISPOSED);
                try {
                    ((ThrowingConsumer) this.upstream).accept(th);
                    return;
                } catch (Throwable inner) {
                    CrashReporter.report(inner);
                    // If the error consumer itself fails, both throwables go to RxPlugins together
                    // as a CompositeException.
                    RxPlugins.onError(new CompositeException(th, inner));
                    return;
                }
            case 1:
                ((CompletableObserver) this.downstream).onError(th);
                return;
            case 2:
                ((Subscriber) this.downstream).onError(th);
                return;
            case 3:
                // Branch 3 recovers from an error by subscribing to the SingleSource held in the
                // FunctionHolder.
                SingleObserver singleObserver = (SingleObserver) this.downstream;
                SingleSource nextSource;
                try {
                    Object next = ((FunctionHolder) this.upstream).function;
                    // A null or wrongly typed function fails inside the try block, and the
                    // downstream receives a CompositeException of the original error and the new
                    // one.
                    ObjectHelper.requireNonNull(next, "The nextFunction returned a null SingleSource.");
                    nextSource = (SingleSource) next;
                } catch (Throwable inner) {
                    CrashReporter.report(inner);
                    singleObserver.onError(new CompositeException(th, inner));
                    return;
                }
                // The ResumeWrapper delivers the fallback's result to the same SingleObserver.
                ResumeWrapper wrapper = new ResumeWrapper(3, this, singleObserver);
                nextSource.subscribe(wrapper);
                return;
            case 4:
                ((CompletableObserver) this.downstream).onError(th);
                return;
            case 5:
                ((ScheduledTask) this.upstream).onError(th);
                return;
            default:
                ((ScheduledTask) this.downstream).onError(th);
                return;
        }
    }

    @Override
    public void onSuccess(Object obj) {
        switch (this.branch) {
            case 0:
                // As in onError, the state is set to DISPOSED first. A failing success consumer is
                // reported to RxPlugins on its own.
                lazySet(DisposableHelper.DISPOSED);
                try {
                    ((ThrowingConsumer) this.downstream).accept(obj);
                    return;
                } catch (Throwable th) {
                    CrashReporter.report(th);
                    RxPlugins.onError(th);
                    return;
                }
            case 2:
                Publisher publisher;
                try {
                    // Branch 2 maps the value to a Publisher and subscribes this object to it, so
                    // later onNext, onError and onComplete calls come from that Publisher. A
                    // mapper failure goes to the downstream Subscriber's onError.
                    publisher = (Publisher) ((Function) this.upstream).apply(obj);
                } catch (Throwable th) {
                    CrashReporter.report(th);
                    ((Subscriber) this.downstream).onError(th);
                    return;
                }
                publisher.subscribe(this);
                return;
            case 3:
                // Branch 3 leaves the switch and passes the value to the SingleObserver after it.
                break;
            case 4:
                CompletableSource source;
                try {
                    Object mapped = ((CompletableMapper) this.upstream).apply(obj);
                    ObjectHelper.requireNonNull(mapped, "The mapper returned a null CompletableSource");
                    source = (CompletableSource) mapped;
                } catch (Throwable th) {
                    CrashReporter.report(th);
                    // A mapper failure goes through this object's onError, which in branch 4
                    // forwards it to the downstream CompletableObserver.
                    onError(th);
                    return;
                }
                // The mapped source is subscribed only if dispose has not run in the meantime.
                if (!DisposableHelper.isDisposed((ProgressEvent) get())) {
                    source.subscribe(this);
                    return;
                }
                return;
            case 5:
                ((ScheduledTask) this.upstream).onSuccess(obj);
                return;
            default:
                ((ScheduledTask) this.downstream).onSuccess(obj);
                return;
        }
        ((SingleObserver) this.downstream).onSuccess(obj);
    }
}
