/*
 * Empty marker implemented by ActionUrlMessage and its builder. It adds nothing to
 * MessageLiteOrBuilder.
 */
package app.events;

import com.google.protobuf.MessageLiteOrBuilder;

public interface ActionUrlMessageOrBuilder extends MessageLiteOrBuilder {
}
