/*
 * Frame for StateFlowImpl.collectTo: its fields keep the state, a first value and a SendChannel
 * across a suspension, and invokeSuspend stores the resumed result and re-enters collectTo with
 * this frame, passing null as the second argument.
 */
package app.flow;

import channels.SendChannel;
import coroutineimpl.BaseContinuation;

public final class ContinuationB extends BaseContinuation {
    public StateFlowImpl state;
    public Object first;
    public final StateFlowImpl owner;
    public int label;
    public Object result;
    public SendChannel channel;

    public ContinuationB(StateFlowImpl owner, BaseContinuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit marks a resumed call for the owner's state machine.
        this.label |= Integer.MIN_VALUE;
        return StateFlowImpl.collectTo(this.owner, null, this);
    }
}
