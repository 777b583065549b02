/*
 * Process-wide cache of typefaces loaded from the app's assets under fonts/, keyed by file name.
 * Every lookup and load runs while holding the map's lock, so a name that loads successfully is
 * read from assets only once and then served from the map.
 */
package app.fonts;

import java.util.HashMap;

import android.app.Activity;
import android.graphics.Typeface;

public abstract class TypefaceCache {
    public static final HashMap cache = new HashMap();

    public static Typeface loadTypeface(Activity activity, String name) {
        HashMap map = cache;
        synchronized(map) {
            Typeface loaded;
            Typeface typeface;
            if (map.containsKey(name)) {
                typeface = (Typeface)map.getOrDefault(name, (Object)null);
            } else {
                try {
                    loaded = Typeface.createFromAsset(activity.getAssets(), "fonts/" + name);
                    map.put(name, loaded);
                } catch (RuntimeException e) {
                     return null;
                }

                typeface = loaded;
            }

             return typeface;
         }
     }
}
