/*
 * Draws a rectangle with the proportions of a CropSize, centred above its "width:height" label,
 * with a border whose color follows selection. setAspectRatio and onSizeChanged both rebuild
 * previewRect through updatePreviewRect, but only once a ratio and a non-zero size both exist,
 * whichever arrives last. onDraw draws nothing until previewRect has been built.
 */
package selfie.photo.editor.photoeditor.collagemaker.view;

import app.imaging.DensityUtil;

import selfie.photo.editor.photoeditor.collagemaker.R;
import selfie.photo.editor.photoeditor.collagemaker.crop.CropSize;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;

import java.util.Locale;

public class AspectRatioPreviewView extends View {

    /**
     * updatePreviewRect and onDraw reuse this for text measurement.
     */
    public final Rect textBounds = new Rect();
    public CropSize ratio;
    public RectF previewRect;
    public boolean selected;

    public final Paint borderPaint;
    public final int selectedColor;
    public final int defaultColor;

    public final Paint textPaint;

    public AspectRatioPreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);

        Context viewContext = getContext();
        selectedColor = ContextCompat.getColor(viewContext, R.color.crop_ic_selected_stroke);
        defaultColor = ContextCompat.getColor(viewContext, R.color.crop_ic_default_stroke);
        int textColor = ContextCompat.getColor(viewContext, R.color.crop_ic_default_text);

        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setColor(defaultColor);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(DensityUtil.dpToPx(getContext(),2));

        DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, displayMetrics));
        textPaint.setColor(textColor);
    }

    private String getAspectRatioString() {
        if( this.ratio == null ) {
            return "";
        }

        // Locale.US keeps the digits ASCII whatever the device locale is.
        return String.format(Locale.US, "%d:%d", this.ratio.width, this.ratio.height);
    }

    public CropSize getRatio() {
        return ratio;
    }

    @Override
    public final boolean isSelected() {
        return selected;
    }

    public final void updatePreviewRect() {
        final String text = getAspectRatioString();
        textPaint.getTextBounds(text, 0, text.length(), textBounds);
        // The label's height times 1.2 is reserved at the bottom, and the rectangle is centred in
        // the area that remains.
        RectF textWrapper = new RectF(0, 0, getWidth() , getHeight() - (float)textBounds.height()*1.2f);
        // ratio.height must be non-zero; float division throws no exception but gives an infinite
        // or NaN scale.
        float currentWidthScale = (float)this.ratio.width/(float)this.ratio.height;
        float sizeOfDisplay = 0.5f;

        float bottom;
        float left;
        float top;
        // left and bottom first hold the half-width and the half-height, at 0.4 of the limiting
        // side. For example, a 200 by 200 view with a 20 px label and ratio 3:4 gives an area of
        // 200 by 176, a half-height of 70.4 and a half-width of 52.8, so the rect is 47.2, 17.6,
        // 152.8, 158.4.
        if(ratio.height>=ratio.width){
            // A square sizes from the width when the area is narrower than it is tall, so it does
            // not overflow sideways; taller ratios use the height.
            if (ratio.width == ratio.height && textWrapper.width() < textWrapper.height()) {
                left = sizeOfDisplay * (textWrapper.width() * 0.8f);
                bottom = left / currentWidthScale;
            }else{
                bottom = sizeOfDisplay * (textWrapper.height() * 0.8f);
                left = bottom * currentWidthScale;
            }

        }else {
            left = sizeOfDisplay * (textWrapper.width() * 0.8f);
            bottom = left / currentWidthScale;
        }


        // The half-extents become edges around the area's centre; top is computed before bottom is
        // overwritten.
        top = textWrapper.centerY() - bottom;
        bottom += textWrapper.centerY();


        float right = textWrapper.centerX() + left;
        left = textWrapper.centerX() - left;
        this.previewRect = new RectF(left, top, right, bottom);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        if( this.previewRect != null ) {
            canvas.drawRect(this.previewRect,borderPaint);
            final String text = getAspectRatioString();
            textPaint.getTextBounds(text, 0, text.length(), textBounds);
            // The label is centred under the rectangle, with its lowest pixel on the view's bottom
            // edge.
            canvas.drawText(text, this.previewRect.centerX() - textBounds.exactCenterX(), getHeight() - textBounds.bottom, textPaint);
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        if( this.ratio != null ) {
            updatePreviewRect();
        }
    }

    public void setAspectRatio(CropSize ratio) {
        this.ratio = ratio;
        // Before the first layout the size is zero, so onSizeChanged builds the rectangle later
        // instead.
        if( getWidth() != 0 && getHeight() != 0 ) {
            updatePreviewRect();
        }
        invalidate();
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
        this.borderPaint.setColor(selected ? selectedColor : defaultColor);
        invalidate();
    }
}
