/*
 * Serves as both the entry set (mode 0) and the key set (any other mode; the map passes 1) of a
 * CompactHashMap, reading and writing through it. When the map has a delegate, each operation
 * forwards to the delegate's own entrySet or keySet; otherwise it works on the compact arrays.
 * Clearing or removing through the view changes the map itself.
 */
package app.editor;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

public final class CompactHashSetView extends AbstractSet {
    /**
     * 0 selects entry behaviour; any other value selects key behaviour.
     */
    public final int mode;
    public final CompactHashMap map;

    public CompactHashSetView(CompactHashMap map, int mode) {
        this.mode = mode;
        this.map = map;
    }

    @Override
    public final void clear() {
        // Both modes clear the whole map.
        switch (mode) {
            case 0:
                map.clear();
                break;
            default:
                map.clear();
        }
    }

    @Override
    public final Iterator iterator() {
        switch (mode) {
            case 0:
                CompactHashMap backingMap = map;
                Map delegate = backingMap.delegateMap();
                // In compact mode the view iterates with MapIterator, passing 1 for entries and 0
                // for keys.
                return delegate != null
                        ? delegate.entrySet().iterator()
                        : new MapIterator(backingMap, 1);
            default:
                CompactHashMap backingMap2 = map;
                Map delegate2 = backingMap2.delegateMap();
                return delegate2 != null ? delegate2.keySet().iterator() : new MapIterator(backingMap2, 0);
        }
    }

    @Override
    public final boolean contains(Object o) {
        switch (mode) {
            case 0:
                CompactHashMap backingMap = map;
                Map delegate = backingMap.delegateMap();
                if (delegate != null) {
                    return delegate.entrySet().contains(o);
                }
                // An entry counts only if its key is present and its value equals the stored one;
                // an object that is not an Entry is never contained.
                if (o instanceof Map.Entry) {
                    Map.Entry entry = (Map.Entry) o;
                    int index = backingMap.indexOf(entry.getKey());
                    if (index != -1 && Equality.equal(backingMap.values2()[index], entry.getValue())) {
                        return true;
                    }
                }
                return false;
            default:
                return map.containsKey(o);
        }
    }

    @Override
    public final int size() {
        switch (mode) {
            case 0:
                return map.size();
            default:
                return map.size();
        }
    }

    @Override
    public final boolean remove(Object o) {
        switch (mode) {
            case 0:
                CompactHashMap backingMap = map;
                Map delegate = backingMap.delegateMap();
                if (delegate != null) {
                    return delegate.entrySet().remove(o);
                }
                // Calls CompactHashing.remove with the entry's value and the values array, where
                // removeHelper passes null for both. After a hit it follows removeHelper's order:
                // removeEntry first, then the size decrement, then the counter bump.
                if (o instanceof Map.Entry) {
                    Map.Entry entry = (Map.Entry) o;
                    if (!backingMap.isUninitialized()) {
                        int mask = backingMap.mask();
                        Object key = entry.getKey();
                        Object value = entry.getValue();
                        Object table = backingMap.table;
                        Objects.requireNonNull(table);
                        int index = CompactHashing.remove(key, value, mask, table, backingMap.hashes(), backingMap.keys(),
                                backingMap.values2());
                        if (index != -1) {
                            backingMap.removeEntry(index, mask);
                            backingMap.size -= 1;
                            backingMap.metadata += 32;
                            return true;
                        }
                    }
                }
                return false;
            default:
                CompactHashMap backingMap2 = map;
                Map delegate2 = backingMap2.delegateMap();
                // Comparing against absentSentinel shows whether the key existed, even when its
                // value was null.
                return delegate2 != null
                        ? delegate2.keySet().remove(o)
                        : backingMap2.removeHelper(o) != CompactHashMap.absentSentinel;
        }
    }
}
