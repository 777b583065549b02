package app.editor;

/**
 * Hash for CompactHashMap buckets: a null key hashes to 0; other keys get their hashCode with the
 * high bits folded into the low ones, since a bucket is picked by the low bits alone.
 */
public final class Hashing {
    private Hashing() {
    }

    public static int hash(Object key) {
        int h = key == null ? 0 : key.hashCode();
        return h ^ (h >>> 16);
    }
}
