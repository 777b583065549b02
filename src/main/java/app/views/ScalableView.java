package app.views;

import android.content.Context;
import android.view.View;

/**
 * A view scaled by pinching: ScaleGestureHandler (mode 1) marks it as scaling and stores the
 * signed step of the latest pinch in scaleDelta.
 */
public class ScalableView extends View {
    public boolean scaling;
    public float scaleDelta;

    public ScalableView(Context context) {
        super(context);
    }
}
