/*
 * Stands in for the R8-renamed predicate interface of the Firebase Realtime Database core
 * (utilities): n(value) answers whether the value passes the filter.
 */
package com.google.firebase.database.core.utilities;

public interface h_2 {
    boolean n(Object value);
}
