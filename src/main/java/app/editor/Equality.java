package app.editor;

/**
 * Null-safe equality used by CompactHashMap and its views: two nulls are equal, otherwise the
 * first value's equals decides.
 */
public final class Equality {
    private Equality() {
    }

    public static boolean equal(Object a, Object b) {
        return a == b || (a != null && a.equals(b));
    }
}
