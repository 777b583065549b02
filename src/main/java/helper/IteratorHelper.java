package helper;

import java.util.Iterator;

/**
 * The error for a list that must hold no element of the kind being read: the next element is taken
 * and reported as a NullPointerException when it is null, else as a ClassCastException.
 */
public final class IteratorHelper {
    private IteratorHelper() {
    }

    public static RuntimeException nextCastError(Iterator iterator) {
        if (iterator.next() == null) {
            return new NullPointerException();
        }
        return new ClassCastException();
    }
}
