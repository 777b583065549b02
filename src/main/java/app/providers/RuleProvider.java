package app.providers;

/**
 * A provider bound in ServiceRegistry through its ProviderHolder; callers only store and pass it.
 */
public interface RuleProvider {
}
