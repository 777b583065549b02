/*
 * Runs as a scoped coroutine whose outcome goes back to a single caller continuation, delegate. On
 * completion, afterCompletion resumes the delegate through its interceptor as a cancellable
 * resume, while afterResume resumes it directly on the current thread. Both first pass the state
 * through recoverResult, which turns an exceptional completion into a failed Result for the
 * delegate.
 */
package app.core;

import kotlinx.coroutines.AbstractCoroutine;
import kotlinx.coroutines.CompletionStateKt;
import kotlinx.coroutines.internal.DispatchedContinuationKt;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

import kotlin.coroutines.jvm.internal.CoroutineStackFrame;

/**
 * Scoped coroutine that hands each result, unwrapped, to the delegate.
 */
public class DelegatingContinuation extends AbstractCoroutine implements CoroutineStackFrame {
    public final Continuation delegate;

    public DelegatingContinuation(Continuation delegate, CoroutineContext context) {
        // The flags ask the superclass to link to the parent job and to start active.
        super(context, true, true);
        this.delegate = delegate;
    }

    @Override
    public final boolean isScopedCoroutine() {
        // Always true: a scoped coroutine hands its failure to the caller, not to its parent.
        return true;
    }

    @Override
    public final CoroutineStackFrame getCallerFrame() {
        // Lets debug stack walking continue into the delegate when the delegate is itself a frame.
        return this.delegate instanceof CoroutineStackFrame ? (CoroutineStackFrame) this.delegate : null;
    }

    @Override
    public final StackTraceElement getStackTraceElement() {
        return null;
    }

    @Override
    public void afterCompletion(Object obj) {
        DispatchedContinuationKt.resumeCancellableWith(IntrinsicsKt.intercepted(this.delegate), CompletionStateKt.recoverResult(obj, this.delegate), null);
    }

    @Override
    public void afterResume(Object result) {
        this.delegate.resumeWith(CompletionStateKt.recoverResult(result, this.delegate));
    }
}
