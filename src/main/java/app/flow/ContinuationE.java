/*
 * Frame for StateFlowImpl.awaitState that keeps only the state, label and resumed result;
 * invokeSuspend stores the result and calls awaitState again with this object as its continuation.
 */
package app.flow;

import coroutineimpl.BaseContinuation;

public final class ContinuationE extends BaseContinuation {
    public StateFlowImpl state;
    public final StateFlowImpl owner;
    public int label;
    public Object result;

    public ContinuationE(StateFlowImpl owner, BaseContinuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit marks a resumed call for the owner's state machine.
        this.label |= Integer.MIN_VALUE;
        return owner.awaitState(this);
    }
}
