/*
 * Coroutine body that asks the fragment's repository API for the template label and enqueues the
 * request with a callback bound to that fragment. It returns at once, and the outcome reaches the
 * callback instead of this coroutine.
 */
package app.template;

import app.imaging.ResultUtils;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class TemplateLabelEnqueuer extends SuspendLambda implements Function2 {
    /**
     * Makes a fresh instance that keeps the same fragment, so each launch has its own coroutine
     * state.
     */
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new TemplateLabelEnqueuer(filterFragment, continuation);
    }
    /**
     * Entry point for the two-argument function: builds a new instance and starts it with Unit.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((TemplateLabelEnqueuer) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows at once if the coroutine was resumed with a failure, before any request is
        // sent.
        ResultUtils.throwOnFailure(obj);
        FilterFragment ff = this.filterFragment;
        ff.repository.api.getTemplateLabel().enqueue(new TemplateLabelCallback(ff));
        return Unit.INSTANCE;
    }

    public TemplateLabelEnqueuer(FilterFragment ff, Continuation continuation) {
        // Arity 2 matches the scope and continuation arguments taken by invoke.
        super(2, continuation);
        this.filterFragment = ff;
    }

    public final FilterFragment filterFragment;
}
