/*
 * Touch states; ScaleGestureHandler sets ZOOM on pinch start and NONE at its end.
 */
package app.touch;

public enum TouchMode {
    NONE, DRAG, ZOOM, FLING, ANIMATE_ZOOM;
}
