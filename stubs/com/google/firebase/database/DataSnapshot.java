/*
 * Stands in for com.google.firebase.database.DataSnapshot: the value of one node of the in-memory
 * tree of FirebaseDatabase (this stub's own) at the time it was read.
 */
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {

    private final String key;
    private final Object node;

    DataSnapshot(String key, Object node) {
        this.key = key;
        this.node = node;
    }

    public boolean exists() {
        return node != null;
    }

    /** String, Boolean, Long, Double, a Map of those, or null. */
    public Object getValue() {
        return FirebaseDatabase.copy(node);
    }

    public <T> T getValue(Class<T> valueType) {
        return FirebaseDatabase.convert(node, valueType);
    }

    public DataSnapshot child(String path) {
        List<String> segments = FirebaseDatabase.split(new ArrayList<>(), path);
        String childKey = segments.isEmpty() ? key : FirebaseDatabase.lastKey(segments);
        return new DataSnapshot(childKey, FirebaseDatabase.read(node, segments));
    }

    /** Children in key order; none for a leaf or a missing node. */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (node instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) node).entrySet()) {
                children.add(new DataSnapshot((String) entry.getKey(), entry.getValue()));
            }
        }
        return children;
    }

    public String getKey() {
        return key;
    }
}
