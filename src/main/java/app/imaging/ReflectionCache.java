/*
 * Looks up the isSealed, getPermittedSubclasses, isRecord and getRecordComponents methods of Class
 * once and caches them in an h_2. If any of the four is missing, an h_2 holding four nulls is
 * cached instead, so the lookup is not retried on later calls.
 */
package app.imaging;

import androidx.work.impl.constraints.trackers.h_2;

public abstract class ReflectionCache {
    public static h_2 cached;

    public static h_2 getReflection() {
        h_2 c = cached;
        if (c == null) {
            try {
                c = new h_2(Class.class.getMethod("isSealed", new Class[0]), Class.class.getMethod("getPermittedSubclasses", new Class[0]), Class.class.getMethod("isRecord", new Class[0]), Class.class.getMethod("getRecordComponents", new Class[0]));
            } catch (NoSuchMethodException e) {
                c = new h_2(null, null, null, null);
            }
            cached = c;
        }
        return c;
    }
}
