/*
 * Implements a Map that keeps entries densely in parallel hash, key and value arrays at indices
 * 0..size-1, plus a bucket table of 1-based entry indices where 0 means empty. Each hashes slot
 * packs the hash bits above the mask with the 1-based index of the next entry in the same bucket,
 * so lookups walk chains through that array. Storage is allocated on the first put, sized by the
 * expected size that metadata holds until then. Once a put finds a chain of nine or more entries,
 * everything moves into a LinkedHashMap stored in table, and get, put, remove and the like then
 * forward to it.
 */
package app.editor;

import com.google.android.gms.internal.ads.hy;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.AbstractMap;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class CompactHashMap extends AbstractMap implements Serializable {
    /**
     * Unique marker that removeHelper returns for a missing key, so callers can tell absence apart
     * from a key mapped to null.
     */
    public static final Object absentSentinel = new Object();
    /**
     * Entry view (mode 0), created on the first entrySet call and reused afterwards.
     */
    public transient CompactHashSetView entrySetView;
    /**
     * Null before allocation and after clearing a delegate. Otherwise it is the bucket table from
     * CompactHashing.createTable, which clear treats as byte[], short[] or int[], or else the
     * LinkedHashMap delegate.
     */
    public transient Object table;
    /**
     * Key view (mode 1), created on the first keySet call.
     */
    public transient CompactHashSetView keySetView;
    /**
     * For each entry, the hash bits above mask() sit in the high part and the 1-based next index
     * in its chain sits under mask(), with 0 marking the end of the chain.
     */
    public transient int[] hashArray;
    /**
     * Before allocation this holds the expected entry count. Afterwards the low five bits hold
     * log2 of the table size, and the bits above count structural changes in steps of 32.
     */
    public transient int metadata;
    /**
     * Count of entries in the compact arrays. Once a delegate exists, size() asks the delegate
     * instead of reading this field.
     */
    public transient int size;
    public transient Object[] valueSlots;
    public transient Object[] keyArray;
    /**
     * Values collection, built on the first values() call and returned again on later calls.
     */
    public transient hy valuesView;

    /**
     * The table stays null. The first put takes 12 as the expected size, giving arrays of length
     * 12 and a 16-slot table.
     */
    public CompactHashMap() {
        metadata = Math.min(Math.max(12, 1), 1073741823);
    }

    /**
     * This accessor and the two below throw NullPointerException when the arrays are unallocated
     * or were dropped for the delegate.
     */
    public final int[] hashes() {
        int[] array = hashArray;
        Objects.requireNonNull(array);
        return (int[]) array;
    }

    public final Object[] keys() {
        Object[] array = keyArray;
        Objects.requireNonNull(array);
        return (Object[]) array;
    }

    public final Object[] values2() {
        Object[] array = valueSlots;
        Objects.requireNonNull(array);
        return (Object[]) array;
    }

    @Override
    public final void clear() {
        if (isUninitialized()) {
            return;
        }
        // Bumps the change counter, which sits above the five size bits.
        metadata += 32;
        Map delegate = delegateMap();
        if (delegate != null) {
            // size() still reads the delegate here, so its count, at least 3, becomes the expected
            // size. Nulling table makes the next put rebuild compact storage.
            metadata = Math.min(Math.max(size(), 3), 1073741823);
            delegate.clear();
            table = null;
            size = 0;
            return;
        }
        // Only the first size slots can hold anything, so only those are cleared, letting their
        // keys and values be collected.
        Arrays.fill(keys(), 0, size, null);
        Arrays.fill(values2(), 0, size, null);
        Object currentTable = table;
        Objects.requireNonNull(currentTable);
        // The table keeps its capacity and metadata keeps its size bits; zeroing the table marks
        // every bucket empty.
        if (currentTable instanceof byte[]) {
            Arrays.fill((byte[]) currentTable, (byte) 0);
        } else if (currentTable instanceof short[]) {
            Arrays.fill((short[]) currentTable, (short) 0);
        } else {
            Arrays.fill((int[]) currentTable, 0);
        }
        Arrays.fill(hashes(), 0, size, 0);
        size = 0;
    }

    @Override
    public final boolean containsKey(Object key) {
        Map delegate = delegateMap();
        return delegate != null ? delegate.containsKey(key) : indexOf(key) != -1;
    }

    @Override
    public final boolean containsValue(Object value) {
        Map delegate = delegateMap();
        if (delegate != null) {
            return delegate.containsValue(value);
        }

        // Scans the dense slots linearly, so the cost grows with size.
        for (int i = 0; i < size; i++) {
            if (Equality.equal(value, values2()[i])) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns non-null exactly when table holds a Map, which is how every other method detects
     * delegate mode.
     */
    public final Map delegateMap() {
        Object currentTable = table;
        return currentTable instanceof Map ? (Map) currentTable : null;
    }

    @Override
    public final Set entrySet() {
        CompactHashSetView view = entrySetView;
        if (view == null) {
            view = new CompactHashSetView(this, 0);
            entrySetView = view;
        }
        return view;
    }

    @Override
    public final Object get(Object key) {
        Map delegate = delegateMap();
        if (delegate != null) {
            return delegate.get(key);
        }
        int index = indexOf(key);
        if (index == -1) {
            return null;
        }
        return values2()[index];
    }

    /**
     * Expects compact mode; the callers shown here check delegateMap() first. Returns -1 before
     * allocation or when the key is not found.
     */
    public final int indexOf(Object key) {
        if (isUninitialized()) {
            return -1;
        }
        int hash = Hashing.hash(key);
        int mask = mask();
        Object currentTable = table;
        Objects.requireNonNull(currentTable);
        // Head of the bucket chain as a 1-based index; 0 means the bucket is empty.
        int next = CompactHashing.tableGet(hash & mask, currentTable);
        if (next == 0) {
            return -1;
        }
        int upperMask = ~mask;
        // Example with mask 15: hash 0x1234 picks bucket 4, and a stored prefix must equal 0x1230
        // before equals is called. This avoids equals calls for entries whose stored bits differ.
        int hashPrefix = hash & upperMask;
        do {
            int entryIndex = next - 1;
            int entry = hashes()[entryIndex];
            if ((entry & upperMask) == hashPrefix && Equality.equal(key, keys()[entryIndex])) {
                return entryIndex;
            }
            // The low bits give the next 1-based index; 0 ends the chain.
            next = entry & mask;
        } while (next != 0);
        return -1;
    }

    @Override
    public final boolean isEmpty() {
        return size() == 0;
    }

    public final boolean isUninitialized() {
        return table == null;
    }

    @Override
    public final Set keySet() {
        CompactHashSetView view = keySetView;
        if (view == null) {
            view = new CompactHashSetView(this, 1);
            keySetView = view;
        }
        return view;
    }

    public final int mask() {
        // Example: low bits of 4 give mask 15, for a 16-slot table.
        return (1 << (metadata & 31)) - 1;
    }

    @Override
    public final Object put(Object key, Object value) {
        if (isUninitialized()) {
            if (!isUninitialized()) {
                throw new IllegalStateException("Arrays already allocated");
            }

            // Example with the default 12: minCapacity is 13 and highestOneBit gives 8, which
            // doubles to 16 because 13 > 8. The table gets 16 slots, mask becomes 15, and the
            // three arrays get length 12.
            int expectedSize = metadata;
            int minCapacity = Math.max(expectedSize + 1, 2);
            int tableSize = Integer.highestOneBit(minCapacity);
            if (minCapacity > ((int) (tableSize * 1.0d))) {
                tableSize += tableSize;
                // Doubling 2^30 overflows to a negative value, so the size is capped at 2^30.
                if (tableSize <= 0) {
                    tableSize = 1073741824;
                }
            }
            int max = Math.max(4, tableSize);

            table = CompactHashing.createTable(max);

            // Stores log2 of the table size in the low five bits; metadata & -32 keeps the higher
            // bits of the old value.
            metadata = (32 - Integer.numberOfLeadingZeros(max - 1) & 31) | (metadata & -32);

            hashArray = new int[expectedSize];
            keyArray = new Object[expectedSize];
            valueSlots = new Object[expectedSize];
        }

        Map delegate = delegateMap();
        if (delegate != null) {
            return delegate.put(key, value);
        }

        int[] entryHashes = hashes();
        Object[] keys = keys();
        Object[] values = values2();

        int oldSize = size;
        // newSize is also the 1-based index the new entry will have, which is what the table and
        // chain links store.
        int newSize = oldSize + 1;
        int hash = Hashing.hash(key);
        int mask = mask();
        int index = hash & mask;

        Object table = this.table;
        Objects.requireNonNull(table);
        int tableIndex = CompactHashing.tableGet(index, table);

        // Walks the chain, replacing the value in place on a match; otherwise it counts links
        // until it reaches the tail.
        if (tableIndex != 0) {
            int keyPrefix = ~mask;
            int hashPrefix = hash & keyPrefix;
            int chainLength = 0;
            while (true) {
                int candidate = tableIndex - 1;
                int entryHash = entryHashes[candidate];
                if ((entryHash & keyPrefix) == hashPrefix && Equality.equal(key, keys[candidate])) {
                    // Replacing a value is not a structural change, so metadata is left alone.
                    Object oldValue = values[candidate];
                    values[candidate] = value;
                    return oldValue;
                }
                int next = entryHash & mask;
                chainLength++;
                if (next != 0) {
                    tableIndex = next;
                    continue;
                }

                // Too many collisions in this bucket: move all entries into a LinkedHashMap delegate.
                if (chainLength >= 9) {
                    // Copies the entries in array order into a LinkedHashMap with capacity mask+1
                    // and load factor 1.0, so iteration keeps that order.
                    int capacity = mask() + 1;
                    Map map = new LinkedHashMap(capacity, 1.0f);

                    // The loop visits slots 0..size-1; it starts at -1, and so copies nothing,
                    // only for an empty map.
                    int startIndex = isEmpty() ? -1 : 0;
                    while (startIndex >= 0) {
                        map.put(keys()[startIndex], values2()[startIndex]);
                        startIndex++;
                        if (startIndex < size) {
                            continue;
                        }
                        startIndex = -1;
                    }

                    // From here on, table is the delegate, the compact arrays are released and the
                    // counter is bumped. The chain did not contain the key, so this put returns
                    // null.
                    this.table = map;
                    hashArray = null;
                    keyArray = null;
                    valueSlots = null;
                    metadata += 32;

                    return map.put(key, value);
                }

                // Grows when the new count would exceed mask: 4x while mask < 32, else 2x. For
                // example, mask 15 with newSize 16 gives a 64-slot table. resizeTable also links
                // the new entry.
                if (newSize > mask) {
                    int mask2 = mask + 1;
                    int grow = mask2 * (mask < 32 ? 4 : 2);
                    mask = resizeTable(mask, grow, hash, oldSize);
                } else {
                    // Appends the new entry at the chain tail by writing newSize into the tail's
                    // low bits while keeping its hash prefix.
                    entryHashes[candidate] = (entryHash & keyPrefix) | (newSize & mask);
                }
                break;
            }
        } else {
            if (newSize > mask) {
                int mask3 = mask + 1;
                int grow2 = mask3 * (mask < 32 ? 4 : 2);
                mask = resizeTable(mask, grow2, hash, oldSize);
            } else {
                Object table2 = this.table;
                Objects.requireNonNull(table2);
                // In an empty bucket, the new entry becomes the head.
                CompactHashing.tableSet(index, newSize, table2);
            }
        }

        int hashCapacity = hashes().length;
        if (newSize > hashCapacity) {
            // The entry arrays grow by about half and are made odd: 12 becomes 18 | 1 = 19, capped
            // at 2^30 - 1.
            int addition = Math.max(1, hashCapacity >>> 1) + hashCapacity | 1;
            int newCapacity = Math.min(1073741823, addition);
            if (newCapacity != hashCapacity) {
                hashArray = Arrays.copyOf(hashes(), newCapacity);
                keyArray = Arrays.copyOf(keys(), newCapacity);
                valueSlots = Arrays.copyOf(values2(), newCapacity);
            }
        }

        // The next bits stay 0 because the new entry is last in its chain in all three cases. mask
        // is the post-resize mask when a resize happened.
        hashes()[oldSize] = hash & ~mask;
        keys()[oldSize] = key;
        values2()[oldSize] = value;
        size = newSize;
        metadata += 32;
        return null;
    }

    /**
     * Keeps the arrays dense by moving the last entry into the freed slot and repointing the link
     * that referred to it. It reads size() as the count that still includes the removed entry, so
     * it must run before size is decremented. Example: with size 5, removing slot 1 moves slot 4
     * (linked as 5) into slot 1, and the head or link that held 5 now holds 2.
     */
    public final void removeEntry(int removeIndex, int mask) {
        Object table = this.table;
        Objects.requireNonNull(table);
        int[] hashes = hashes();
        Object[] keys = keys();
        Object[] values = values2();
        int size = size();
        int lastIndex = size - 1;
        if (removeIndex < lastIndex) {
            Object movedKey = keys[lastIndex];
            keys[removeIndex] = movedKey;
            values[removeIndex] = values[lastIndex];
            keys[lastIndex] = null;
            values[lastIndex] = null;
            // Copying the whole packed word moves the entry's own next link along with it.
            hashes[removeIndex] = hashes[lastIndex];
            hashes[lastIndex] = 0;
            // Rehashes the moved key to find its bucket, then searches from the head for whatever
            // pointed at 1-based index size.
            int bucket = Hashing.hash(movedKey) & mask;
            int head = CompactHashing.tableGet(bucket, table);
            if (head == size) {
                CompactHashing.tableSet(bucket, removeIndex + 1, table);
                return;
            }
            while (true) {
                int entryIndex = head - 1;
                int entry = hashes[entryIndex];
                int next = entry & mask;
                if (next == size) {
                    hashes[entryIndex] = ((removeIndex + 1) & mask) | (entry & ~mask);
                    return;
                }
                head = next;
            }
        } else {
            // Removing the last slot needs no relinking, only clearing.
            keys[removeIndex] = null;
            values[removeIndex] = null;
            hashes[removeIndex] = 0;
        }
    }

    /**
     * Rebuilds the bucket table at newCapacity (a power of two), relinks every old chain into it,
     * and returns the new mask. The entry at targetEntryIndex, not yet in the old table, goes in
     * first; later pushes put it at the tail of its bucket, matching the zero next bits put writes
     * for it.
     */
    public final int resizeTable(int oldMask, int newCapacity, int targetHash, int targetEntryIndex) {
        int newMask = newCapacity - 1;
        Object newTable = CompactHashing.createTable(newCapacity);
        // Index 0 is skipped. put never resizes with oldSize 0, because newSize 1 cannot exceed a
        // mask of at least 3.
        if (targetEntryIndex != 0) {
            CompactHashing.tableSet(targetHash & newMask, targetEntryIndex + 1, newTable);
        }
        Object oldTable = table;
        Objects.requireNonNull(oldTable);
        int[] entryHashes = hashes();
        for (int bucket = 0; bucket <= oldMask; bucket++) {
            int next = CompactHashing.tableGet(bucket, oldTable);
            while (next != 0) {
                int entryIndex = next - 1;
                int entry = entryHashes[entryIndex];
                // The stored high bits plus the old bucket number recover the full hash.
                int fullHash = (entry & (~oldMask)) | bucket;
                int newBucket = fullHash & newMask;
                int newNext = CompactHashing.tableGet(newBucket, newTable);
                // Pushes this entry onto the head of its new bucket. Its link takes the previous
                // head, and its high bits are recomputed for newMask.
                CompactHashing.tableSet(newBucket, next, newTable);
                entryHashes[entryIndex] = (newNext & newMask) | (fullHash & (~newMask));
                // Uses the link read before the overwrite, so the walk of the old chain continues
                // correctly.
                next = entry & oldMask;
            }
        }
        table = newTable;
        // Example: capacity 64 gives newMask 63 and low bits 6; the counter bits are kept.
        metadata = (32 - Integer.numberOfLeadingZeros(newMask) & 31) | (metadata & (-32));
        return newMask;
    }

    @Override
    public final Object remove(Object key) {
        Map delegate = delegateMap();
        if (delegate != null) {
            return delegate.remove(key);
        }
        // Returns null both for a missing key and for a key mapped to null.
        Object removed = removeHelper(key);
        if (removed == absentSentinel) {
            return null;
        }
        return removed;
    }

    /**
     * Removes a key in compact mode and returns the old value. It returns absentSentinel when
     * storage is unallocated or CompactHashing.remove reports -1. The value is read before
     * removeEntry overwrites the slot, and size drops only after removeEntry.
     */
    public final Object removeHelper(Object key) {
        if (!isUninitialized()) {
            int mask = mask();
            Object currentTable = table;
            Objects.requireNonNull(currentTable);
            int index = CompactHashing.remove(key, null, mask, currentTable, hashes(), keys(), null);
            if (index != -1) {
                Object oldValue = values2()[index];
                removeEntry(index, mask);
                size--;
                metadata += 32;
                return oldValue;
            }
        }
        return absentSentinel;
    }

    @Override
    public final int size() {
        Map delegate = delegateMap();
        return delegate != null ? delegate.size() : size;
    }

    @Override
    public final Collection values() {
        hy v = valuesView;
        if (v == null) {
            v = new hy(3, this);
            valuesView = v;
        }
        return v;
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        // All instance fields are transient, so defaultWriteObject writes none of them. The stream
        // then holds the count followed by alternating keys and values.
        out.defaultWriteObject();
        out.writeInt(size());
        Map delegate = delegateMap();
        if (delegate != null) {
            for (Object o : delegate.entrySet()) {
                Map.Entry e = (Map.Entry) o;
                out.writeObject(e.getKey());
                out.writeObject(e.getValue());
            }
        } else {
            for (int i = 0; i < size; i++) {
                out.writeObject(keys()[i]);
                out.writeObject(values2()[i]);
            }
        }
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        int count = in.readInt();
        // Sets the expected size so the first put allocates arrays of length count. For example,
        // 100 gives arrays of 100 and a 128-slot table. table is null after the default read, so
        // put does allocate.
        metadata = Math.min(Math.max(count, 1), 1073741823);
        for (int i = 0; i < count; i++) {
            Object key = in.readObject();
            Object value = in.readObject();
            put(key, value);
        }
    }
}
