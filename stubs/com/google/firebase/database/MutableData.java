/*
 * Stands in for com.google.firebase.database.MutableData: the value a Transaction.Handler reads and
 * replaces, in the form FirebaseDatabase (this stub's own) stores it.
 */
package com.google.firebase.database;

public class MutableData {

    Object value;

    MutableData(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return FirebaseDatabase.copy(value);
    }

    public <T> T getValue(Class<T> valueType) {
        return FirebaseDatabase.convert(value, valueType);
    }

    public void setValue(Object value) {
        this.value = FirebaseDatabase.normalize(value);
    }
}
