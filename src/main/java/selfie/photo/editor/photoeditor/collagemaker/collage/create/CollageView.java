/*
 * Shows a collage: it adds the image cells of a CollageData model as child views and draws a
 * selection frame and a hint overlay above them. Touches take one of two routes. While dragTarget
 * is set, the floating image view follows the finger, and on release its picture is exchanged with
 * the cell under the finger. Otherwise touches update edge points and move listeners, then go to
 * the cells only after the model's touchReleased flag is set. Width, height, corner rounding and
 * padding changes are pushed into every cell and shape, and edge extremes are recomputed after
 * corner rounding changes.
 */
package selfie.photo.editor.photoeditor.collagemaker.collage.create;

import helper.IteratorHelper;

import app.drawable.BitmapOverlayView;
import app.drawable.OverlayLayer;
import app.drawable.ScreenScale;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import app.imaging.DensityUtil;

import app.layout.curve.CollageImageView;
import app.layout.curve.EdgeClipView;
import app.layout.curve.EdgeShadowView;
import app.layout.curve.RectPathShape;
import app.layout.curve.ScaleLayout;
import app.layout.curve.ScaleLine;
import app.layout.curve.SelectionListener;

import chain.ChainedLoadListener;
import selfie.photo.editor.photoeditor.collagemaker.R;
import swap.SwapLoadListener;
import delayed.DelayedCollageTask;

import com.google.firebase.components.a_2;

import app.shadow.CollageData;
import app.shadow.CollageItemView;
import app.shadow.HintControlState;
import app.shadow.RoundedImageMask;
import app.shadow.SelectableLayoutView;

import java.util.Iterator;

public class CollageView extends RelativeLayout implements SelectionListener {

    /**
     * Runs the delayed hint and collage tasks that setCollageViewer posts; it is created on the
     * thread that builds the view.
     */
    public final Handler handler = new Handler();
    public CollageData collageData;
    /**
     * Accumulated target size used by scaleWidth and scaleHeight; null until the first scale call
     * after a model is set, when it is captured from the current width and height.
     */
    public PointF baseSize;
    /**
     * While non-null, dispatchTouchEvent runs in drag mode and moves this view by changing its
     * margins instead of passing touches on.
     */
    public BitmapOverlayView dragTarget;
    /**
     * Reference point for the latest touch, in this view's coordinates; drag mode and the normal
     * route both update it.
     */
    public final PointF touchPoint = new PointF();
    /**
     * Local copy of collageData.touchEnabled, refreshed on every non-drag touch event.
     */
    public boolean touchEnabled = true;
    public float paddingLayout;
    public float layoutRoundScale = 0.0F;
    /**
     * Selection frame drawn around the chosen cell; built in setCollageViewer and rebuilt with
     * each new model.
     */
    public SelectableLayoutView selectedLayout;
    /**
     * Optional external parent for the selection frame and hint view; when null they are added to
     * this view.
     */
    public RelativeLayout selectedLayoutContainer;
    public OnEditStateListener editStateListener;
    public OnMoveListener moveListener;
    public OnImageActionListener imageActionListener;
    /**
     * Overlay that shows hint controls for one cell or for all cells; it is hidden and shown
     * together with selectedLayout.
     */
    public CollageItemView hintControlView;

