package app.overlay;

import android.graphics.RectF;

import java.util.ArrayList;

/**
 * Shared state of a crop image: the smallest allowed scale and how far above it a pinch may go,
 * the image's current bounds in view coordinates, and the listeners told when they change.
 */
public class CropState {
    public float minScale;
    public float scaleRange;
    public RectF bounds;
    public final ArrayList<CropListener> listeners = new ArrayList<>();
}
