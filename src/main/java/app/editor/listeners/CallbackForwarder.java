/*
 * Forwards events to another object according to mode. onEvent drops every event when mode is 0.
 * For any other mode it casts selectionHost to EventTarget and calls dispatch with the same three
 * arguments.
 */
package app.editor.listeners;

import app.callbacks.EventListener;
import app.callbacks.EventTarget;

public final class CallbackForwarder implements EventListener {
    public final int mode;
    public final Object selectionHost;

    public CallbackForwarder(Object owner, int mode) {
        this.mode = mode;
        this.selectionHost = owner;
    }

    private final void ignoreEvent(int i, boolean z, boolean z2) {
    }

    @Override
    public final void onEvent(int i, boolean z, boolean z2) {
        switch (mode) {
            case 0:
                return;
            default:
                ((EventTarget) this.selectionHost).dispatch(i, z, z2);
                return;
        }
    }
}
