/*
 * A horizontal seek bar running from -50 to 50 whose start point, 0, sits in the middle: the
 * track is filled from the start point to the thumb, so a value below 0 fills to the left. A drag
 * moves the thumb and reports the new value to the listener; setProgress moves it without
 * reporting.
 */
package selfie.photo.editor.photoeditor.collagemaker.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Every drag and setProgress keeps value within MIN..MAX, so valueToX never places the thumb
 * outside the track; the fill always runs between the START point and the thumb.
 */
public class StartPointSeekBar extends View {
    private static final double MIN = -50;
    private static final double MAX = 50;
    private static final double START = 0;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float thumbRadius;
    private final float trackHeight;
    /**
     * Starts at the start point, so an untouched bar draws no fill and sits at 0.
     */
    private double value = START;
    private OnSeekBarChangeListener listener;

    public interface OnSeekBarChangeListener {
        void onOnSeekBarValueChange(StartPointSeekBar bar, double value);
    }

    /**
     * Receives only the new value.
     */
    public interface OnSliderChangeListener {
        void onSliderChanged(double progress);
    }

    public StartPointSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        thumbRadius = 10 * density;
        trackHeight = 2 * density;
        trackPaint.setColor(Color.GRAY);
        fillPaint.setColor(Color.WHITE);
        thumbPaint.setColor(Color.WHITE);
    }

    public void setOnSeekBarChangeListener(OnSeekBarChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Both overloads write the same field, so setting one listener replaces whatever either
     * overload set before; this one drops the bar argument and passes on only the value.
     */
    public void setOnSeekBarChangeListener(final OnSliderChangeListener listener) {
        this.listener = (bar, value) -> listener.onSliderChanged(value);
    }

    /**
     * Values outside -50..50 are held at the nearer end.
     */
    public void setProgress(double value) {
        this.value = Math.max(MIN, Math.min(MAX, value));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Tall enough for the thumb's full diameter plus vertical padding, resolved against the
        // parent's height spec; the width takes the default size.
        int height = resolveSize((int) (thumbRadius * 2) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    /**
     * Inset by the thumb radius so that a thumb at either end stays inside the padding.
     */
    private float left() {
        return getPaddingLeft() + thumbRadius;
    }

    private float right() {
        return getWidth() - getPaddingRight() - thumbRadius;
    }

    private float valueToX(double v) {
        // Linear map from value to x. Example: width 220, no padding, thumb radius 10 gives left
        // 10 and right 210, so value 0 maps to 10 + 50/100 × 200 = 110 and -50 maps to 10.
        return (float) (left() + (v - MIN) / (MAX - MIN) * (right() - left()));
    }

    private double xToValue(float x) {
        // The fraction is clamped to 0..1, so a drag past either end holds at -50 or 50. Example
        // with the track above: x 60 gives (60 - 10) / 200 = 0.25, so -50 + 0.25 × 100 = -25.
        double fraction = (x - left()) / (right() - left());
        return MIN + Math.max(0, Math.min(1, fraction)) * (MAX - MIN);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getHeight() / 2f;
        canvas.drawRect(left(), cy - trackHeight / 2, right(), cy + trackHeight / 2, trackPaint);
        float startX = valueToX(START);
        float thumbX = valueToX(value);
        // Min and max order the two ends, so a negative value fills leftward from the start point;
        // the fill is twice as tall as the grey track.
        canvas.drawRect(Math.min(startX, thumbX), cy - trackHeight, Math.max(startX, thumbX), cy + trackHeight, fillPaint);
        // A dot marks the start point even when value is 0 and the fill has no width.
        canvas.drawCircle(startX, cy, trackHeight * 2, fillPaint);
        canvas.drawCircle(thumbX, cy, thumbRadius, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled bar declines the event, so it can go to other views.
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Stops the parent from taking the drag over, then falls through so the touch-down
                // point also sets the value and is reported.
                getParent().requestDisallowInterceptTouchEvent(true);
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                value = xToValue(event.getX());
                invalidate();
                if (listener != null) {
                    listener.onOnSeekBarValueChange(this, value);
                }
                return true;
            // Other actions, such as a cancel, are consumed without changing the value.
            default:
                return true;
        }
    }
}