    public CollageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        new RectF();
        Paint selectPaint = new Paint();
        selectPaint.setStyle(Paint.Style.STROKE);
        selectPaint.setColor(Color.BLUE);
        selectPaint.setStrokeWidth(5);
        new RectF();
    }

    /**
     * Selection callbacks from the cells are forwarded as the start and end of an image action;
     * with no listener set both do nothing.
     */
    @Override
    public final void onSelected() {
        if (imageActionListener != null) {
            imageActionListener.onImageActionStart();
        }
    }

    @Override
    public final void onDeselected() {
        if (imageActionListener != null) {
            imageActionListener.onImageActionEnd();
        }
    }

    // =========================================================================
    // LOGIC KÉO THẢ (DRAG & DROP)
    // =========================================================================
    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        // With two or more fingers down, every cell is told the pointer count before any other
        // handling, whether or not a drag is active.
        if (event.getPointerCount() >= 2 && collageData != null) {
            for (CollageImageView layout : collageData.imageLayouts) {
                layout.setPoint(event.getPointerCount());
            }
        }

        // Drag mode: this view consumes every event, so no child receives touches until dragTarget
        // is cleared.
        if (dragTarget != null) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                touchPoint.set(event.getX(), event.getY());
                return true;
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                // Margins move by the delta from the reference point, truncated to whole pixels. For
                // example, y going from 100 to 112.7 adds 12 to topMargin. The sign check and
                // Math.abs together just add the signed delta.
                float deltaY = event.getY() - touchPoint.y;
                if (deltaY > 0) {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) dragTarget.getLayoutParams();
                    params.topMargin += (int) Math.abs(deltaY);
                    dragTarget.setLayoutParams(params);
                } else {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) dragTarget.getLayoutParams();
                    params.topMargin -= (int) Math.abs(deltaY);
                    dragTarget.setLayoutParams(params);
                }

                float deltaX = event.getX() - touchPoint.x;
                if (deltaX > 0) {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) dragTarget.getLayoutParams();
                    params.leftMargin += (int) Math.abs(deltaX);
                    dragTarget.setLayoutParams(params);
                } else {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) dragTarget.getLayoutParams();
                    params.leftMargin -= (int) Math.abs(deltaX);
                    dragTarget.setLayoutParams(params);
                }

                // The cell under the finger is drawn normally and every other cell is flagged to
                // avoid, so only the drop target stands out; each cell is invalidated to show the
                // change.
                for (CollageImageView layout : collageData.imageLayouts) {
                    if (layout.containsPoint(event.getX(), event.getY())) {
                        layout.setIsAvoid(false);
                    } else {
                        layout.setIsAvoid(true);
                    }
                    layout.invalidate();
                }
                // The reference point advances by the same truncated amount the margins moved, so
                // the dropped fraction carries into the next move. For example, a delta of 12.7
                // moves the margin 12, and the remaining 0.7 is added to the next delta.
                touchPoint.x += (int) deltaX;
                touchPoint.y += (int) deltaY;
                super.invalidate();
                return true;
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                // Stays true only if no cell contains the release point; every cell has its avoid
                // flag cleared first, whatever the outcome.
                boolean outsideImageScope = true;
                for (CollageImageView layout : collageData.imageLayouts) {
                    layout.setIsAvoid(false);
                    layout.invalidate();
                    // The dragTarget check matters inside the loop because a close-size swap sets
                    // dragTarget to null, which stops a second cell from also being swapped.
                    if (dragTarget != null && layout.containsPoint(event.getX(), event.getY())) {
                        outsideImageScope = false;
                        swapImageLayout(layout);
                    }
                }
                // A drop outside every cell swaps the dragged picture with its own source cell,
                // returning it to where it came from.
                if (outsideImageScope && dragTarget != null) {
                    swapImageLayout(dragTarget.getImageViewLayout());
                }
                super.invalidate();
            }
            return true;
        } else {
            if (collageData != null) {
                // The flag is read under the model's lock so this view sees the value another
                // thread last wrote.
                synchronized (collageData) {
                    touchEnabled = collageData.touchEnabled;
                }
            }

            // With touches disabled or no model set, events pass straight to the children.
            if (touchEnabled && collageData != null) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    touchPoint.set(event.getX(), event.getY());
                    // Mọi phần tử trong các danh sách này đều gây lỗi
                    Iterator iterator = collageData.dividers.iterator();
                    if (iterator.hasNext()) {
                        if (iterator.next() == null) {
                            event.getX();
                            event.getY();
                            throw null;
                        }
                        throw new ClassCastException();
                    }
                    Iterator iterator1 = collageData.subDividers.iterator();
                    if (iterator1.hasNext()) {
                        if (iterator1.next() == null) {
                            event.getX();
                            event.getY();
                            throw null;
                        }
                        throw new ClassCastException();
                    }

                    // Edge extreme points are recomputed at the start of each gesture, but only
                    // when the model has shapes.
                    if (collageData.shapes != null) {
                        updateEdgePoints();
                    }
                } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    event.getY();
                    ScreenScale.getInstance();
                    event.getX();
                    ScreenScale.getInstance();
                    if (moveListener != null) {
                        moveListener.onMove();
                    }
                    touchPoint.x = event.getX();
                    touchPoint.y = event.getY();
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Once set, later events are passed to the children; this file only ever sets
                    // the flag to true.
                    collageData.touchReleased = true;
                    // If the selection frame is hidden when the finger lifts, the hint controls
                    // are hidden with it.
                    if (selectedLayout != null && hintControlView != null && selectedLayout.getVisibility() == View.INVISIBLE) {
                        hintControlView.setVisibility(View.INVISIBLE);
                    }
                }

                if (hintControlView != null) {
                    hintControlView.invalidate();
                }

                // Until touchReleased is set, each event only requests a new layout pass and is
                // consumed, so the cells never see it.
                if (collageData.touchReleased) {
                    return super.dispatchTouchEvent(event);
                } else {
                    requestLayout();
                    return true;
                }
            } else {
                return super.dispatchTouchEvent(event);
            }
        }
    }

    // =========================================================================
    // THAY THẾ ẢNH
    // =========================================================================
    public final void swapImageLayout(CollageImageView layout) {
        // Mask state, source URI and both filter types are exchanged: the dragged view's cell
        // takes the target cell's values, and the target cell takes the dragged view's.
        dragTarget.getImageViewLayout().setIsMaskColor(layout.isMaskColor);
        dragTarget.getImageViewLayout().setMaskColor(layout.getMaskColor());
        dragTarget.getImageViewLayout().setOriImageUri(layout.getOriImageUri());
        dragTarget.getImageViewLayout().setGpuFilterType(layout.getGpuFilterType());
        dragTarget.getImageViewLayout().setFxGpuFilterType(layout.getFxGpuFilterType());

        layout.setIsMaskColor(dragTarget.isMaskColor);
        layout.setMaskColor(dragTarget.getMaskColor());
        layout.setOriImageUri(dragTarget.getOriImageUri());
        layout.setGpuFilterType(dragTarget.getGpuFilterType());
        layout.setFxGpuFilterType(dragTarget.getFxGpuFilterType());

        // Ratio of the smaller image size to the larger one, in the range 0 to 1. Sizes 1000 and
        // 900 give 0.9, so the bitmaps are swapped directly; 1000 and 500 give 0.5, so both images
        // are set up again.
        float ratio = Math.min((float) layout.getImageSize(), (float) dragTarget.getImageSize()) / Math.max((float) layout.getImageSize(), (float) dragTarget.getImageSize());
        if (ratio > 0.8) {
            // For similar sizes, the two cells exchange bitmaps with their display matrices, so
            // each picture keeps its pan and zoom. The floating view is then removed and drag mode
            // ends.
            dragTarget.getImageViewLayout().setImageBitmapWithMatrix(layout.getmBitmap(), layout.getDisplayMatrix());
            layout.setImageBitmapWithMatrix(dragTarget.getmBitmap(), dragTarget.getDisplayMatrix());
            layout.invalidate();
            dragTarget.getImageViewLayout().invalidate();
            removeView(dragTarget);
            dragTarget = null;
        } else {
            // Each view drops its bitmap before the bitmap is recycled, so neither view draws a
            // recycled bitmap. Both checks skip a missing or already-recycled bitmap.
            Bitmap bmpDragImage = layout.getmBitmap();
            layout.setImageBitmap(null);
            if (bmpDragImage != null && !bmpDragImage.isRecycled()) {
                bmpDragImage.recycle();
            }
            bmpDragImage = dragTarget.getmBitmap();
            dragTarget.setImageBitmap(null);
            if (bmpDragImage != null && !bmpDragImage.isRecycled()) {
                bmpDragImage.recycle();
            }

            // Two a_2 objects are prepared from each side's original URI and image size. The first
            // gets a ChainedLoadListener holding the second; the second gets a SwapLoadListener
            // for the target cell. Only the first is started here.
            a_2 handler1 = new a_2();
            handler1.d(getContext(), dragTarget.getImageViewLayout().getOriImageUri(), dragTarget.getImageViewLayout().getImageSize());

            a_2 handler2 = new a_2();
            handler2.d(getContext(), layout.getOriImageUri(), layout.getImageSize());

            handler1.g = new ChainedLoadListener(this, layout, handler2, 19);
            handler2.g = new SwapLoadListener(19, this, layout, false);

            handler1.c();
            removeView(dragTarget);
        }
    }

    @Override
    public final void onLayoutChanged(CollageImageView layout) {
        layout.invalidate();
        if (selectedLayout != null && hintControlView != null) {
            // Deselect branch: hints switch to the all-cells state and both overlays are hidden,
            // so the edit-state listener receives false.
            if (selectedLayout.getVisibility() == View.VISIBLE && selectedLayout.getSelectedImageLayout() == layout) {
                hintControlView.setHintControlState(HintControlState.ALL);
                selectedLayout.setVisibility(View.INVISIBLE);
                hintControlView.applyVisibility(View.INVISIBLE);
                if (editStateListener != null) {
                    editStateListener.onEditState(selectedLayout.getVisibility() == View.VISIBLE);
                }
            } else {
                // Select branch: the frame takes the cell's layout rectangle. The previous cell's
                // layout listener is cleared and the new cell reports to the frame, so only one
                // cell drives the frame at a time.
                RectF rectF = new RectF();
                layout.copyLayoutRect(rectF);
                selectedLayout.setLocationRect(rectF);
                CollageImageView layout2 = selectedLayout.getSelectedImageLayout();
                if (layout2 != null) {
                    layout2.setLayoutListener(null);
                }
                layout.setLayoutListener(selectedLayout);
                selectedLayout.setSelectedImageLayout(layout);

                // Hints switch to single-cell mode for the chosen cell and the frame is shown, so
                // the edit-state listener receives true.
                hintControlView.setHintControlState(HintControlState.SINGLE);
                hintControlView.setImageViewLayout(layout);
                selectedLayout.setVisibility(View.VISIBLE);
                hintControlView.applyVisibility(View.VISIBLE);
                hintControlView.invalidate();
                if (editStateListener != null) {
                    editStateListener.onEditState(selectedLayout.getVisibility() == View.VISIBLE);
                }
            }
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    // =========================================================================
    // TỈ LỆ CHIỀU RỘNG & CHIỀU CAO
    // =========================================================================
    public final void scaleWidth(float scaleFactor) {
        ScreenScale.getInstance();
        RectF tmpRect = new RectF();
        for (CollageImageView layout : collageData.imageLayouts) {
            tmpRect.set(layout.locationRect);
            tmpRect.left *= scaleFactor;
            tmpRect.right *= scaleFactor;
            tmpRect.top *= 1;
            tmpRect.bottom *= 1;
            new RectF().left = tmpRect.left * scaleFactor;
            layout.setLocationRect(tmpRect);

            // Shaped cells also accumulate the factor in scaleX and rebuild their path, so
            // repeated calls compound. For example, 1.1 applied twice gives 1.21.
            if (layout instanceof ScaleLayout) {
                ScaleLayout scaleLayout = (ScaleLayout) layout;
                scaleLayout.scaleX *= scaleFactor;
                scaleLayout.rebuildPath();
                scaleLayout.invalidate();
            }
        }
        Iterator iterator = collageData.dividers.iterator();
        if (iterator.hasNext()) {
            throw IteratorHelper.nextCastError(iterator);
        }
        Iterator iterator1 = collageData.subDividers.iterator();
        if (iterator1.hasNext()) {
            throw IteratorHelper.nextCastError(iterator1);
        }

        // baseSize is shared with scaleHeight, so whichever runs first captures both dimensions
        // from the current view size.
        if (baseSize == null) {
            baseSize = new PointF(getWidth(), getHeight());
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
        // The accumulated width is rounded to the nearest pixel by adding 0.5 before truncating.
        // For example, 600 times 1.1 gives 660, and 660.5 truncates to 660; another call with 1.1
        // gives 726.
        baseSize.x = baseSize.x * scaleFactor;
        layoutParams.width = (int) (baseSize.x + 0.5f);
    }

    /**
     * Mirror of scaleWidth for the y axis. It scales top, bottom, scaleY and the view height.
     */
    public final void scaleHeight(float scaleFactor) {
        ScreenScale.getInstance();
        RectF tmpRect = new RectF();
        for (CollageImageView layout : collageData.imageLayouts) {
            tmpRect.set(layout.locationRect);
            tmpRect.left *= 1;
            tmpRect.right *= 1;
            tmpRect.top *= scaleFactor;
            tmpRect.bottom *= scaleFactor;
            layout.setLocationRect(tmpRect);

            if (layout instanceof ScaleLayout) {
                ScaleLayout scaleLayout = (ScaleLayout) layout;
                scaleLayout.scaleY *= scaleFactor;
                scaleLayout.rebuildPath();
                scaleLayout.invalidate();
            }
        }
        Iterator iterator = collageData.dividers.iterator();
        if (iterator.hasNext()) {
            throw IteratorHelper.nextCastError(iterator);
        }
        Iterator iterator1 = collageData.subDividers.iterator();
        if (iterator1.hasNext()) {
            throw IteratorHelper.nextCastError(iterator1);
        }

        // Same lazy capture as in scaleWidth; a later scaleWidth call reuses this PointF.
        if (baseSize == null) {
            baseSize = new PointF(getWidth(), getHeight());
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
        baseSize.y = baseSize.y * scaleFactor;
        layoutParams.height = (int) (baseSize.y + 0.5f);
    }

    /**
     * Replaces the displayed model. Any previous model is torn down first, then the new model's
     * cells and overlays are attached. Passing null only tears down.
     */
    public void setCollageViewer(CollageData model) {
        CollageData oldModel = collageData;
        // Teardown hides each old cell and releases its bitmap, detaches every child, and drops
        // the selection frame and hint view, including from the external container.
        if (oldModel != null) {
            for (CollageImageView layout : oldModel.imageLayouts) {
                if (layout != null) {
                    layout.setVisibility(View.INVISIBLE);
                    Bitmap bmpDragImage = layout.getmBitmap();
                    layout.setImageBitmap(null);
                    if (bmpDragImage != null && !bmpDragImage.isRecycled()) {
                        bmpDragImage.recycle();
                    }
                }
            }
            Iterator iterator = collageData.overlays.iterator();
            if (iterator.hasNext()) {
                throw IteratorHelper.nextCastError(iterator);
            }
            removeAllViews();
            selectedLayout = null;
            if (this.selectedLayoutContainer != null) {
                this.selectedLayoutContainer.removeAllViews();
            }
            hintControlView = null;
        }

        // The model keeps a back-reference to this view, and each cell is added as a child with
        // this view as its selection listener, so its taps reach onLayoutChanged.
        this.collageData = model;
        if (model != null) {
            model.collageView = this;
            for (CollageImageView layout : model.imageLayouts) {
                addView(layout);
                layout.setSelectedLayoutListener(this);
            }

            Iterator iterator = collageData.overlays.iterator();
            if (iterator.hasNext()) {
                throw IteratorHelper.nextCastError(iterator);
            }

            // Khởi tạo Select View
            Context context = getContext();
            // Builds the selection frame with a 2.25 dp stroke in the selection color and gives it
            // the model. It stays invisible until a cell is tapped.
            SelectableLayoutView selectableLayoutView = new SelectableLayoutView(context);
            Paint myPaint = new Paint();
            selectableLayoutView.paint = myPaint;
            int strWidth = DensityUtil.dpToPx(context, 2.25f);
            selectableLayoutView.strokeWidth = strWidth;
            myPaint.setColor(context.getResources().getColor(R.color.collage_selection_stroke));
            myPaint.setStyle(Paint.Style.STROKE);
            myPaint.setStrokeWidth(strWidth);
            this.selectedLayout = selectableLayoutView;

            selectedLayout.setCollageViewer(collageData);
            selectedLayout.setVisibility(INVISIBLE);

            // Khởi tạo hint view
            Context context2 = getContext();
            CollageData model1 = collageData;
            // The hint view is bound to the same model and starts with an empty location
            // rectangle.
            CollageItemView itemView = new CollageItemView(context2);
            itemView.model = model1;

            DensityUtil.dpToPx(context2, 10f);
            float strokeWidth = DensityUtil.dpToPx(context2, 3.5f);
            float corner = DensityUtil.dpToPx(context2, 6f);
            float centerWidth = DensityUtil.dpToPx(context2, 4f);

            Paint p1 = new Paint();
            int color = context2.getResources().getColor(R.color.collage_selection_stroke);
            p1.setColor(color);
            p1.setStrokeWidth(strokeWidth);
            p1.setStrokeCap(Paint.Cap.ROUND);

            Paint p2 = new Paint();
            p2.setColor(color);
            p2.setStrokeWidth(corner);
            p2.setStrokeCap(Paint.Cap.ROUND);

            Paint p3 = new Paint();
            p3.setColor(context2.getResources().getColor(R.color.purple_a200));
            p3.setStrokeWidth(centerWidth);
            p3.setStrokeCap(Paint.Cap.ROUND);

            itemView.location = new RectF();
            this.hintControlView = itemView;
            // Clearing baseSize makes the next scale call measure the new collage instead of
            // reusing the old accumulated size.
            this.baseSize = null;
            // When an external container was set, both overlays go there; otherwise they are added
            // to this view after the cells, so they draw on top. The hint view always fills its
            // parent.
            if (this.selectedLayoutContainer != null) {
                this.selectedLayoutContainer.addView(selectedLayout);
                this.selectedLayoutContainer.addView(hintControlView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            } else {
                addView(selectedLayout);
                addView(hintControlView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            }

            // Two delayed tasks are posted, at 500 ms and 3 s after the model is set.
            // Once the cells are laid out, the hint controls show for all cells.
            handler.postDelayed(() -> {
                // The null check covers a later call with a null model, which leaves
                // hintControlView null before this task runs.
                if (hintControlView != null) {
                    hintControlView.setHintControlState(HintControlState.ALL);
                    hintControlView.setVisibility(View.VISIBLE);
                }
            }, 500L);
            handler.postDelayed(new DelayedCollageTask(this), 3000L);
            super.invalidate();
        }
    }

    /**
     * Tìm lại hai điểm giao cách xa nhau nhất trên mỗi đường cạnh
     */
    public final void updateEdgePoints() {
        // Crossover lists are emptied first; the cell rebuild below runs before the scan, so the
        // scan reads only what the lists hold after the rebuild.
        for (ScaleLine div : collageData.edges) {
            div.crossovers.clear();
        }

        for (CollageImageView layout : collageData.imageLayouts) {
            if (layout instanceof ScaleLayout) {
                ScaleLayout scaleLayout = (ScaleLayout) layout;
                scaleLayout.applyHandlers();
                scaleLayout.rebuildPath();
            }
        }

        for (ScaleLine div : collageData.edges) {
            // Every pair of crossovers is compared using the squared distance, and the farthest
            // pair is kept. For (0,0), (3,4) and (1,1), the pair (0,0) and (3,4) wins with 25.
            double maxDistance = 0;
            for (int i = 0; i < div.crossovers.size(); i++) {
                for (int j = 0; j < div.crossovers.size(); j++) {
                    double distance = Math.abs(Math.pow(((PointF) div.crossovers.get(i)).x - ((PointF) div.crossovers.get(j)).x, 2) + Math.pow(((PointF) div.crossovers.get(i)).y - ((PointF) div.crossovers.get(j)).y, 2));
                    // Because the comparison is strict, a line with fewer than two distinct points
                    // never updates its extremes and keeps the previous values.
                    if (distance > maxDistance) {
                        // The point with the smaller x becomes sExtremePoint. On equal x, the j
                        // point takes that role.
                        if (((PointF) div.crossovers.get(i)).x < ((PointF) div.crossovers.get(j)).x) {
                            div.sExtremePoint = (PointF) div.crossovers.get(i);
                            div.eExtremePoint = (PointF) div.crossovers.get(j);
                        } else {
                            div.sExtremePoint = (PointF) div.crossovers.get(j);
                            div.eExtremePoint = (PointF) div.crossovers.get(i);
                        }
                        maxDistance = distance;
                    }
                }
            }
        }
    }

    public void setOnMoveListener(OnMoveListener onMoveListener) {
        moveListener = onMoveListener;
    }

    /**
     * Applies only to the cell in a visible selection frame; otherwise the call does nothing.
     */
    public void setSeletLayoutColor(int color) {
        if (selectedLayout != null) {
            if (selectedLayout.getVisibility() == View.VISIBLE) {
                CollageImageView layout = selectedLayout.getSelectedImageLayout();
                if (layout != null) {
                    // -1 turns the mask off and leaves the old mask color stored. Any other value
                    // turns the mask on with that color; -1 is also opaque white as an ARGB int.
                    if (color == -1) {
                        layout.setIsMaskColor(false);
                    } else {
                        layout.setIsMaskColor(true);
                        layout.setMaskColor(color);
                    }
                    layout.invalidate();
                }
            }
        }
    }

    /**
     * Zero removes every RoundedImageMask drawer. Any other value first gives each cell without a
     * drawer a RoundedImageMask with radius minSize, then sets the rounding ratio on every
     * RoundedImageMask. Cells with another kind of drawer keep it.
     */
    public void setLayoutRound(float round) {
        layoutRoundScale = round;
        if (layoutRoundScale == 0) {
            for (CollageImageView layout : collageData.imageLayouts) {
                if (layout.getLayoutDraw() instanceof RoundedImageMask) {
                    layout.setLayoutDraw(null);
                    layout.invalidate();
                }
            }
        } else {
            for (CollageImageView layout : collageData.imageLayouts) {
                if (layout.getLayoutDraw() == null) {
                    RoundedImageMask drawable = new RoundedImageMask(layout);
                    drawable.radius = collageData.minSize;
                    layout.setLayoutDraw(drawable);
                }
            }
            for (CollageImageView layout : collageData.imageLayouts) {
                OverlayLayer drawable = layout.getLayoutDraw();
                if (drawable instanceof RoundedImageMask) {
                    ((RoundedImageMask) drawable).ratio = layoutRoundScale;
                    layout.invalidate();
                }
            }
        }

        // The raw value is also passed to each shaped cell type, and a cell that is more than one
        // of these types receives it once for each.
        for (CollageImageView layout : collageData.imageLayouts) {
            if (layout instanceof ScaleLayout) {
                ((ScaleLayout) layout).setLayoutRound(round);
            }
            if (layout instanceof EdgeClipView) {
                ((EdgeClipView) layout).setLayoutRound(round);
            }
            if (layout instanceof EdgeShadowView) {
                ((EdgeShadowView) layout).setLayoutRound(round);
            }
        }
        // Rounding changes cell outlines, so edge extreme points are recomputed whenever the model
        // has edges.
        if (collageData.edges != null) {
            updateEdgePoints();
        }
    }

    public float getLayoutRoundScale() {
        return layoutRoundScale;
    }

    /**
     * Stores the padding, gives it to every cell, and sets it as the scale of every shape when
     * shapes exist.
     */
    public void setAllpadding(float paddingLayout) {
        ScreenScale.getInstance();

        this.paddingLayout = paddingLayout;
        for (CollageImageView layout : collageData.imageLayouts) {
            layout.setPaddingLayout(paddingLayout);
        }
        if (collageData.shapes != null) {
            for (RectPathShape path : collageData.shapes) {
                path.scale = paddingLayout;
            }
        }
    }

    public float getPaddingLayout() {
        return paddingLayout;
    }

    public SelectableLayoutView getSelectedLayout() {
        return selectedLayout;
    }

    public void setSelectedEditListener(OnEditStateListener editStateListener) {
        this.editStateListener = editStateListener;
    }

    public void setOnImageActionMoveListener(OnImageActionListener listener) {
        imageActionListener = listener;
    }

    /**
     * This must be called before setCollageViewer, because that method decides where the selection
     * frame and hint view are added.
     */
    public void setSelectedLayoutCan(RelativeLayout selectedLayoutContainer) {
        this.selectedLayoutContainer = selectedLayoutContainer;
    }

    /**
     * Called on each non-drag move event, before the reference point is updated.
     */
    public interface OnMoveListener {
        void onMove();
    }

    /**
     * Start and end are sent when a cell reports that it was selected or deselected.
     */
    public interface OnImageActionListener {
        void onImageActionStart();

        void onImageActionEnd();
    }

    /**
     * Receives true when a cell becomes selected and false when the selection is cleared from the
     * same cell.
     */
    public interface OnEditStateListener {
        void onEditState(boolean edit);
    }
}
