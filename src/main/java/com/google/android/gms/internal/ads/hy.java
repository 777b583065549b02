package com.google.android.gms.internal.ads;

import app.editor.CompactHashMap;
import app.editor.MapIterator;

import java.util.AbstractCollection;
import java.util.Iterator;
import java.util.Map;

/**
 * R8 name of a collection view used by app.editor.CompactHashMap.values() (built with mode 3): the
 * map's values, read and cleared through the map, or through its delegate once one exists.
 */
public final class hy extends AbstractCollection {
    public final int mode;
    public final CompactHashMap map;

    public hy(int mode, CompactHashMap map) {
        this.mode = mode;
        this.map = map;
    }

    @Override
    public Iterator iterator() {
        Map delegate = map.delegateMap();
        return delegate != null ? delegate.values().iterator() : new MapIterator(map, 2);
    }

    @Override
    public int size() {
        return map.size();
    }

    @Override
    public void clear() {
        map.clear();
    }
}
