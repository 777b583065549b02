/*
 * Stands in for the R8-renamed user write record of the Firebase Realtime Database core: one local
 * write, with its id (a), the path it writes (b) and whether it is visible (e).
 */
package com.google.firebase.database.core;

public class J_2 {
    public final long a;
    public final i_2 b;
    public final boolean e;

    public J_2(long writeId, i_2 path, boolean visible) {
        this.a = writeId;
        this.b = path;
        this.e = visible;
    }
}
