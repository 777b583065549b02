package app.core;

/**
 * Supertype of app.callbacks.Observer; it declares no members.
 */
public interface ObserverBase {
}
