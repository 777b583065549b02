/*
 * Immutable wrapper holding one RuleProvider, set once in the constructor.
 */
package app.services;

import app.providers.RuleProvider;

public final class ProviderHolder {
    public final RuleProvider provider;

    public ProviderHolder(RuleProvider provider) {
        this.provider = provider;
    }
}
