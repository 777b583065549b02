/*
 * Per-cell settings of a template shape (an "r_shape" entry): which image it shows (1-based,
 * -1 for the next one), flips, a circular or mask-image drawing, and for path-masked cells the
 * mask type ("shape", "special_shape" or a line cell), its SVG data, the names of its bounding
 * lines, the line-change handlers and the padding orientation of each line. Setters return this
 * so they can be chained.
 */
package selfie.photo.editor.photoeditor.collagemaker.collage.create;

import org.json.JSONArray;

public class ImageInfo {
    private int imageOrder = -1;
    private boolean flipHorizontal;
    private boolean flipVertical;
    private boolean circular;
    private boolean isMaskLayout;
    private String maskPath;
    private boolean pathMaskFlag;
    private String pathMaskType;
    private String pathMaskData;
    private String lineOrder;
    private JSONArray changeLinesJSON;
    private JSONArray paddingOrientationJSON;

    public int getImageOrder() {
        return imageOrder;
    }

    public ImageInfo setImageOrder(int imageOrder) {
        this.imageOrder = imageOrder;
        return this;
    }

    public boolean isFlipHorizontal() {
        return flipHorizontal;
    }

    public ImageInfo setFlipHorizontal(boolean flipHorizontal) {
        this.flipHorizontal = flipHorizontal;
        return this;
    }

    public boolean isFlipVertical() {
        return flipVertical;
    }

    public ImageInfo setFlipVertical(boolean flipVertical) {
        this.flipVertical = flipVertical;
        return this;
    }

    public boolean isCircular() {
        return circular;
    }

    public ImageInfo setCircular(boolean circular) {
        this.circular = circular;
        return this;
    }

    public boolean isMaskLayout() {
        return isMaskLayout;
    }

    public ImageInfo setIsMaskLayout(boolean isMaskLayout) {
        this.isMaskLayout = isMaskLayout;
        return this;
    }

    public String getMaskPath() {
        return maskPath;
    }

    public ImageInfo setMaskPath(String maskPath) {
        this.maskPath = maskPath;
        return this;
    }

    public boolean isPathMaskFlag() {
        return pathMaskFlag;
    }

    public ImageInfo setPathMaskFlag(boolean pathMaskFlag) {
        this.pathMaskFlag = pathMaskFlag;
        return this;
    }

    public String getPathMaskType() {
        return pathMaskType;
    }

    public ImageInfo setPathMaskType(String pathMaskType) {
        this.pathMaskType = pathMaskType;
        return this;
    }

    public String getPathMaskData() {
        return pathMaskData;
    }

    public ImageInfo setPathMaskData(String pathMaskData) {
        this.pathMaskData = pathMaskData;
        return this;
    }

    public String getLineOrder() {
        return lineOrder;
    }

    public ImageInfo setLineOrder(String lineOrder) {
        this.lineOrder = lineOrder;
        return this;
    }

    public JSONArray getChangeLinesJSON() {
        return changeLinesJSON;
    }

    public ImageInfo setChangeLinesJSON(JSONArray changeLinesJSON) {
        this.changeLinesJSON = changeLinesJSON;
        return this;
    }

    public JSONArray getPaddingOrientationJSON() {
        return paddingOrientationJSON;
    }

    public ImageInfo setPaddingOrientationJSON(JSONArray paddingOrientationJSON) {
        this.paddingOrientationJSON = paddingOrientationJSON;
        return this;
    }
}
