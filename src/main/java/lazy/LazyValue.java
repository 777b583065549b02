package lazy;

/**
 * A value computed on the first get() and the same value returned by every later get().
 */
public interface LazyValue<T> {
    T get();
}
