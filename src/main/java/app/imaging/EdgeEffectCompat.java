/*
 * Bridges EdgeEffect across API levels: from API 31 the platform distance calls are used, while
 * below it getDistance reports 0 and onPull falls back to the older void pull.
 */
package app.imaging;

import android.os.Build;
import android.widget.EdgeEffect;


public abstract class EdgeEffectCompat {
    public static float getDistance(EdgeEffect edgeEffect) {
        if (Build.VERSION.SDK_INT >= 31) {
            return edgeEffect.getDistance();
        }
        return 0.0f;
    }

    public static float onPull(EdgeEffect edgeEffect, float deltaDistance, float displacement) {
        if (Build.VERSION.SDK_INT >= 31) {
            return edgeEffect.onPullDistance(deltaDistance, displacement);
        }
        // The old onPull returns nothing, so the full requested delta is reported as consumed.
        edgeEffect.onPull(deltaDistance, displacement);
        return deltaDistance;
    }
}
