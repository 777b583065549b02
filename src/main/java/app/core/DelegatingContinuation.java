package app.core;

import coroutinecore.CoroutineLauncher;
import coroutinecore.DispatchedContinuation;

import app.editor.CoroutineUtils;

import continuation.Continuation;
import continuation.CoroutineContext;

import continuationimpl.CoroutineStackFrame;

/**
 * Dispatched continuation that hands each result, unwrapped, to the delegate.
 */
public class DelegatingContinuation extends DispatchedContinuation implements CoroutineStackFrame {
    public final Continuation delegate;

    public DelegatingContinuation(Continuation delegate, CoroutineContext context) {
        super(context, true);
        this.delegate = delegate;
    }

    @Override
    public final boolean isDispatchNeeded() {
        // Always true, so a resume goes through dispatch and never runs inline in the caller.
        return true;
    }

    @Override
    public final CoroutineStackFrame getCallerFrame() {
        // The delegate serves as caller frame only when it is a stack frame; otherwise there is no
        // frame.
        return this.delegate instanceof CoroutineStackFrame ? (CoroutineStackFrame) this.delegate : null;
    }

    @Override
    public void resumeUnconfined(Object obj) {
        ContinuationHelper.resume(CoroutineUtils.getContext(this.delegate), CoroutineLauncher.unwrap(obj));
    }

    @Override
    public void afterResume(Object result) {
        this.delegate.resumeWith(CoroutineLauncher.unwrap(result));
    }
}
