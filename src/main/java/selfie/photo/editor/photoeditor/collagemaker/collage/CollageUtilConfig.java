/*
 * Maps collage geometry from a logical 1000-unit scale to screen pixels and rescales sizes between
 * screen and output resolutions. Call InitMaxShowSize first with the display size. CreateSingleton
 * then fits a display area of the requested aspect ratio and derives the pixel scale, and
 * getSingleton hands back the most recently built instance. The static screen2out needs no
 * instance and converts screen coordinates to an export size.
 */
package selfie.photo.editor.photoeditor.collagemaker.collage;

import android.content.Context;
import android.graphics.RectF;
import android.util.Log;

import selfie.photo.editor.photoeditor.collagemaker.utils.MobResolutionInfoUtil;

public class CollageUtilConfig {

    /**
     * Logical height of the layout; screenScale is the displayed height divided by this value.
     */
    public static float LayoutSize = 1000;
    /**
     * The -1 values mark "not yet initialized", and the constructor refuses to run while either
     * one is still -1.
     */
    private static float MaxShowWidth = -1, MaxShowHeight = -1;
    public static final int TouchOffset = 36;

    private static CollageUtilConfig collageUtilConfig;
    /**
     * These start in logical units, and the constructor rewrites them through layout2screen.
     */
    private float layoutMinSize = 50f;
    //除图片外其他可触发的最小区域
    private float otherMinDistance = 72f;

    private float screenScale = 1.0f;
    private Context context;

    private float screenWidth, screenHeight;

    private static boolean isMinScreen;

    private CollageUtilConfig(Context context, float finalAspect) {
        this.context = context;

        if (MaxShowHeight == -1 || MaxShowWidth == -1) {
            throw new IllegalStateException("There is no scope to initialize the display. Call InitMaxShowSize() in onCreate()");
        }

        // This flag is static, so each new construction overwrites the value for every caller.
        if (MaxShowWidth <= 480) {
            isMinScreen = true;
        } else {
            isMinScreen = false;
        }

        // When the device has soft keys, 50dp is reserved for them and taken off the usable
        // height.
        int soft_keys = 0;

        if (MobResolutionInfoUtil.HasSoftKeys(context)) {
            soft_keys = MobResolutionInfoUtil.dp2px(context, 50);
        }

        Log.i("MyData", "soft " + soft_keys);

        float screenHeight = MaxShowHeight - soft_keys;
        float screenWidth = MaxShowWidth;

        // An aspect of 1 makes a square from the shorter side. For example, 1080x1800 becomes
        // 1080x1080.
        if (finalAspect == 1) {
            if (screenHeight > screenWidth) {
                screenHeight = screenWidth;
            } else {
                screenWidth = screenHeight;
            }
            this.screenWidth = screenWidth;
            this.screenHeight = screenHeight;
        } else {
            // Otherwise the rectangle is fitted inside the available area. With 1080x1800
            // available, the available ratio is 0.6. An aspect of 0.5 is narrower, so the height
            // stays 1800 and the width becomes 900. An aspect of 0.75 is wider, so the width stays
            // 1080 and the height becomes 1440.
            if (finalAspect < screenWidth / screenHeight) {
                this.screenHeight = screenHeight;
                this.screenWidth = screenHeight * finalAspect;
            } else {
                this.screenWidth = screenWidth;
                this.screenHeight = screenWidth / finalAspect;
            }
        }

        // With a height of 1440 the scale is 1.44, so 50 logical units map to 72 pixels.
        screenScale = this.screenHeight / LayoutSize;

        layoutMinSize = layout2screen(layoutMinSize);

        otherMinDistance = layout2screen(otherMinDistance);
    }

    public static CollageUtilConfig CreateSingleton(Context app, float aspect) {
        // A null context keeps the previous instance, which may still be null, and returns it
        // unchanged.
        if (app != null) {
            collageUtilConfig = new CollageUtilConfig(app, aspect);
        }
        return collageUtilConfig;
    }


    public static CollageUtilConfig getSingleton() {

        if (collageUtilConfig == null) {
            // Fails loudly instead of returning null, so a caller cannot use the config before
            // CreateSingleton has run.
            throw new NullPointerException("No call to CreateSingleton()");
        }
        return collageUtilConfig;
    }

    /**
     * 初始化最大显示的宽度大小
     */
    public static void InitMaxShowSize(int width, int height) {
        MaxShowWidth = width;
        MaxShowHeight = height;
    }

    /**
     * 逻辑尺寸转屏幕尺寸
     */
    public float layout2screen(float layoutSize) {
        return screenScale * layoutSize;
    }

    /**
     * 逻辑尺寸转屏幕尺寸
     *
     * @param layoutSize  要转换数值
     * @param displayMax 显示区域的最大值。
     */
    public float layout2screen(float layoutSize, float displayMax) {
        // Independent of screenScale. For example, 500 with displayMax 800 gives 500 × 0.8 = 400.
        float scale = displayMax / LayoutSize;
        return layoutSize * scale;
    }

    /**
     * 按比例换算尺寸
     *
     * @param screenSize 要转换数值
     * @param displayMax 目标区域的最大值。
     * @param densityMax 原区域的最大值。
     */
    public static float screen2out(float screenSize, float displayMax, float densityMax) {
        // Plain proportional rescale. For example, 300 on a 1080-wide screen exported to 2160
        // gives 600.
        float scale = displayMax / densityMax;
        return screenSize * scale;
    }

    public float scalingValue(float value, float scaling) {
        return (value * scaling);
    }

    /**
     * 按比例缩放矩形
     *
     * @param rect 要缩放的rect
     */
    public void scalingRectF(RectF rect, float scalingX, float scalingY) {
        // Changes the passed rect in place, scaling the x and y edges by separate factors.
        rect.left = scalingValue(rect.left, scalingX);
        rect.right = scalingValue(rect.right, scalingX);

        rect.top = scalingValue(rect.top, scalingY);
        rect.bottom = scalingValue(rect.bottom, scalingY);

    }

    public static boolean isMinScreen() {
        return isMinScreen;
    }


    public float getOtherMinDistance() {
        return otherMinDistance;
    }

    public float getLayoutMinSize() {
        return layoutMinSize;
    }

    public float getScreenWidth() {
        return screenWidth;
    }

    public float getScreenHeight() {
        return screenHeight;
    }
}
