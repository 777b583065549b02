package app.editor;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Iterator over the dense entries of a CompactHashMap: mode 0 yields keys, 1 entries
 * (CompactHashEntry), 2 values. remove deletes the last returned key; the map then moves its last
 * entry into the freed slot, so iteration goes on from that slot.
 */
public final class MapIterator implements Iterator {
    public final CompactHashMap map;
    public final int mode;
    public int current;
    public int last = -1;

    public MapIterator(CompactHashMap map, int mode) {
        this.map = map;
        this.mode = mode;
        this.current = map.isEmpty() ? -1 : 0;
    }

    @Override
    public boolean hasNext() {
        return current >= 0;
    }

    @Override
    public Object next() {
        if (current < 0) {
            throw new NoSuchElementException();
        }
        int index = current;
        last = index;
        current = index + 1 < map.size() ? index + 1 : -1;
        switch (mode) {
            case 0:
                return map.keys()[index];
            case 1:
                return new CompactHashEntry(map, index);
            default:
                return map.values2()[index];
        }
    }

    @Override
    public void remove() {
        if (last < 0) {
            throw new IllegalStateException();
        }
        map.remove(map.keys()[last]);
        current = last < map.size() ? last : -1;
        last = -1;
    }
}
