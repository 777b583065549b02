/*
 * Immutable integer width and height pair; the shared NO_SIZE constant holds -1 for both
 * dimensions.
 */
package selfie.photo.editor.photoeditor.collagemaker.crop;

public final class CropSize {
    public static final CropSize NO_SIZE = new CropSize(-1, -1);
    public final int width;
    public final int height;

    public CropSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
