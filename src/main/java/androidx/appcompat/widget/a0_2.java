package androidx.appcompat.widget;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

/**
 * R8 name (in this package) of the ads request builder's backing config: the plain fields an ad
 * request is copied from. Callers cast the Object fields: d, g and i are HashSets, e and h
 * Bundles, f a HashMap, k an ArrayList, j/l/m Strings (unset: null). a holds flags, b the
 * designed-for-families mark, c the max content rating (-1: unset).
 */
public final class a0_2 {
    public int a;
    public boolean b;
    public int c = -1;
    public Object d = new HashSet();
    public Object e = new Bundle();
    public Object f = new HashMap();
    public Object g = new HashSet();
    public Object h = new Bundle();
    public Object i = new HashSet();
    public Object j;
    public Object k = new ArrayList();
    public Object l;
    public Object m;
}
