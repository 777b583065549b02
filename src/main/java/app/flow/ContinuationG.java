/*
 * Frame for StateFlowImpl.readInput that keeps a FileInputStream alongside the state across a
 * suspension; invokeSuspend stores the resumed result and re-enters readInput with this frame as
 * its continuation.
 */
package app.flow;

import coroutineimpl.BaseContinuation;

import java.io.FileInputStream;

public final class ContinuationG extends BaseContinuation {
    public StateFlowImpl state;
    public final StateFlowImpl owner;
    public int label;
    public Object result;
    public FileInputStream input;

    public ContinuationG(StateFlowImpl owner, BaseContinuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit marks a resumed call for the owner's state machine.
        this.label |= Integer.MIN_VALUE;
        return owner.readInput(this);
    }
}
