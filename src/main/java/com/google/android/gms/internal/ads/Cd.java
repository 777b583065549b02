package com.google.android.gms.internal.ads;

/**
 * R8-merged holder of three objects and a mode (not in the real ads artifact). Only the
 * view-binding use is written: mode 22 holds a row's root layout (b), image (c) and title (d).
 */
public final class Cd {
    public final int a;
    public final Object b;
    public final Object c;
    public final Object d;

    public Cd(Object b, Object c, Object d, int a) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }
}
