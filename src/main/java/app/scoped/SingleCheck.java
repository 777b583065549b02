package app.scoped;

import javax.inject.Provider;
import lazy.LazyValue;

/**
 * A {@link Provider} implementation that memoizes the result returned by a delegate provider.
 *
 * <p>The delegated-to provider will be dereferenced by this instance once get() is called.
 */
public final class SingleCheck<T> implements Provider<T>, LazyValue<T> {

  /**
   * Sentinel for "not yet computed", so a provider returning null is still cached.
   */
  public static final Object UNINITIALIZED = new Object();

  public volatile ScopedProvider<T> provider;
  public volatile Object instance;

  @Override
  @SuppressWarnings("unchecked") // cast only happens when result comes from the provider
  public final T get() {
    Object result = instance;
    if (result == UNINITIALIZED) {
      synchronized (this) {
        // Re-read under the lock; another thread may have stored the value meanwhile.
        result = instance;
        if (result == UNINITIALIZED) {
          result = provider.get();
          // A reentrant call from provider.get() on this thread can already have stored a value.
          Object current = instance;
          if (current != UNINITIALIZED && current != result) {
            throw new IllegalStateException("Scoped provider was invoked recursively returning different results: "
                + current + " & " + result + ". This is likely due to a circular dependency.");
          }
          instance = result;
          /* Null out the reference to the provider. We are never going to need it again, so we
           * can make it eligible for GC. */
          provider = null;
        }
      }
    }
    return (T) result;
  }

  /**
   * Returns a {@link Provider} that caches the value from the given delegate provider.
   */
  public static <T> Provider<T> of(ScopedProvider<T> delegate) {
    // Avoids double wrapping; an existing SingleCheck is returned unchanged.
    if ((Object) delegate instanceof SingleCheck) {
      return (Provider<T>) delegate;
    }
    SingleCheck<T> check = new SingleCheck<>();
    // Required: the field defaults to null, which would read as a cached null.
    check.instance = UNINITIALIZED;
    check.provider = delegate;
    return check;
  }
}
