package app.util;

import androidx.fragment.app.t_2;

import android.util.LruCache;

/**
 * An LruCache whose sizing depends on mode. Mode 0 never returns a size, and every other mode
 * uses the base sizing.
 */
public final class ThrowingAdapter extends LruCache {
    public final int mode;

    public ThrowingAdapter(int capacity, int mode) {
        super(capacity);
        this.mode = mode;
    }

    @Override
    public int sizeOf(Object startNumber, Object endNumber) {
        switch (this.mode) {
            case 0:
                String str = (String) startNumber;
                // Every sizeOf call in mode 0 ends by throwing the exception built from the value.
                throw t_2.k(endNumber);
            default:
                return super.sizeOf(startNumber, endNumber);
        }
    }
}
