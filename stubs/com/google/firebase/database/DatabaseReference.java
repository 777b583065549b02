/*
 * Stands in for com.google.firebase.database.DatabaseReference: a path into the in-memory tree of
 * FirebaseDatabase (this stub's own, see there).
 */
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;

public class DatabaseReference {

    private final FirebaseDatabase database;
    private final List<String> path;

    DatabaseReference(FirebaseDatabase database, List<String> path) {
        this.database = database;
        this.path = path;
    }

    public DatabaseReference child(String pathString) {
        return new DatabaseReference(database, FirebaseDatabase.split(new ArrayList<>(path), pathString));
    }

    /** Writes at once; a null value (or an empty map) removes the node. */
    public Task<Void> setValue(Object value) {
        database.write(path, FirebaseDatabase.normalize(value));
        return Tasks.forResult(null);
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        DataSnapshot snapshot = new DataSnapshot(FirebaseDatabase.lastKey(path), database.read(path));
        FirebaseDatabase.post(() -> listener.onDataChange(snapshot));
    }

    /** Reports the current value, then the new value after every write that changes it. */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.addValueListener(path, listener);
        return listener;
    }

    public void runTransaction(Transaction.Handler handler) {
        database.runTransaction(path, handler);
    }
}
