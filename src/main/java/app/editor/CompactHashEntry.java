/*
 * Represents one CompactHashMap entry as a fixed key plus a cached slot index. Removals move
 * entries between slots, so the index is checked against the key before each compact read or
 * write. When the map has a delegate, getValue and setValue skip the index and go through the
 * delegate instead.
 */
package app.editor;

import java.util.Map;

public final class CompactHashEntry extends IteratorBase {
    public final CompactHashMap map;
    public final Object key;
    public int index;

    /**
     * Captures the key stored at index now, so index must be a valid slot at construction; later
     * reads trust the key, not the index.
     */
    public CompactHashEntry(CompactHashMap map, int index) {
        super(0);
        this.map = map;
        Object absent = CompactHashMap.absentSentinel;
        key = map.keys()[index];
        this.index = index;
    }

    /**
     * Looks the key up again when the index is -1, is at or past size, or its slot now holds a
     * different key. The index ends as -1 if the key was removed. The short-circuit order keeps
     * keys()[index] in range.
     */
    public final void refreshIndex() {
        int i = index;
        Object key = this.key;
        CompactHashMap map = this.map;
        if (i == -1 || i >= map.size() || !Equality.equal(key, map.keys()[index])) {
            Object absent = CompactHashMap.absentSentinel;
            index = map.indexOf(key);
        }
    }

    @Override
    public final Object getKey() {
        return key;
    }

    @Override
    public final Object getValue() {
        CompactHashMap map = this.map;
        Map delegate = map.delegateMap();
        if (delegate != null) {
            return delegate.get(key);
        }
        refreshIndex();
        int i = index;
        if (i == -1) {
            return null;
        }
        return map.values2()[i];
    }

    @Override
    public final Object setValue(Object value) {
        CompactHashMap map = this.map;
        Map delegate = map.delegateMap();
        Object key = this.key;
        if (delegate != null) {
            return delegate.put(key, value);
        }
        refreshIndex();
        int i = index;
        // If the key is no longer present, setValue re-inserts it through put and returns null.
        if (i == -1) {
            map.put(key, value);
            return null;
        }
        Object oldValue = map.values2()[i];
        // Writing in place is not a structural change, so metadata is not bumped.
        map.values2()[index] = value;
        return oldValue;
    }
}
