/*
 * Continuation frame that rethrows a failed result and otherwise passes the result through
 * unchanged, built with an explicitly given coroutine context.
 */
package coroutine;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.CoroutineContext;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.ResultKt;

public final class SuspendFlowImpl extends ContinuationImpl {

    @Override
    public Object invokeSuspend(Object $result) {
        ResultKt.throwOnFailure($result);
        return $result;
    }

    public SuspendFlowImpl(Continuation continuation, CoroutineContext context) {
        super(continuation, context);
    }
}
