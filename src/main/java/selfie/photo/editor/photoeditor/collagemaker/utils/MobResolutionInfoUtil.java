/*
 * Converts between dp and pixels using the display density and reports screen size in either unit.
 * It also scales a view's layout params by separate horizontal and vertical factors. Finally it
 * detects whether the system reserves part of the screen. Every method is static and reads metrics
 * fresh from the given Context, so results follow the current configuration.
 */
package selfie.photo.editor.photoeditor.collagemaker.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

public class MobResolutionInfoUtil {
    /**
     * dp to px
     *
     * @param context context
     * @param dpValue dp
     * @return px
     */
    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel for positive input. For
        // example, 10 dp at density 2.75 gives 27.5 + 0.5, which truncates to 28, where plain
        // truncation would give 27. Negative input truncates toward zero instead.
        return (int) (dpValue * scale + 0.5f);
    }
    /**
     * px convert to dp
     *
     * @param context context
     * @param pxValue px
     * @return dp
     */
    public static int px2dp(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Same rounding in reverse: 100 px at density 3 is 33.33 + 0.5, which truncates to 33.
        return (int) (pxValue / scale + 0.5f);
    }
    /**
     * screen width, in dp
     *
     * @param context context
     * @return screen width, in dp
     */
    public static int screenWidthDp(Context context){
        // Going through px2dp rounds the size to whole dp. For example, 1080 px at density 2.625
        // is 411.4 + 0.5, giving 411.
        return px2dp(context, context.getResources().getDisplayMetrics().widthPixels);
    }
    /**
     * screen height, in dp
     *
     * @param context context
     * @return screen height, in dp
     */
    public static int screenHeightDp(Context context){
        return px2dp(context, context.getResources().getDisplayMetrics().heightPixels);
    }
    /**
     * screen density
     *
     * @param context context
     * @return screen density
     */
    public static float screenDensity(Context context){
        return context.getResources().getDisplayMetrics().density;
    }
    /**
     * screen width, in px
     *
     * @param context context
     * @return screen width, in px
     */
    public static int screenWidth(Context context){
        return context.getResources().getDisplayMetrics().widthPixels;
    }
    /**
     * screen height, in px
     *
     * @param context context
     * @return screen height, in px
     */
    public static int screenHeight(Context context){
        return context.getResources().getDisplayMetrics().heightPixels;
    }
    /**
     * Multiplies margins and size by _sw horizontally and _sh vertically, rounding each to the
     * nearest pixel. Only FrameLayout and RelativeLayout params are changed; any other kind, or
     * null, leaves the view untouched. The params object is edited in place without a layout
     * request, so the change shows on the next layout pass.
     */
    public static void resizeView(View view, float _sw, float _sh) {
        ViewGroup.LayoutParams _vl = view.getLayoutParams();
        if (_vl instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams _v = (FrameLayout.LayoutParams) _vl;
            _v.setMargins((int)(_v.leftMargin*_sw + 0.500000d), (int)(_v.topMargin*_sh + 0.500000d), (int)(_v.rightMargin*_sw + 0.500000d), (int)(_v.bottomMargin*_sh + 0.500000d));
            // Sizes are scaled only when non-negative, because MATCH_PARENT (-1) and WRAP_CONTENT
            // (-2) are flags rather than sizes. For example, a width of 200 with _sw 0.75 becomes
            // 150.5, which truncates to 150.
            if (_v.width >= 0)
                _v.width = (int)(_v.width*_sw + 0.500000d);
            if (_v.height >= 0)
                _v.height = (int)(_v.height*_sh + 0.500000d);
        }
        if (_vl instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams _v = (RelativeLayout.LayoutParams) _vl;
            _v.setMargins((int)(_v.leftMargin*_sw + 0.500000d), (int)(_v.topMargin*_sh + 0.500000d), (int)(_v.rightMargin*_sw + 0.500000d), (int)(_v.bottomMargin*_sh + 0.500000d));
            if (_v.width >= 0)
                _v.width = (int)(_v.width*_sw + 0.500000d);
            if (_v.height >= 0)
                _v.height = (int)(_v.height*_sh + 0.500000d);
        }
    }

    /**
     * Compares the full physical display from getRealMetrics with the area apps may use from
     * getMetrics. Any shortfall in either dimension counts as space held by system keys or bars,
     * so true means some screen area is reserved.
     */
    public static boolean HasSoftKeys(Context context){
        Display d = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics realDisplayMetrics = new DisplayMetrics();
        d.getRealMetrics(realDisplayMetrics);
        int realHeight = realDisplayMetrics.heightPixels;
        int realWidth = realDisplayMetrics.widthPixels;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        d.getMetrics(displayMetrics);
        int displayHeight = displayMetrics.heightPixels;
        int displayWidth = displayMetrics.widthPixels;
        return (realWidth - displayWidth) > 0 || (realHeight - displayHeight) > 0;
    }
}
