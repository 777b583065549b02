/*
 * Frame for the static EditorBridge.collectAll, so it has no owner object: an Iterator and a
 * Serializable key are saved across suspensions, and invokeSuspend re-enters collectAll with null
 * for its first two arguments.
 */
package app.flow;

import coroutineimpl.BaseContinuation;
import coroutines.Continuation;
import editor.EditorBridge;

import java.io.Serializable;
import java.util.Iterator;

public final class ContinuationIterate extends BaseContinuation {
    public int label;
    public Object result;
    public Iterator iterator;
    public Serializable key;

    public ContinuationIterate(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit marks a resumed call for the state machine.
        this.label |= Integer.MIN_VALUE;
        return EditorBridge.collectAll(null, null, this);
    }
}
