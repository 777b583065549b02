/*
 * An ImageView laid over another image that lets the user peek through it: while a finger is
 * down, a round hole is cut through this view's picture at the finger, so the image beneath shows
 * there; lifting the finger closes the hole.
 */
package selfie.photo.editor.photoeditor.collagemaker.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

public class PeekThroughImageView extends ImageView {
    private final Paint holePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float holeRadius;
    private float holeX;
    private float holeY;
    private boolean peeking;

    public PeekThroughImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        holePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        holeRadius = 60 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!peeking) {
            super.onDraw(canvas);
            return;
        }
        int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        super.onDraw(canvas);
        canvas.drawCircle(holeX, holeY, holeRadius, holePaint);
        canvas.restoreToCount(layer);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                peeking = true;
                holeX = event.getX();
                holeY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                peeking = false;
                break;
            default:
                break;
        }
        invalidate();
        return true;
    }
}
