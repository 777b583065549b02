package zoom;

/**
 * Single taps on a ZoomImageView: notifyLayoutSelected once the tap is confirmed not to be a
 * double tap, notifyLayoutDeselected when the finger lifts.
 */
public interface TapListener {
    void notifyLayoutSelected();

    void notifyLayoutDeselected();
}
