/*
 * Rejects a toIndex greater than size with IndexOutOfBoundsException; toIndex equal to size
 * passes, as an exclusive end.
 */
package app.editor;

public abstract class RangeChecks {
    public static final void checkToIndex(int toIndex, int size) {
        if (toIndex > size)
            throw new IndexOutOfBoundsException("toIndex (" + toIndex + ") is greater than size ("
                    + size + ").");
    }
}
