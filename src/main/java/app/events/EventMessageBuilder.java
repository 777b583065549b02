/*
 * Raw protobuf-lite builder for EventMessage. Each setter calls copyOnWrite and then hands the
 * builder's instance to the static EventMessage mutator of the same name. copyOnWrite makes the
 * builder copy its instance before the first change, so a message already returned by build stays
 * unchanged when setters run later.
 */
package app.events;

import com.google.protobuf.GeneratedMessageLite;

public final class EventMessageBuilder extends GeneratedMessageLite.Builder implements EncodedClass {
    public EventMessageBuilder(GeneratedMessageLite lite) {
        super(lite);
    }

    public final void setTitle(String title) {
        copyOnWrite();
        EventMessage.setTitle((EventMessage) instance, title);
    }

    public final void setImage(HintView image) {
        copyOnWrite();
        // The HintView is built first and the result is cast to HintMessage, so a builder
        // producing another message type throws ClassCastException here.
        EventMessage.setImage((EventMessage) instance, (HintMessage) image.build());
    }

    public final void setTimestampMillis(long value) {
        copyOnWrite();
        EventMessage.setTimestampMillis((EventMessage) instance, value);
    }

    public final void setAction(ActionMessage action) {
        copyOnWrite();
        EventMessage.setAction((EventMessage) instance, action);
    }

    public final void setType(EventType type) {
        copyOnWrite();
        EventMessage.setType((EventMessage) instance, type);
    }

    public final void clearEvent() {
        copyOnWrite();
        EventMessage.clearEvent((EventMessage) instance);
    }

    public final void setUrl(String url) {
        copyOnWrite();
        EventMessage.setUrl((EventMessage) instance, url);
    }

    public final void setExtras(EventExtras extras) {
        copyOnWrite();
        EventMessage.setExtras((EventMessage) instance, extras);
    }


}
