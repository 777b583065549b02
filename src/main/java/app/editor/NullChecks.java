/*
 * Throws NullPointerException with the given message when value is null, and otherwise returns.
 */
package app.editor;

public abstract class NullChecks {
    public static void checkNotNull(Object value, String message) {
        if (value == null) throw new NullPointerException(message);
    }
}
