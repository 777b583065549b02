/*
 * Accepts exactly the EventType wire numbers. The values 0, 1 and 2 map to a constant and anything
 * else to null. For example, 2 yields true, while 3 or -1 yields false.
 */
package app.events;

import com.google.protobuf.Internal;

public final class EventTypeVerifier implements Internal.EnumVerifier {
    public static final EventTypeVerifier INSTANCE = new EventTypeVerifier();

    @Override
    public final boolean isInRange(int number) {
        return (number != 0 ? number != 1 ? number != 2 ? null : EventType.CLICK_EVENT_TYPE : EventType.IMPRESSION_EVENT_TYPE
                : EventType.UNKNOWN_EVENT_TYPE) != null;
    }
}
