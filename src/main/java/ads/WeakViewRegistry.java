/*
 * Shares one static WeakHashMap whose entries drop once their keys become unreachable.
 */
package ads;

import java.util.WeakHashMap;

public abstract class WeakViewRegistry {
    public static final WeakHashMap registry = new WeakHashMap();
}
