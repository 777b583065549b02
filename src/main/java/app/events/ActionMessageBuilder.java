/*
 * Raw protobuf-lite builder that wraps the given message instance and declares no setters of its
 * own.
 */
package app.events;

import com.google.protobuf.GeneratedMessageLite;

public final class ActionMessageBuilder extends GeneratedMessageLite.Builder implements com.google.protobuf.MessageLiteOrBuilder {
    public ActionMessageBuilder(GeneratedMessageLite lite) {
        super(lite);
    }
}
