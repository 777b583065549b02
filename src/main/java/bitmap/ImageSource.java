package bitmap;

/**
 * Marks a drawable that shows one whole bitmap, so the collage cells can reach that bitmap.
 */
public interface ImageSource {
}
