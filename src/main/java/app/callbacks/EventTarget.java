package app.callbacks;

/**
 * Object that an event (a code and two flags) is forwarded to.
 */
public interface EventTarget {
    void dispatch(int code, boolean first, boolean second);
}
