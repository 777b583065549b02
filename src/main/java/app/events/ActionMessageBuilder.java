package app.events;

import com.google.protobuf.GeneratedMessageLite;

public final class ActionMessageBuilder extends GeneratedMessageLite.Builder implements FastAdapterClickListener {
    /**
     * Passes the message to the base builder without a type check.
     */
    public ActionMessageBuilder(GeneratedMessageLite lite) {
        super(lite);
    }
}
