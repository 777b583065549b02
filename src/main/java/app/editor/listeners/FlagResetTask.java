/*
 * Timer task that sets the renderer's timerElapsed flag to true when it fires; it never sets it
 * back to false.
 */
package app.editor.listeners;

import java.util.TimerTask;

public final class FlagResetTask extends TimerTask {
    public final DeepArRenderer owner;

    public FlagResetTask (DeepArRenderer owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.timerElapsed =true;
    }
}
