/*
 * Throws NullPointerException with a fixed message when given null, and returns silently
 * otherwise.
 */
package app.imaging;

public abstract class ProvidesChecks {
    public static void requireProvidedNonNull(Object object) {
        if (object == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
    }
}
