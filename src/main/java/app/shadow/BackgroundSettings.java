package app.shadow;

/**
 * The "additional info" of a layout template as LayoutJsonParser reads it: whether the background
 * is a blurred copy of one of the photos (blurImgNumber counts from 1), whether the template has
 * an image background, whether cells cast a shadow, an optional mask image and the template's
 * height-to-width ratio (scale, 1.0 for a square).
 */
public final class BackgroundSettings {
    public boolean blurBg;
    public int blurImgNumber;
    public boolean isImageBg;
    public boolean isMaskImage;
    public boolean shadowSelected;
    public float scale = 1.0f;
    public String maskImageId = "";
}
