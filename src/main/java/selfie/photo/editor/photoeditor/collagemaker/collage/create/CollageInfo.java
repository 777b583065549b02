/*
 * Collage-wide settings of a template ("additional info" in its JSON): blurred background and
 * which image (1-based) it is blurred from, circular cells, an image background and its name, a
 * mask image and its path, shadow, overlapping cells, and the width-to-height ratio. Setters
 * return this so they can be chained.
 */
package selfie.photo.editor.photoeditor.collagemaker.collage.create;

/**
 * A plain holder with no checks: each setter stores the value as given and returns this. Nothing
 * ties a flag to its companion field, so imageBgName or maskImagePath may be set while
 * isImageBackground or isMaskImage stays false. Readers should check both.
 */
public class CollageInfo {
    private boolean blurBackground;
    /**
     * Stays 0 when no image number is set; nothing here checks that it names an existing image.
     */
    private int blurImageNumber;
    private boolean circular;
    private boolean isImageBackground;
    /**
     * Null until set, as is maskImagePath.
     */
    private String imageBgName;
    private boolean isMaskImage;
    private String maskImagePath;
    private boolean shadowSelected;
    private boolean isoverlap;
    /**
     * Defaults to 1.0, width equal to height, when no ratio is given. A value of 0.75 would make
     * the width three quarters of the height.
     */
    private float scaleWH = 1.0f;

    public boolean isBlurBackground() {
        return blurBackground;
    }

    public CollageInfo setBlurBackground(boolean blurBackground) {
        this.blurBackground = blurBackground;
        return this;
    }

    public int getBlurImageNumber() {
        return blurImageNumber;
    }

    public CollageInfo setBlurImageNumber(int blurImageNumber) {
        this.blurImageNumber = blurImageNumber;
        return this;
    }

    public boolean isCircular() {
        return circular;
    }

    public CollageInfo setCircular(boolean circular) {
        this.circular = circular;
        return this;
    }

    public boolean isImageBackground() {
        return isImageBackground;
    }

    public CollageInfo setIsImageBackground(boolean isImageBackground) {
        this.isImageBackground = isImageBackground;
        return this;
    }

    public String getImageBgName() {
        return imageBgName;
    }

    public CollageInfo setImageBgName(String imageBgName) {
        this.imageBgName = imageBgName;
        return this;
    }

    public boolean isMaskImage() {
        return isMaskImage;
    }

    public CollageInfo setIsMaskImage(boolean isMaskImage) {
        this.isMaskImage = isMaskImage;
        return this;
    }

    public String getMaskImagePath() {
        return maskImagePath;
    }

    public CollageInfo setMaskImagePath(String maskImagePath) {
        this.maskImagePath = maskImagePath;
        return this;
    }

    public boolean isShadowSelected() {
        return shadowSelected;
    }

    public CollageInfo setShadowSelected(boolean shadowSelected) {
        this.shadowSelected = shadowSelected;
        return this;
    }

    public boolean isIsoverlap() {
        return isoverlap;
    }

    public CollageInfo setIsoverlap(boolean isoverlap) {
        this.isoverlap = isoverlap;
        return this;
    }

    public float getScaleWH() {
        return scaleWH;
    }

    public CollageInfo setScaleWH(float scaleWH) {
        this.scaleWH = scaleWH;
        return this;
    }
}
