/*
 * Crop frame settings that a dragged corner (CropPoint) reads: limits holds the smallest width and
 * height, in px, that the frame may shrink to.
 */
package selfie.photo.editor.photoeditor.collagemaker.crop;

public final class CropOverlay {
    public final Limits limits;

    public CropOverlay(int minWidth, int minHeight) {
        this.limits = new Limits(minWidth, minHeight);
    }

    public static final class Limits {
        public final int minWidth;
        public final int minHeight;

        public Limits(int minWidth, int minHeight) {
            this.minWidth = minWidth;
            this.minHeight = minHeight;
        }
    }
}
