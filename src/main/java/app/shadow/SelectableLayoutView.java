/*
 * A view that outlines the currently selected collage cell. setLocationRect records the cell
 * bounds and grows them by paddingLayout into layoutRect, which applyLayoutParams turns into
 * RelativeLayout margins and size. setSelectedImageLayout and setPaddingLayout rebuild layoutRect
 * from the same locationRect. onDraw strokes either the selected cell's own path, when the cell is
 * a ScaleLayout, or a rectangle inset by half the stroke width. paint is never assigned here and
 * must be set before drawing; locationRect must be set before any method that rebuilds layoutRect.
 */
package app.shadow;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.util.Iterator;

import app.layout.curve.CollageImageView;
import app.layout.curve.LayoutEventListener;
import app.layout.curve.ScaleLayout;
import helper.IteratorHelper;

public final class SelectableLayoutView extends View implements LayoutEventListener {

    public Paint          paint;
    /**
     * Bounds of the selected cell in parent coordinates, copied in setLocationRect so later
     * changes to the caller's rectangle do not move this view.
     */
    public RectF          locationRect;
    /**
     * locationRect adjusted by padding; its size becomes the view's size and its left and top
     * become the margins.
     */
    public RectF          layoutRect;
    public float          paddingLayout;
    public int            strokeWidth;
    public CollageImageView    selectedImageLayout;
    public ViewGroup buttonFather;


    @Override
    public String getName() {
        return null;
    }

    public void setName(String name) {
    }

    @Override
    public final void onLayoutTapped(LayoutEventListener layoutView) {
    }

    @Override
    public final void onLayoutDragStart(LayoutEventListener layoutView) {
    }

    @Override
    public final void onLayoutDragMove(LayoutEventListener layoutView) {
    }

    @Override
    public final void onLayoutDragEnd(LayoutEventListener layoutView) {
    }

    public final void applyLayoutParams() {
        // The size given to the constructor is truncated; the width and height set below overwrite
        // it with values rounded to the nearest pixel, for example 10.6 becomes 11.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) this.layoutRect.width(), (int) this.layoutRect.height());
        params.leftMargin = (int) (this.layoutRect.left + 0.5f);
        params.topMargin = (int) (this.layoutRect.top + 0.5f);
        params.width = (int) (this.layoutRect.width() + 0.5f);
        params.height = (int) (this.layoutRect.height() + 0.5f);
        setLayoutParams(params);
    }

    public void setCollageViewer(CollageData viewer) {
    }

    public CollageImageView getSelectedImageLayout() {
        return this.selectedImageLayout;
    }


    public void setSelectedImageLayout(CollageImageView selectedImageLayout) {
        this.selectedImageLayout = selectedImageLayout;
        // A fresh rectangle equal to locationRect, with no padding applied even if paddingLayout
        // is non-zero.
        this.layoutRect = new RectF();
        this.layoutRect.left = this.locationRect.left;
        this.layoutRect.right = this.locationRect.right;
        this.layoutRect.top = this.locationRect.top;
        this.layoutRect.bottom = this.locationRect.bottom;
        applyLayoutParams();
        requestLayout();
    }

    public void setBtnFather(ViewGroup buttonFather) {
        this.buttonFather = buttonFather;
        this.buttonFather.addView(null);

        this.buttonFather.addView(null);

        this.buttonFather.addView(null);

        this.buttonFather.addView(null);

    }

    public void setShowButton(CollageData viewer) {
        Iterator iterator = viewer.buttonItems.iterator();
        if (iterator.hasNext()) {
            throw IteratorHelper.nextCastError(iterator);
        }
        Iterator iterator2 = viewer.extraButtonItems.iterator();
        if (!iterator2.hasNext()) {
            throw null;
        }
        throw IteratorHelper.nextCastError(iterator2);
    }


    /**
     * Shrinks layoutRect inward by padding, the opposite direction from setLocationRect, which
     * grows it outward; for example locationRect (0, 0, 100, 100) with padding 5 gives (5, 5, 95,
     * 95) here but (-5, -5, 105, 105) there.
     */
    public void setPaddingLayout(float padding) {
        this.paddingLayout = padding;
        this.layoutRect.left = this.locationRect.left + padding;
        this.layoutRect.right = this.locationRect.right - padding;
        this.layoutRect.top = this.locationRect.top + padding;
        this.layoutRect.bottom = this.locationRect.bottom - padding;
        // Edits the current LayoutParams object in place, so the view must already hold
        // RelativeLayout params, as applyLayoutParams installs.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
        RectF rectf = this.layoutRect;
        layoutParams.leftMargin = (int) (rectf.left + 0.5f);
        layoutParams.topMargin = (int) (rectf.top + 0.5f);
        layoutParams.width = (int) (rectf.width() + 0.5f);
        layoutParams.height = (int) (this.layoutRect.height() + 0.5f);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
    }

    @Override
    public void setLocationRect(RectF locationRect) {
        this.locationRect = new RectF(locationRect);
        layoutRect = new RectF();
        this.layoutRect.left = this.locationRect.left - this.paddingLayout;
        this.layoutRect.right = this.locationRect.right + this.paddingLayout;
        this.layoutRect.top = this.locationRect.top - this.paddingLayout;
        this.layoutRect.bottom = this.locationRect.bottom + this.paddingLayout;
        applyLayoutParams();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // A ScaleLayout cell supplies its own outline path, which is stroked instead of a
        // rectangle.
        if (this.selectedImageLayout instanceof ScaleLayout) {
            setLayerType(LAYER_TYPE_SOFTWARE, null);
            this.paint.setStyle(Paint.Style.STROKE);
            ScaleLayout layout = (ScaleLayout) this.selectedImageLayout;
            Path path = new Path();
            path.addPath(layout.getPath());
            Matrix matrix = new Matrix();
            // Scales the path so the stroke stays inside the cell: with width 200 and strokeWidth
            // 4 the factor is 196/200, so a path spanning 0 to 200 spans 0 to 196, then 2 to 198
            // after the shift below, leaving 2 pixels of stroke on each side.
            matrix.setScale((this.locationRect.width() - ((float) this.strokeWidth)) / this.locationRect.width(), (this.locationRect.height() - ((float) this.strokeWidth)) / this.locationRect.height());
            // strokeWidth / 2 is integer division, so an odd width of 5 shifts by 2.
            matrix.postTranslate((float) (this.strokeWidth / 2), (float) (this.strokeWidth / 2));
            path.transform(matrix);
            canvas.drawPath(path, this.paint);
            return;
        }
        if (this.locationRect != null) {
            // The rectangle is inset by half the stroke width from layoutRect's size, so the
            // centred stroke is not cut off by the view bounds.
            canvas.drawRect(new RectF((float) (this.strokeWidth / 2), (float) (this.strokeWidth / 2), this.layoutRect.width() - ((float) (this.strokeWidth / 2)), this.layoutRect.height() - ((float) (this.strokeWidth / 2))), this.paint);
        }
    }

    public SelectableLayoutView(Context context) {
        super(context);
    }
}
