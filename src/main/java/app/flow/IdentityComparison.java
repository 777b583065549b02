/*
 * Two-argument suspend lambda that tells whether a state is the very same object as the expected
 * one. create builds a fresh instance with the same expected state and stores the first argument
 * in value; invoke runs that instance at once with Unit, so the body never suspends and returns a
 * Boolean.
 */
package app.flow;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.ResultKt;

public final class IdentityComparison extends SuspendLambda implements Function2<Object, Object, Object> {
    public final StateBase expected;
    public Object value;

    public IdentityComparison(StateBase expected, Continuation completion) {
        super(2, completion);
        this.expected = expected;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        IdentityComparison comparison = new IdentityComparison(this.expected, completion);
        comparison.value = value;
        return (Continuation)comparison;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((IdentityComparison)this.create(value, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the resumed result carries a failure, before any comparison.
        ResultKt.throwOnFailure(result);
        StateBase current = (StateBase)this.value;
        StateBase target = this.expected;
        boolean isValue = target instanceof ValueState;
        boolean same = false;
        // An expected ValueState or EmptyState always yields false, even against itself; any other
        // expected state yields true only for the identical object, since == checks identity
        // rather than content.
        if (!isValue && !(target instanceof EmptyState) && current == target) {
            same = true;
        }

        return same;
    }
}
