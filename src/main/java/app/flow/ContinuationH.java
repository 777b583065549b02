/*
 * Frame for StateFlowImpl.combinePair holding two saved values, first and second, and, unlike the
 * sibling frames, no state field; invokeSuspend records the result and calls combinePair with this
 * frame.
 */
package app.flow;

import coroutineimpl.BaseContinuation;

public final class ContinuationH extends BaseContinuation {
    public final StateFlowImpl owner;
    public int label;
    public Object result;
    public Object first;
    public Object second;

    public ContinuationH(StateFlowImpl owner, BaseContinuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit marks a resumed call for the owner's state machine.
        this.label |= Integer.MIN_VALUE;
        return owner.combinePair(this);
    }
}
