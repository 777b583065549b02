package app.editor;

/**
 * Bucket table of CompactHashMap. The table is a byte[] (up to 256 buckets), short[] (up to
 * 65536) or int[]; each slot holds the 1-based index of the first entry of its chain, 0 for empty.
 * Stored values are read back unsigned.
 */
public final class CompactHashing {
    private CompactHashing() {
    }

    public static Object createTable(int buckets) {
        if (buckets <= 256) {
            return new byte[buckets];
        }
        if (buckets <= 65536) {
            return new short[buckets];
        }
        return new int[buckets];
    }

    public static int tableGet(int index, Object table) {
        if (table instanceof byte[]) {
            return ((byte[]) table)[index] & 0xFF;
        }
        if (table instanceof short[]) {
            return ((short[]) table)[index] & 0xFFFF;
        }
        return ((int[]) table)[index];
    }

    public static void tableSet(int index, int value, Object table) {
        if (table instanceof byte[]) {
            ((byte[]) table)[index] = (byte) value;
        } else if (table instanceof short[]) {
            ((short[]) table)[index] = (short) value;
        } else {
            ((int[]) table)[index] = value;
        }
    }

    /**
     * Finds the entry for key (and, when values is given, whose value equals value) and unlinks it
     * from its chain. Returns its index, or -1 when there is none. The arrays are left as they are;
     * the caller moves the entries.
     */
    public static int remove(Object key, Object value, int mask, Object table, int[] hashes,
            Object[] keys, Object[] values) {
        int hash = Hashing.hash(key);
        int bucket = hash & mask;
        int next = tableGet(bucket, table);
        int upperMask = ~mask;
        int hashPrefix = hash & upperMask;
        int previous = -1;
        while (next != 0) {
            int index = next - 1;
            int entry = hashes[index];
            if ((entry & upperMask) == hashPrefix && Equality.equal(key, keys[index])
                    && (values == null || Equality.equal(value, values[index]))) {
                int following = entry & mask;
                if (previous == -1) {
                    tableSet(bucket, following, table);
                } else {
                    hashes[previous] = (hashes[previous] & upperMask) | following;
                }
                return index;
            }
            previous = index;
            next = entry & mask;
        }
        return -1;
    }
}
