/*
 * Memberless class exposed as instance; SharedProvider and SharedSource each hold a separate copy.
 */
package app.shared;

public final class SharedInstance implements SharedMarker, SharedProvider, SharedSource {
    public static final SharedInstance instance = new SharedInstance();

}
