package zoom;

/**
 * How ZoomImageView fits its picture before the user's pan and zoom: NONE fills the view (the
 * picture covers it, cropping the longer side), FIT_TO_SCREEN fits it inside, FIT_IF_BIGGER fits it
 * only when it is larger than the view.
 */
public enum DragView {
    NONE, FIT_TO_SCREEN, FIT_IF_BIGGER
}
