package app.flow;

/**
 * The state of a flow that holds nothing; IdentityComparison never counts an EmptyState target as
 * matching.
 */
public final class EmptyState extends StateBase {
}
