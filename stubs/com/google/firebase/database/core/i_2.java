/*
 * Stands in for the R8-renamed path class of the Firebase Realtime Database core: a location in
 * the tree as its list of child keys, from the root down.
 */
package com.google.firebase.database.core;

public class i_2 {
    private final String[] segments;

    public i_2(String... segments) {
        this.segments = segments;
    }

    /** True when this path is other itself or one of its ancestors. */
    public boolean s(i_2 other) {
        if (segments.length > other.segments.length) {
            return false;
        }
        for (int i = 0; i < segments.length; i++) {
            if (!segments[i].equals(other.segments[i])) {
                return false;
            }
        }
        return true;
    }
}
