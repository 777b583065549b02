/*
 * Empty marker extending MessageLiteOrBuilder. It declares no members of its own.
 */
package app.events;

import com.google.protobuf.MessageLiteOrBuilder;

public interface InfoMessageOrBuilder extends MessageLiteOrBuilder {
}
