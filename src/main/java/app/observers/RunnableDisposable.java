/*
 * Holds its state in an AtomicReference and has two modes. With kind 1, built from a value, it
 * holds a Runnable that dispose runs at most once, and it reports disposed once the slot is null.
 * Other kinds hold a Disposable handled through RxJava's DisposableHelper and act as a
 * CompletableObserver that marks itself disposed when it completes or fails.
 */
package app.observers;

import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.CompletableObserver;

import io.reactivex.disposables.Disposable;

import io.reactivex.internal.disposables.DisposableHelper;

import io.reactivex.exceptions.OnErrorNotImplementedException;

public final class RunnableDisposable extends AtomicReference implements CompletableObserver, Disposable, app.markers.Disposable {
    public final int kind;

    /**
     * Only this value constructor gives kind 1. An int literal argument such as 2 picks the int
     * constructor instead, because Java prefers an exact primitive match over boxing.
     */
    public RunnableDisposable(Object value) {
        super(value);
        this.kind = 1;
    }

    @Override
    public void onComplete() {
        lazySet(DisposableHelper.DISPOSED);
    }

    public RunnableDisposable(int i) {
        super();
        this.kind = i;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        // Keeps only the first subscription's Disposable in this reference.
        DisposableHelper.setOnce(this, disposable);
    }

    public boolean isDisposed() {
        switch (this.kind) {
            case 1:
                return get() == null;
            default:
                return DisposableHelper.isDisposed((Disposable) get());
        }
    }

    @Override
    public final void dispose() {
        switch (kind) {
            case 0:
                DisposableHelper.dispose(this);
                return;
            case 1:
                if (get() != null) {
                    // getAndSet(null) lets only one of several racing callers receive the
                    // Runnable, so it runs once. The earlier get check only skips the swap when
                    // the slot is already empty.
                    Runnable runnable = (Runnable) getAndSet(null);
                    if (runnable != null) {
                        runnable.run();
                        return;
                    }
                    return;
                }
                return;
            default:
                DisposableHelper.dispose(this);
                return;
        }
    }

    @Override
    public void onError(Throwable th) {
        // No error handler exists, so the error goes to RxJavaPlugins wrapped in
        // OnErrorNotImplementedException.
        lazySet(DisposableHelper.DISPOSED);
        RxJavaPlugins.onError(new OnErrorNotImplementedException(th));
    }

    @Override
    public String toString() {
        switch (kind) {
            case 1:
                // Only kind 1 has custom text, which shows the disposed state and the held value.
                return "RunnableDisposable(disposed=" + isDisposed() + ", " + get() + ")";
            default:
                return super.toString();
        }
    }
}
