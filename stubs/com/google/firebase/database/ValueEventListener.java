/*
 * Stands in for com.google.firebase.database.ValueEventListener, the callback of value reads.
 */
package com.google.firebase.database;

public interface ValueEventListener {
    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
