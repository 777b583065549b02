/*
 * Builds font-icon drawables for the UI with the Iconics library, starting each from the
 * application instance returned by AppConfigg.getInstance(), so no Activity context is needed.
 * Every call creates a new IconicsDrawable and chains the glyph, tint, padding and size onto it.
 * The factories differ only in those presets, share no state, and their results can be used
 * independently.
 */
package selfie.photo.editor.photoeditor.collagemaker.helper;

import com.mikepenz.iconics.IconicsDrawable;
import com.mikepenz.iconics.typeface.IIcon;

import selfie.photo.editor.photoeditor.collagemaker.AppConfigg;
import selfie.photo.editor.photoeditor.collagemaker.R;

public class Icon {

    public static IconicsDrawable getIcon(IIcon icon) {
        return new IconicsDrawable(AppConfigg.getInstance())
                .icon(icon)
                .colorRes(R.color.grey600)
                .paddingDp(5)
                .sizeDp(32);
    }
    /**
     * colorListRes takes a color-list resource, so the tint can follow the state of the view
     * showing it, unlike the fixed tints in the other factories.
     */
    public static IconicsDrawable getToolIcon(IIcon icon) {
        return new IconicsDrawable(AppConfigg.getInstance())
                .icon(icon)
                .colorListRes(R.color.comonent_text_color)
                .paddingDp(7)
                .sizeDp(32);
    }

    /**
     * size is given in dp, while padding stays fixed at 3dp whatever size is passed.
     */
    public static IconicsDrawable setIconForCancelAndAccept(IIcon icon, int size) {
        return new IconicsDrawable(AppConfigg.getInstance())
                .icon(icon)
                .colorRes(R.color.grey_600)
                .paddingDp(3)
                .sizeDp(size);
    }

    public static IconicsDrawable getNormalIcon(IIcon icon) {
        return new IconicsDrawable(AppConfigg.getInstance())
                .icon(icon)
                .colorRes(R.color.grey600)
                .paddingDp(5)
                .sizeDp(20);
    }

    public static IconicsDrawable getIconwithSize(IIcon icon, int size) {
        return new IconicsDrawable(AppConfigg.getInstance())
                .icon(icon)
                .colorRes(R.color.white)
                .paddingDp(5)
                .sizeDp(size);
    }

    /**
     * color here is a color resource id passed to colorRes, not an ARGB value; getIconColorSize is
     * the variant that takes a resolved color int.
     */
    public static IconicsDrawable getIconWithColor(IIcon icon, int color) {
        return new IconicsDrawable(AppConfigg.getInstance())
                .icon(icon)
                .colorRes(color)
                .paddingDp(5)
                .sizeDp(25);
    }

    public static IconicsDrawable getIconWithColorSize(IIcon icon, int color, int size) {
        return new IconicsDrawable(AppConfigg.getInstance())
                .icon(icon)
                .colorRes(color)
                .paddingDp(5)
                .sizeDp(size);
    }

    /**
     * Unlike getIconWithColorSize, color goes to color(), so callers pass a resolved ARGB int
     * rather than a resource id; padding is also wider, at 8dp.
     */
    public static IconicsDrawable getIconColorSize(IIcon icon, int color, int size) {
        return new IconicsDrawable(AppConfigg.getInstance())
                .icon(icon)
                .color(color)
                .paddingDp(8)
                .sizeDp(size);
    }

    /**
     * No padding is set, so the library default applies around this 15dp icon.
     */
    public static IconicsDrawable getIcons(IIcon icon) {
        return new IconicsDrawable(AppConfigg.getInstance())
                .icon(icon).colorRes(R.color.grey600)
                .sizeDp(15);
    }

    /**
     * color is a resolved color int used for the background, while the glyph is always white; the
     * 50dp corner radius is larger than half of the 40dp size.
     */
    public static IconicsDrawable getIconWithWhiteColor(IIcon icon, int color) {
        return new IconicsDrawable(AppConfigg.getInstance())
                .icon(icon)
                .roundedCornersDp(50)
                .backgroundColor(color)
                .colorRes(R.color.white)
                .paddingDp(10)
                .sizeDp(40);
    }

    /**
     * Gives the same white-glyph-on-colour badge as getIconWithWhiteColor, but smaller, at 24dp
     * with 7dp padding.
     */
    public static IconicsDrawable setNormalIconWithCicle(IIcon icon, int color) {
        return new IconicsDrawable(AppConfigg.getInstance())
                .icon(icon)
                .roundedCornersDp(50)
                .backgroundColor(color)
                .colorRes(R.color.white)
                .paddingDp(7).backgroundColorRes(color)
                .sizeDp(24);
    }

    /**
     * Only the glyph and a white background are set, so tint, padding and size come from the
     * library defaults or from further chaining by the caller.
     */
    public static IconicsDrawable Icons(IIcon icon) {
        return new IconicsDrawable(AppConfigg.getInstance())
                .icon(icon)
                .backgroundColorRes(R.color.white);
    }
}
