package app.flow;

/**
 * Common supertype of the flow states (InitialState, ValueState, FailureState), so that one
 * field can hold any of them.
 */
public abstract class StateBase {
}
