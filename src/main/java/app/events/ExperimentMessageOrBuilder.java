/*
 * Empty marker implemented by ExperimentMessage and its builder. It adds nothing to
 * MessageLiteOrBuilder.
 */
package app.events;

import com.google.protobuf.MessageLiteOrBuilder;

public interface ExperimentMessageOrBuilder extends MessageLiteOrBuilder {
}
