/*
 * Displays one zoomable, pannable image cell of a collage and relays its gestures outward. Drag
 * and tap callbacks are passed on to layoutListener, while selection changes go to
 * selectedLayoutListener. setLocationRect places the view in its parent by turning a location
 * rectangle, inset by the padding, into RelativeLayout margins and size. Touch hit-testing uses
 * the same rectangle, or an SVG clip path when the overlay is one. Touch handling reads
 * collageViewer and locationRect, so setCollageViewer and setLocationRect must run before the
 * first touch. The shared idle flag on the collage data is written under that object's lock.
 */
package app.layout.curve;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.Region;
import android.net.Uri;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import app.drawable.OverlayLayer;

import app.drawable.SvgPathMask;

import app.shadow.CollageData;

import app.shadow.ImageInfo;

import app.shadow.PathMaskLayer;

import bitmap.BitmapDrawableWrapper;

import zoom.DragView;

import zoom.TapListener;

import zoom.ZoomImageView;

import selfie.photo.editor.photoeditor.collagemaker.filter.gpu.GPUFilterType;

public class CollageImageView extends ZoomImageView implements LayoutEventListener, TapListener {
    /**
     * Current bitmap; loadBitmap replaces it without recycling, while setmBitmap recycles the one
     * it replaces.
     */
    public Bitmap bitmap;
    /**
     * Shared collage state whose idle flag is cleared while this cell is dragged and set on
     * release or long press, always while holding this object's lock.
     */
    public CollageData collageViewer;
    public ImageInfo imageInfo;
    public int imageSize;
    /**
     * When non-null, onDraw hands all drawing to it; an SvgPathMask here also switches hit-testing
     * to its clip path, and a PathMaskLayer turns padding into stroke width.
     */
    public OverlayLayer layoutDraw;
    /**
     * Receives forwarded drag and tap events and each new location rectangle.
     */
    public LayoutEventListener layoutListener;
    /**
     * locationRect inset by paddingLayout on all four sides; it drives the view's margins and
     * size.
     */
    public RectF layoutRect;
    /**
     * When set, onDraw dims the image with translucent black.
     */
    public boolean isAvoid;
    /**
     * When set, onDraw paints maskColor over the whole view after any dim.
     */
    public boolean isMaskColor;
    public int maskColor;
    public float paddingLayout;
    public Uri oriImageUri;
    public String name;
    /**
     * Counter checked on long press: values above 1 are reset to 0 and that press is ignored.
     */
    public int point;
    /**
     * Enables unclamped panning and a 0.1 minimum scale instead of 1.0.
     */
    public boolean freeMove;
    public GPUFilterType gpuFilterType;
    public GPUFilterType fxGpuFilterType;

    public SelectionListener selectedLayoutListener;
    /**
     * Cell bounds in parent coordinates; touch points are shifted by its left and top before being
     * tested against it.
     */
    public RectF locationRect;
    /**
     * First rectangle ever passed to setLocationRect; later calls leave it unchanged.
     */
    public RectF originalRect;

    public CollageImageView(Context context) {
        super(context);
        freeMove = false;
        gpuFilterType = GPUFilterType.NOFILTER;
        fxGpuFilterType= GPUFilterType.NOFILTER;
        isAvoid = false;
        name = null;
        point = 0;
        // A long press hands this cell's image to a floating copy; the view also registers itself
        // as its own single-tap listener.
        setOnLongClickListener(new CollageLongClickListener(this));
        setSingleTapListener(this);
    }

    @Override
    public final void notifyLayoutSelected() {
        if (selectedLayoutListener != null) {
            selectedLayoutListener.onLayoutChanged(this);
        }
    }

    @Override
    public final void onLayoutDragStart(LayoutEventListener layout) {
        if (layoutListener != null) {
            layoutListener.onLayoutDragStart(layout);
        }
    }

    @Override
    public final void onLayoutDragMove(LayoutEventListener layout) {
        if (layoutListener != null) {
            layoutListener.onLayoutDragMove(layout);
        }
    }

    @Override
    public final void onLayoutDragEnd(LayoutEventListener layout) {
        if (layoutListener != null) {
            layoutListener.onLayoutDragEnd(layout);
        }
    }

    @Override
    public final void notifyLayoutDeselected() {
        if (selectedLayoutListener != null) {
            selectedLayoutListener.onDeselected();
        }
    }

    @Override
    public final void onLayoutTapped(LayoutEventListener layout) {
        if(layoutListener != null){
            layoutListener.onLayoutTapped(layout);
        }
    }

