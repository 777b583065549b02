/*
 * Stand-in for DeepAR's CameraResolutionPreset (ai.deepar.ar, not served): a camera frame size,
 * width being the long side.
 */
package ai.deepar.ar;

public enum CameraResolutionPreset {
    P1920x1080(1920, 1080);

    private final int width;
    private final int height;

    CameraResolutionPreset(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
