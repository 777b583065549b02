/*
 * Stands in for com.google.firebase.database.DatabaseException, thrown for values this stub can't
 * store or convert and returned by DatabaseError.toException.
 */
package com.google.firebase.database;

public class DatabaseException extends RuntimeException {

    public DatabaseException(String message) {
        super(message);
    }

    public DatabaseException(String message, Throwable cause) {
        super(message, cause);
    }
}