    /**
     * Pans the image; unless free movement is on, the offset is clamped so the
     * bitmap keeps covering the view.
     */
    @Override
    public final void panBy(double translateX, double translateY) {
        // Free mode translates by the full offset, even if the bitmap leaves the view.
        if (freeMove) {
            scrollRect.set((float) translateX, (float) translateY, 0.0f, 0.0f);
            postTranslate(scrollRect.left, scrollRect.top);
        } else {
            RectF bitmapRect = getBitmapRect();
            // scrollRect only carries the requested offset: left holds dx and top holds dy.
            scrollRect.set((float) translateX, (float) translateY, 0.0f, 0.0f);
            if (bitmapRect != null) {
                // A bitmap that already fits vertically is not moved vertically.
                if (bitmapRect.top >= 0.0f && bitmapRect.bottom <= viewHeight) {
                    scrollRect.top = 0.0f;
                }
                if (bitmapRect.left >= 0.0f && bitmapRect.right <= viewWidth) {
                    scrollRect.left = 0.0f;
                }
                // Moving down would bring the top edge to 0 or below while the bottom still
                // overflows, so the offset is cut to land the top on 0; e.g. top -30, bottom 600
                // in a 500-high view with dy 50 gives dy 30.
                if (bitmapRect.top + scrollRect.top >= 0.0f
                        && bitmapRect.bottom > viewHeight) {
                    scrollRect.top = (int) (0.0f - bitmapRect.top);
                }
                // Moving up would lift the bottom edge to the view's bottom while the top
                // overflows, so the offset stops it at viewHeight; e.g. bottom 600 and dy -150 in
                // a 500-high view gives dy -100. The int casts drop fractions.
                if (bitmapRect.bottom + scrollRect.top <= viewHeight
                        && bitmapRect.top < 0.0f) {
                    scrollRect.top = (int) (viewHeight - bitmapRect.bottom);
                }
                // Horizontal clamps apply only when the bitmap overflows the view on the other side.
                if (bitmapRect.left + scrollRect.left >= 0.0f
                        && bitmapRect.right > viewWidth) {
                    scrollRect.left = (int) (0.0f - bitmapRect.left);
                }
                if (bitmapRect.right + scrollRect.left <= viewWidth
                        && bitmapRect.left < 0.0f) {
                    scrollRect.left = (int) (viewWidth - bitmapRect.right);
                }
            }

            // Only the clamped path redraws explicitly after translating.
            postTranslate(scrollRect.left, scrollRect.top);
            refreshView();
        }
    }

