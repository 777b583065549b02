package app.overlay;

/**
 * Told after the image of a CropImageView has moved or been scaled, once CropState.bounds holds
 * the new bounds.
 */
public interface CropListener {
    void onCropChanged();
}
