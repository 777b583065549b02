/*
 * Null-tolerant comparison: the same reference (two nulls included) gives 0, null sorts before any
 * non-null value, and otherwise first.compareTo(second) decides.
 */
package app.imaging;

public abstract class ComparableUtils {
    public static int compare(Comparable first, Comparable second) {
        if (first == second) {
            return 0;
        }
        if (first == null) {
            return -1;
        }
        if (second == null) {
            return 1;
        }
        return first.compareTo(second);
    }
}
