/*
 * Holds one global scale description derived from the screen width. The static fields
 * maxDisplayWidth and scopeSize must both be set before initScale, which subtracts room for a
 * navigation bar, picks a pixel size and a bound size from the requested scale, and stores a new
 * instance that getInstance hands out. Until initScale has run, getInstance throws.
 */
package app.drawable;

import android.content.Context;
import android.util.Log;

import app.imaging.DensityUtil;

public final class ScreenScale {

    /**
     * Both limits start at -1, meaning unset; initScale refuses to run while either is still -1.
     */
    public static float maxDisplayWidth = -1;
    public static float scopeSize = -1;

    public static ScreenScale instance;

    /**
     * A null context returns silently and leaves any earlier instance in place.
     */
    public static void initScale(Context context, float scale) {
        if(context == null)
            return;

        var result = new ScreenScale();
        var pixels_per_duration = 1.0f;

        if(scopeSize == -1 || maxDisplayWidth == -1)
            throw new IllegalStateException("There is no scope to initialize the display. Call InitMaxShowSize() in onCreate()");

        int soft_vir_space;
        // With a navigation bar, 50 dp are reserved off the usable width.
        if(DensityUtil.hasNavigationBar(context))
            soft_vir_space = DensityUtil.dpToPx(context, 50f);
        else
            soft_vir_space = 0;
        Log.i("MyData", "soft " + soft_vir_space);

        var aimed_display_width = maxDisplayWidth - soft_vir_space;
        var scope = scopeSize;

        float bounds;
        float pixels;

        // Scale 1 uses the smaller of scope and usable width for both sizes; otherwise the example
        // with usable width 1080 and scope 900 holds: scale 0.5 is below 0.833, giving pixels 1080
        // and bounds 540, while scale 2 gives bounds 900 and pixels 450.
        if(scale == 1)
        {
            bounds = pixels = aimed_display_width > scope ? scope : aimed_display_width;
        }
        else if(scale < (scope / aimed_display_width))
        {
            pixels = aimed_display_width;
            bounds = scale * pixels;
        }
        else
        {
            bounds = scope;
            pixels = bounds / scale;
        }

        // Example: pixels 1000 gives 1 pixel per layout unit.
        pixels_per_duration = pixels / 1000f;

        result.boundSize = bounds;
        result.pixelSize = pixels;
        result.pixelsPerLayoutUnit = pixels_per_duration;

        instance = result;
    }

    /**
     * Throws while initScale has never stored an instance.
     */
    public static ScreenScale getInstance() {
        if(instance == null)
            throw new NullPointerException("No call to CreateSingleton()");

        return instance;
    }

    /**
     * Speed is taken per 1000 units of duration: speed 500 over duration 2 gives 500 / 1000 * 2 =
     * 1.
     */
    public static float distanceFor(float duration, float speed) {
        var velocityUnit = 1000.0F;
        var distanceU = velocityUnit;
        var distance = speed / distanceU * duration;
        return distance;
    }

    public float pixelsPerLayoutUnit; //pixels per layout unit; a layout side is 1000 units
    public float pixelSize; //屏幕像素大小
    /**
     * Bound size chosen by initScale; it never exceeds scopeSize when scale is at least 1.
     */
    public float boundSize;
}
