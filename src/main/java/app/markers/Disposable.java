package app.markers;

/**
 * Marker with no members for observers that can also be disposed (RunnableDisposable,
 * MultiObserver); the disposing itself is io.reactivex's Disposable.
 */
public interface Disposable {
}
