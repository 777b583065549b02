package coroutine;

import coroutines.Continuation;

import coroutines.CoroutineContext;

import continuation.ContextSuspendBlock;

import app.imaging.ResultUtils;

/**
 * Context-carrying suspend block; rethrows a failed result, otherwise returns the result as given.
 */
public final class SuspendFlowImpl extends ContextSuspendBlock {

    @Override
    public Object invokeSuspend(Object $result) {
        // Throws when the result holds a failure, so only success values are returned.
        ResultUtils.throwOnFailure($result);
        return $result;
    }

    public SuspendFlowImpl(Continuation continuation, CoroutineContext context) {
        super(continuation, context);
    }
}
