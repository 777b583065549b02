/*
 * Handler whose dispatch path depends on a mode fixed at construction. Mode 4 sends each message
 * through handleMessageBase, and all other modes use the standard Handler dispatch directly. The
 * optional Handler.Callback is passed straight to the Handler constructor.
 */
package app.ipc;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class CallbackHandler extends Handler
{
    // Selects how messages are dispatched; mode 4 routes through handleMessageBase.
    public final int mode;

    /**
     * Only the looper and the mode are used here.
     */
    public CallbackHandler(Looper looper, int mode, boolean flag) {
        super(looper);
        this.mode = mode;
    }

    public CallbackHandler(Looper looper, Handler.Callback callback, int mode) {
        super(looper, callback);
        this.mode = mode;
    }

    /**
     * Every mode branch only calls Looper.getMainLooper and ignores the result, so the mode
     * affects dispatch alone.
     */
    public CallbackHandler(Looper looper, int mode) {
        super(looper);
        this.mode = mode;
        switch (mode) {
            case 2:
                Looper.getMainLooper();
                break;
            case 4:
                Looper.getMainLooper();
                break;
            case 5:
                Looper.getMainLooper();
                break;
            default:
                Looper.getMainLooper();
                break;
        }
    }

    public CallbackHandler(Looper looper, Handler.Callback callback) {
        super(looper, callback);
        this.mode = 0;
        Looper.getMainLooper();
    }

    /**
     * Forwards to the standard dispatch. Overriding this changes how messages are delivered in
     * mode 4 only.
     */
    public void handleMessageBase(Message msg) {
        super.dispatchMessage(msg);
    }

    @Override  // android.os.Handler
    public void dispatchMessage(Message msg) {
        switch (mode) {
            case 0: {
                super.dispatchMessage(msg);
                break;
            }
            case 1: {
                super.dispatchMessage(msg);
                break;
            }
            case 2: {
                super.dispatchMessage(msg);
                break;
            }
            case 3: {
                super.dispatchMessage(msg);
                break;
            }
            // Mode 4 routes through handleMessageBase. Without an override this ends in the same
            // standard dispatch as the other modes.
            case 4: {
                handleMessageBase(msg);
                break;
            }
            default: {
                super.dispatchMessage(msg);
                break;
            }
        }
    }

}
