/*
 * Stands in for com.google.firebase.database.Transaction: the handler interface for
 * DatabaseReference.runTransaction and its result. In this stub doTransaction runs once, on the
 * calling thread with the database locked; onComplete is posted to the main looper.
 */
package com.google.firebase.database;

public class Transaction {

    private Transaction() {
    }

    public interface Handler {
        Result doTransaction(MutableData currentData);

        void onComplete(DatabaseError error, boolean committed, DataSnapshot currentData);
    }

    public static class Result {
        final Object value;

        private Result(Object value) {
            this.value = value;
        }
    }

    public static Result success(MutableData resultData) {
        return new Result(resultData.value);
    }
}
