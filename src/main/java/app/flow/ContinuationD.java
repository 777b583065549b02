/*
 * Frame for StateFlowImpl.visitEntries that keeps an Iterator, the current Serializable key, its
 * EntryState and a value across suspensions, so the walk over entries can carry on from where it
 * paused; invokeSuspend saves the resumed result and calls visitEntries again with this frame.
 */
package app.flow;

import coroutineimpl.BaseContinuation;

import java.io.Serializable;
import java.util.Iterator;

public final class ContinuationD extends BaseContinuation {
    public StateFlowImpl state;
    public final StateFlowImpl owner;
    public int label;
    public Object result;
    public Object first;
    public EntryState entry;
    public Object value;
    public Iterator iterator;
    public Serializable key;

    public ContinuationD(StateFlowImpl owner, BaseContinuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit marks a resumed call for the owner's state machine.
        this.label |= Integer.MIN_VALUE;
        return this.owner.visitEntries(this);
    }
}
