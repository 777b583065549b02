package app.core;

/**
 * Holder of the Callback type that DefaultCallback and FallbackCallback implement.
 */
public final class Callbacks {
    /**
     * A callback with no members of its own; its implementations are told apart by type.
     */
    public interface Callback {
    }
}
