package app.callback;

/**
 * Marker type for callbacks handed to a {@link TaskRunner}.
 */
public interface Callback2<T> {
}
