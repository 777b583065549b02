/*
 * Frame for StateFlowImpl.writeFile that keeps the target File and two FileOutputStreams, output
 * and backup, across a suspension; invokeSuspend stores the resumed result and re-enters writeFile
 * with null in place of its first argument.
 */
package app.flow;

import coroutineimpl.BaseContinuation;

import java.io.File;
import java.io.FileOutputStream;

public final class ContinuationJ extends BaseContinuation {
    public StateFlowImpl state;
    public final StateFlowImpl owner;
    public int label;
    public Object result;
    public FileOutputStream backup;
    public File file;
    public FileOutputStream output;

    public ContinuationJ(StateFlowImpl owner, BaseContinuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit marks a resumed call for the owner's state machine.
        this.label |= Integer.MIN_VALUE;
        return owner.writeFile(null, this);
    }
}
