/*
 * Empty generic marker interface with a type parameter and no methods.
 */
package app.observers;

public interface Observer<T> {
}
