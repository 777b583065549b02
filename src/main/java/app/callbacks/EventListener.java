package app.callbacks;

/**
 * Receives an event made of a code and two flags (e.g. CallbackForwarder, which drops it or hands
 * it on to an EventTarget).
 */
public interface EventListener {
    void onEvent(int code, boolean first, boolean second);
}
