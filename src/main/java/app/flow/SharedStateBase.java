package app.flow;

/**
 * Common supertype of the shared flow states (WrapperState wraps one StateBase as one).
 */
public abstract class SharedStateBase {
}
