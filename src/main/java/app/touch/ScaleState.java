/*
 * Plain mutable holder for an ImageView scale type and three scale limits.
 */
package app.touch;

import android.widget.ImageView;

public final class ScaleState {
    public ImageView.ScaleType scaleType;
    public float       minScale;
    public float       maxScale;
    public float       superMaxScale;
}
