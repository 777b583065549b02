/*
 * Provider subtype adding no methods, which SingleCheck.of wraps to cache one value.
 */
package app.scoped;

import javax.inject.Provider;

public interface ScopedProvider<T> extends Provider<T> {
}
