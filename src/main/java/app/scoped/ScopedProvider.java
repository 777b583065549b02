package app.scoped;

import inject.ValueProvider;

/**
 * of() accepts only this type, so only scoped providers get memoized.
 */
public interface ScopedProvider<T> extends ValueProvider<T> {
}
