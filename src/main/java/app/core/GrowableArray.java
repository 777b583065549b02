/*
 * Index-addressed store backed by an AtomicReferenceArray that is replaced by a larger copy when a
 * write lands past its end. Reads beyond the end return null instead of throwing.
 */
package app.core;

import androidx.annotation.NonNull;

import java.util.concurrent.atomic.AtomicReferenceArray;

public final class GrowableArray {
    @NonNull
    private volatile AtomicReferenceArray<Object> array;

    public GrowableArray(int initialSize) {
        array = new AtomicReferenceArray<>(initialSize);
    }

    public final int size() {
        // Returns the capacity, not a count of stored values.
        return array.length();
    }

    public final Object get(int index) {
        AtomicReferenceArray<Object> currentArray = array;
        return index < currentArray.length() ? currentArray.get(index) : null;
    }

    public final void put(int index, Object value) {
        AtomicReferenceArray<Object> newArray;
        AtomicReferenceArray<Object> currentArray = array;
        int size = currentArray.length();
        if (index < size) {
            currentArray.set(index, value);
            return;
        }
        // Grow to at least twice the current size, copying the old entries.
        int n = index + 1;
        int n2 = size * 2;
        // Size 4 and index 5 give max(6, 8) = 8; index 20 gives 21. A zero-size array grows to
        // index + 1.
        newArray = new AtomicReferenceArray<>(n < n2 ? n2 : n);
        for (int i = 0; i < size; i++) {
            newArray.set(i, currentArray.get(i));
        }
        newArray.set(index, value);
        // The new array is published only after the copy and the new value are in place.
        array = newArray;
    }
}
