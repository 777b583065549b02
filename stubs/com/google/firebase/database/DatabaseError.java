/*
 * Stands in for com.google.firebase.database.DatabaseError. In this in-memory stub the only error
 * is a Transaction.Handler that throws.
 */
package com.google.firebase.database;

public class DatabaseError {

    private final String message;
    private final Throwable cause;

    DatabaseError(String message, Throwable cause) {
        this.message = message;
        this.cause = cause;
    }

    public String getMessage() {
        return message;
    }

    public DatabaseException toException() {
        return new DatabaseException(message, cause);
    }

    @Override
    public String toString() {
        return "DatabaseError: " + message;
    }
}
