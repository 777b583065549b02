package coroutine;

import app.imaging.ResultUtils;

import coroutines.Continuation;

import continuation.SuspendBlock;

/**
 * Suspend block that rethrows a failed result and otherwise passes the result through unchanged.
 */
public final class SuspendLambdaImpl extends SuspendBlock {

    @Override
    public Object invokeSuspend(Object $result) {
        // A failure result must throw here; returning it would hand an exception wrapper to the
        // caller as a value.
        ResultUtils.throwOnFailure($result);
        return $result;
    }

    public SuspendLambdaImpl(Continuation continuation) {
        super(continuation);
    }
}
