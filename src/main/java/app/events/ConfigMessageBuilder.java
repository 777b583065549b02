/*
 * Raw protobuf-lite builder wrapping the given instance. It implements ConfigMessageOrBuilder and
 * declares no setters.
 */
package app.events;

import com.google.protobuf.GeneratedMessageLite;

public final class ConfigMessageBuilder extends GeneratedMessageLite.Builder implements ConfigMessageOrBuilder {

    public ConfigMessageBuilder(GeneratedMessageLite defaultInstance) {
        super(defaultInstance);
    }
}
