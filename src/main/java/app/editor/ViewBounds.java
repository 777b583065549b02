/*
 * Static helpers for view geometry. Two of them build a RectF from a view's top-left position, in
 * window or screen coordinates, plus its measured width and height; the third detaches a global
 * layout listener.
 */
package app.editor;

import android.graphics.RectF;
import android.view.View;
import android.view.ViewTreeObserver;

public abstract class ViewBounds {
    public static RectF getWindowRect(View view) {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        // Example: a view at (10, 20) measured at 100 by 50 gives (10, 20, 110, 70). Measured size
        // is used, so the view must already have been measured.
        return new RectF((float) location[0], (float) location[1],
                (float) (view.getMeasuredWidth() + location[0]),
                (float) (view.getMeasuredHeight() + location[1]));
    }

    public static RectF getScreenRect(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // Same arithmetic, but the origin comes from getLocationOnScreen.
        return new RectF((float) location[0], (float) location[1],
                (float) (view.getMeasuredWidth() + location[0]),
                (float) (view.getMeasuredHeight() + location[1]));
    }

    public static void removeLayoutListener(View view, ViewTreeObserver.OnGlobalLayoutListener listener) {
        // Removes the listener from the observer the view returns at the time of this call.
        view.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
    }
}
