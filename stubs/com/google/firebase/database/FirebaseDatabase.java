/*
 * Stands in for com.google.firebase.database.FirebaseDatabase (Firebase Realtime Database, not on
 * Maven Central). There is no server: the whole database is one in-memory tree per process, made of
 * nested maps whose leaves are String, Boolean, Long or Double. Reads, writes, value listeners and
 * transactions work on that tree; callbacks are posted to the Android main looper.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

/**
 * Value listeners stay registered for the life of the process, and onCancelled is never called
 * because nothing here can fail or be denied; the SDK has removeEventListener and reports failures
 * such as permission errors through onCancelled.
 */
public class FirebaseDatabase {

    private static FirebaseDatabase instance;

    /** Root node; subtrees are never changed in place, a write builds new maps along its path. */
    private Object root;

    private final List<Object[]> valueListeners = new ArrayList<>();

    private FirebaseDatabase() {
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, split(new ArrayList<>(), path));
    }

    /**
     * Empty segments are dropped and no key is checked, so keys containing characters such as . #
     * $ [ ] are accepted here, while the SDK rejects them with a DatabaseException.
     */
    static List<String> split(List<String> into, String path) {
        for (String segment : path.split("/")) {
            if (!segment.isEmpty()) {
                into.add(segment);
            }
        }
        return into;
    }

    static Object read(Object node, List<String> path) {
        for (String key : path) {
            if (!(node instanceof Map)) {
                return null;
            }
            node = ((Map<?, ?>) node).get(key);
        }
        return node;
    }

    synchronized Object read(List<String> path) {
        return read(root, path);
    }

    synchronized void write(List<String> path, Object normalizedValue) {
        Object oldRoot = root;
        root = put(root, path, 0, normalizedValue);
        for (Object[] entry : valueListeners) {
            @SuppressWarnings("unchecked")
            List<String> listenerPath = (List<String>) entry[0];
            Object before = read(oldRoot, listenerPath);
            Object after = read(root, listenerPath);
            if (!Objects.equals(before, after)) {
                deliver(listenerPath, after, (ValueEventListener) entry[1]);
            }
        }
    }

    private static Object put(Object node, List<String> path, int index, Object value) {
        if (index == path.size()) {
            return value;
        }
        TreeMap<String, Object> map = new TreeMap<>();
        if (node instanceof Map) {
            @SuppressWarnings("unchecked")
            Map<String, Object> existing = (Map<String, Object>) node;
            map.putAll(existing);
        }
        String key = path.get(index);
        Object child = put(map.get(key), path, index + 1, value);
        if (child == null) {
            map.remove(key);
        } else {
            map.put(key, child);
        }
        return map.isEmpty() ? null : map;
    }

    synchronized void addValueListener(List<String> path, ValueEventListener listener) {
        valueListeners.add(new Object[] {path, listener});
        deliver(path, read(root, path), listener);
    }

    /**
     * doTransaction runs exactly once and its result is committed unless it throws; the SDK may
     * run it again when the data changes and lets the handler abort.
     */
    synchronized void runTransaction(List<String> path, Transaction.Handler handler) {
        MutableData data = new MutableData(read(root, path));
        DatabaseError error = null;
        try {
            Transaction.Result result = handler.doTransaction(data);
            write(path, result.value);
        } catch (RuntimeException e) {
            error = new DatabaseError("Transaction.Handler.doTransaction threw " + e, e);
        }
        DatabaseError finalError = error;
        DataSnapshot snapshot = error == null ? new DataSnapshot(lastKey(path), read(root, path)) : null;
        post(() -> handler.onComplete(finalError, finalError == null, snapshot));
    }

    private static void deliver(List<String> path, Object node, ValueEventListener listener) {
        DataSnapshot snapshot = new DataSnapshot(lastKey(path), node);
        post(() -> listener.onDataChange(snapshot));
    }

    static String lastKey(List<String> path) {
        return path.isEmpty() ? null : path.get(path.size() - 1);
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /** Turns a value given to setValue into a tree node: whole numbers become Long, empty maps null. */
    static Object normalize(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean
                || value instanceof Long || value instanceof Double) {
            return value;
        }
        if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
            return ((Number) value).longValue();
        }
        if (value instanceof Float) {
            return ((Float) value).doubleValue();
        }
        if (value instanceof Map) {
            TreeMap<String, Object> map = new TreeMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                Object child = normalize(entry.getValue());
                if (child != null) {
                    map.put(String.valueOf(entry.getKey()), child);
                }
            }
            return map.isEmpty() ? null : map;
        }
        // Lists and plain Java objects end up here as unsupported; the SDK stores a list as
        // children keyed by index and maps bean-style objects to their properties.
        throw new DatabaseException("Unsupported value type: " + value.getClass().getName());
    }

    /** Copy of a tree node handed to callers, so changing it does not change the database. */
    static Object copy(Object node) {
        if (!(node instanceof Map)) {
            return node;
        }
        HashMap<String, Object> map = new HashMap<>();
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) node).entrySet()) {
            map.put((String) entry.getKey(), copy(entry.getValue()));
        }
        return map;
    }

    @SuppressWarnings("unchecked")
    static <T> T convert(Object node, Class<T> type) {
        Object value = copy(node);
        if (value == null) {
            return null;
        }
        Object out = null;
        if (value instanceof Number) {
            Number number = (Number) value;
            if (type == Long.class || type == long.class) {
                out = number.longValue();
            } else if (type == Integer.class || type == int.class) {
                out = number.intValue();
            } else if (type == Double.class || type == double.class) {
                out = number.doubleValue();
            }
        }
        if (out == null && (type == boolean.class ? value instanceof Boolean : type.isInstance(value))) {
            out = value;
        }
        if (out == null) {
            throw new DatabaseException("Can't convert value of type " + value.getClass().getName()
                    + " to " + type.getName());
        }
        return (T) out;
    }
}
