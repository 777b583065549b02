/*
 * Continuation frame that rethrows a failed result or returns it unchanged, taking its coroutine
 * context from the completion passed in.
 */
package coroutine;

import kotlin.ResultKt;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendLambdaImpl extends ContinuationImpl {

    @Override
    public Object invokeSuspend(Object $result) {
        ResultKt.throwOnFailure($result);
        return $result;
    }

    public SuspendLambdaImpl(Continuation continuation) {
        super(continuation);
    }
}
