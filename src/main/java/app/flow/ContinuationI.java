/*
 * Frame for StateFlowImpl.combineEach that saves the state and two values across a suspension;
 * invokeSuspend records the result and re-enters combineEach with null for both leading arguments
 * and this frame.
 */
package app.flow;

import coroutineimpl.BaseContinuation;

public final class ContinuationI extends BaseContinuation {
    public StateFlowImpl state;
    public final StateFlowImpl owner;
    public int label;
    public Object result;
    public Object first;
    public Object second;

    public ContinuationI(StateFlowImpl owner, BaseContinuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit marks a resumed call for the owner's state machine.
        this.label |= Integer.MIN_VALUE;
        return owner.combineEach(null, null, this);
    }
}