    @Override
    public final void loadBitmap(Bitmap bitmap, Matrix matrix, float minScale, float maxScale) {
        // The previous bitmap is replaced without being recycled.
        this.bitmap = bitmap;
        setDisplayType(DragView.NONE);
        // A null bitmap passes a null drawable with the same matrix and limits, emptying the cell.
        if (bitmap != null) {
            loadDrawable(new BitmapDrawableWrapper(bitmap), matrix, minScale,
                    maxScale);
        } else {
            loadDrawable(null, matrix, minScale, maxScale);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        // With an overlay layer set, it draws the whole cell, and super.onDraw, the dim and the
        // mask color are all skipped.
        if (layoutDraw != null) {
            layoutDraw.drawBackground(canvas);
        } else {
            super.onDraw(canvas);
            if (isAvoid) {
                // Semi-transparent black drawn over the image to dim it.
                canvas.drawColor(Color.parseColor("#99000000"));
            }
            if (isMaskColor) {
                // Mask color goes on last, above the dim.
                canvas.drawColor(maskColor);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When touch is disabled, every event returns false, so this view never claims a gesture.
        if(collageViewer.touchEnabled){
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // Selection is signalled on every press, even one that falls outside the cell's
                // shape.
                if (selectedLayoutListener != null) {
                    selectedLayoutListener.onSelected();
                }
                // Event coordinates are view-local; adding the cell's offset makes them parent
                // coordinates, as containsPoint expects.
                float x = event.getX() + locationRect.left;
                float y = event.getY() + locationRect.top;
                // Returning true only on a hit claims the gesture so later move and up events come
                // here; a miss lets the touch go to other views.
                if (containsPoint(x, y)) {
                    super.onTouchEvent(event);
                    return true;
                } else {
                    boolean flag = false;
                    return flag;
                }
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                super.onTouchEvent(event);
                if (collageViewer != null) {
                    // idle is cleared under the collage data lock while the image is dragged, and
                    // set again on release.
                    synchronized (collageViewer) {
                        collageViewer.idle = false;
                    }
                }
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                if (collageViewer != null) {
                    synchronized (collageViewer) {
                        collageViewer.idle = true;
                    }
                }
                super.onTouchEvent(event);
            }
            // Move and up return false after the zoom handling in super.onTouchEvent has run.
            return false;
        }
        return false;
    }

    /**
     * Hit-tests a point; with a path mask the point must fall inside the clip
     * path, otherwise inside the location rectangle.
     */
    public boolean containsPoint(float x, float y) {
        if(getLayoutDraw() instanceof SvgPathMask){
            SvgPathMask layoutDraw = (SvgPathMask)getLayoutDraw();

            RectF localLocationRect = this.locationRect;
            // Back to view-local coordinates; e.g. locationRect at (100, 50) and a point at (120,
            // 80) gives (20, 30).
            float localX = x - localLocationRect.left;
            float localY = y - localLocationRect.top;
            boolean isBounds = false;
            if(layoutDraw.clipPath != null){
                // The mask view's location rectangle is moved to the origin, leaving only its
                // width and height as the box to test against.
                RectF rectF = new RectF();
                rectF.set(layoutDraw.view.locationRect);
                float left = rectF.left;
                float top = rectF.top;
                rectF.left = left - left;
                rectF.top = top - top;
                rectF.right -= left;
                rectF.bottom -= top;
                Region region = new Region();
                if(layoutDraw.clipPath != null){
                    RectF clipRect = new RectF();
                    // The path test runs only for points inside that box; otherwise the result
                    // stays false.
                    if (rectF.contains(localX, localY)) {
                        layoutDraw.clipPath.computeBounds(clipRect, true);
                        // setPath keeps only the part of the path inside the clip region, here the
                        // path's own bounds truncated to ints, and the point is truncated to whole
                        // pixels for the test.
                        region.setPath(layoutDraw.clipPath, new Region((int) clipRect.left, (int) clipRect.top, (int) clipRect.right, (int) clipRect.bottom));
                        isBounds = region.contains((int) localX, (int) localY);
                    }
                }
            }
            if(isBounds)
            {
                return true;
            }
            return false;
        }else {
            // Without a path mask, the test is a plain rectangle check in parent coordinates.
            RectF clipRect = new RectF();
            clipRect.set(this.locationRect);
            return clipRect.contains(x, y);
        }
    }

    public Bitmap getmBitmap() {
        return bitmap;
    }

    public float getPaddingLayout() {
        return paddingLayout;
    }

    public int getPoint() {
        return point;
    }

    public Uri getOriImageUri() {
        return oriImageUri;
    }

    public int getMaskColor() {
        return maskColor;
    }

    public ImageInfo getImageInfo() {
        return imageInfo;
    }

    public int getImageSize() {
        return imageSize;
    }

    public OverlayLayer getLayoutDraw() {
        return layoutDraw;
    }

    public void setCollageViewer(CollageData collageViewer) {
        this.collageViewer = collageViewer;
    }

    public void setFreeMove(boolean freeMove) {
        this.freeMove = freeMove;
    }

    public void setFxGpuFilterType(GPUFilterType fxGpuFilterType) {
        this.fxGpuFilterType = fxGpuFilterType;
    }

    public void setGpuFilterType(GPUFilterType gpuFilterType) {
        this.gpuFilterType = gpuFilterType;
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        // Passes a minimum scale of 0.1 in free-move mode and 1.0 otherwise, with 4.0 as the
        // maximum and no matrix.
        if (freeMove) {
            loadBitmap(bm, null, 0.1f, 4.0f);
        } else {
            loadBitmap(bm, null, 1.0f, 4.0f);
        }
    }

    public void setImageInfo(ImageInfo imageInfo) {
        this.imageInfo = imageInfo;
    }

    public void setImageSize(int imageSize) {
        this.imageSize = imageSize;
    }

    public void setIsAvoid(boolean isAvoid) {
        this.isAvoid = isAvoid;
    }

    public void setIsMaskColor(boolean isMaskColor) {
        this.isMaskColor = isMaskColor;
    }

    public void setLayoutDraw(OverlayLayer layoutDraw) {
        this.layoutDraw = layoutDraw;
    }

    public void setLayoutListener(LayoutEventListener layoutListener) {
        this.layoutListener = layoutListener;
    }

    @Override
    public void setLocationRect(RectF locationRect) {
        // Only the first rectangle is kept as originalRect.
        if (originalRect == null) {
            originalRect = new RectF(locationRect);
        }
        // Stored as a copy, so the caller may reuse its RectF.
        this.locationRect = new RectF(locationRect);
        this.layoutRect = new RectF();
        // Each side moves inward by the padding.
        layoutRect.left = locationRect.left + paddingLayout;
        layoutRect.right = locationRect.right - paddingLayout;
        layoutRect.top = locationRect.top + paddingLayout;
        layoutRect.bottom = locationRect.bottom - paddingLayout;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                (int) (layoutRect.width()), (int) (layoutRect.height()));
        // Margins and size are rounded by adding 0.5 before truncation, overwriting the truncated
        // size given to the constructor; e.g. location (10.3, 20.6, 110.3, 220.6) with padding 5
        // gives margins 15 and 26 and size 90 by 190.
        params.leftMargin = (int) (layoutRect.left + 0.5f);
        params.topMargin = (int) (layoutRect.top + 0.5f);
        params.width = (int) (layoutRect.width() + 0.5f);
        params.height = (int) (layoutRect.height() + 0.5f);
        setLayoutParams(params);

        if (layoutListener != null) {
            // Passes the caller's rectangle, not the stored copy, on to the listener.
            layoutListener.setLocationRect(locationRect);
        }
    }

    public void setMaskColor(int maskColor) {
        this.maskColor = maskColor;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOriImageUri(Uri oriImageUri) {
        this.oriImageUri = oriImageUri;
    }

    public void setPaddingLayout(float paddingLayout) {
        // For a path-mask overlay, the padding becomes a stroke of twice its width (3 gives 6),
        // and paddingLayout itself keeps its old value.
        if (layoutDraw instanceof PathMaskLayer) {
            PathMaskLayer keyPath = (PathMaskLayer) layoutDraw;
            keyPath.strokeWidth = paddingLayout * 2;
        } else
            this.paddingLayout = paddingLayout;
        // Needs setLocationRect to have run, since locationRect, layoutRect and the RelativeLayout
        // params all come from it.
        layoutRect.left = locationRect.left + this.paddingLayout;
        layoutRect.right = locationRect.right - this.paddingLayout;
        layoutRect.top = locationRect.top + this.paddingLayout;
        layoutRect.bottom = locationRect.bottom - this.paddingLayout;
        // An inverted rectangle, from padding larger than half the cell's width or height, leaves
        // the layout params unchanged.
        if (layoutRect.left <= layoutRect.right
                && layoutRect.top <= layoutRect.bottom) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this
                    .getLayoutParams();
            // Edits the existing params object in place, with the same rounding as
            // setLocationRect.
            params.leftMargin = (int) (layoutRect.left + 0.5f);
            params.topMargin = (int) (layoutRect.top + 0.5f);
            params.width = (int) (layoutRect.width() + 0.5f);
            params.height = (int) (layoutRect.height() + 0.5f);
        }
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public void setSelectedLayoutListener(SelectionListener listener) {
        this.selectedLayoutListener = listener;
    }

    public void setmBitmap(Bitmap bitmap) {
        // The old bitmap is recycled only if it differs from the new one and is still live, so
        // callers must not keep using it elsewhere.
        if (this.bitmap != null && this.bitmap != bitmap && !this.bitmap.isRecycled()) {
            this.bitmap.recycle();
        }
        this.bitmap = bitmap;
    }

    public GPUFilterType getGpuFilterType() {
        return gpuFilterType;
    }

    public GPUFilterType getFxGpuFilterType() {
        return fxGpuFilterType;
    }

    public void copyLayoutRect(RectF os) {
        // Copies into the caller's RectF, so the caller gets the values without holding this
        // view's rectangle.
        os.set(layoutRect);
    }

    @Override
    public String getName() {
        return name;
    }

    public final void setImageBitmapWithMatrix(final Bitmap bitmap, final Matrix matrix) {
        // Same scale limits as setImageBitmap, but with a caller-given display matrix.
        if (freeMove) {
            loadBitmap(bitmap, matrix, 0.1f, 4.0f);
        } else {
            loadBitmap(bitmap, matrix, 1.0f, 4.0f);
        }
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof LayoutEventListener) {
            // With a name set, two listeners are equal only when both names are the same String
            // instance; without one, only identity counts.
            return name != null ? name == ((LayoutEventListener) o).getName() : this == o;
        }
        return this == o;
    }

    /** Creates the view without the default filter, listener and state setup. */
    public CollageImageView(Context context, int ignored) {
        // Fields keep Java defaults here, so both filter types are null, point is 0, and no
        // long-click or tap listener is set.
        super(context);
    }
}
