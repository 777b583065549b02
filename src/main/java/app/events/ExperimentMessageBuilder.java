/*
 * Builder for ExperimentMessage. The constructor casts its argument to ExperimentMessage, so
 * passing any other message type throws ClassCastException.
 */
package app.events;

import com.google.protobuf.GeneratedMessageLite;

public final class ExperimentMessageBuilder extends GeneratedMessageLite.Builder<ExperimentMessage, ExperimentMessageBuilder> implements ExperimentMessageOrBuilder {

    public ExperimentMessageBuilder(GeneratedMessageLite defaultInstance) {
        super((ExperimentMessage) defaultInstance);
    }
}
