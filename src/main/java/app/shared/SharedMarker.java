package app.shared;

/**
 * Marker with no members, implemented by SharedInstance next to SharedProvider and SharedSource.
 */
public interface SharedMarker {
}
