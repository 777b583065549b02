/*
 * Builder for ActionUrlMessage. The constructor casts its argument to ActionUrlMessage, so passing
 * any other message type throws ClassCastException.
 */
package app.events;

import com.google.protobuf.GeneratedMessageLite;

public final class ActionUrlMessageBuilder extends GeneratedMessageLite.Builder<ActionUrlMessage, ActionUrlMessageBuilder> implements ActionUrlMessageOrBuilder {

    public ActionUrlMessageBuilder(GeneratedMessageLite defaultInstance) {
        super((ActionUrlMessage) defaultInstance);
    }
}
