/*
 * Empty marker extending MessageLiteOrBuilder, implemented by ConfigMessageBuilder. It declares no
 * methods.
 */
package app.events;

import com.google.protobuf.MessageLiteOrBuilder;

public interface ConfigMessageOrBuilder extends MessageLiteOrBuilder {
}
