package shape;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Paint;

/**
 * How far a cell's shadow reaches past each side of the cell (in pixels), its colour and its blur;
 * init sets them from the screen density. apply puts colour and blur on a paint.
 */
public final class ShadowPainter {
    public float shadowLeft;
    public float shadowTop;
    public float shadowRight;
    public float shadowBottom;
    public float blurRadius;
    public int shadowColor = 0x66000000;

    public void init(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        shadowLeft = 1.0f * density;
        shadowTop = 1.0f * density;
        shadowRight = 3.0f * density;
        shadowBottom = 4.0f * density;
        blurRadius = 4.0f * density;
    }

    public void apply(Paint paint) {
        paint.setColor(shadowColor);
        paint.setMaskFilter(blurRadius > 0 ? new BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.NORMAL) : null);
    }
}
