/*
 * Hosts every layer of a photo collage in one FrameLayout and renders them all into a single
 * export bitmap. The layers are a background image, a shadow view, the collage grid of image
 * cells, a mask, a frame picture, stickers and a brush-drawing layer. Callers install layout data
 * with setPuzzle, which feeds the collage and shadow views and, after the first size change,
 * resizes the views. setImages must come after it: it gives each cell a pixel size, matches cells
 * to picked Uris and hands them to loadImagesRecursive, whose final step applies padding, the mask
 * and listener callbacks. Background setters share one owned backgroundBitmap that is recycled on
 * each replacement, while brush callbacks, undo and redo move drawn views between two stacks on
 * the photo editor view.
 */
package selfie.photo.editor.photoeditor.collagemaker.collage.view;

import helpers.ImageLoadCallback;

import app.collage.adapters.FilterItem;
import app.collage.operation.AlphaListener;
import app.collage.operation.BitmapCallback;
import app.collage.operation.InvalidateListener;
import app.collage.operation.ShapeType;
import app.collage.operation.ViewLayoutTask;
import app.drawable.PathMaskDrawer;
import app.drawable.ScreenScale;
import selfie.photo.editor.photoeditor.collagemaker.collage.filters.FastBlurFilter;
import app.imaging.DensityUtil;
import app.layout.curve.EdgeClipView;
import app.layout.curve.EdgeShadowView;
import app.layout.curve.CollageImageView;
import app.layout.curve.ScaleLayout;
import app.shadow.BackgroundSettings;
import app.shadow.CollageData;
import app.shadow.LayoutDrawer;
import app.shadow.PathMaskLayer;
import app.shadow.RoundedImageMask;
import app.shadow.SelectableLayoutView;
import app.ui.adapter.BrushDrawingListener;
import app.util.ImageUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import bitmap.BitmapDrawableWrapper;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import shape.PathShadowShape;
import shape.ShadowPainter;
import shape.SpecialPathShadowShape;

import androidx.annotation.ColorInt;
import androidx.annotation.IntRange;

import backgrounds.BackgroundRepository;

import selfie.photo.editor.photoeditor.collagemaker.widget.adapter.BrushEffectsItem;

import selfie.photo.editor.photoeditor.collagemaker.stickers.Sticker;

import selfie.photo.editor.photoeditor.collagemaker.AppConfigg;
import selfie.photo.editor.photoeditor.collagemaker.R;
import selfie.photo.editor.photoeditor.collagemaker.collage.create.CollageView;
import selfie.photo.editor.photoeditor.collagemaker.stickers.StickerView;
import selfie.photo.editor.photoeditor.collagemaker.view.BrushDrawingView;
import selfie.photo.editor.photoeditor.collagemaker.view.PhotoEditorView;

/**
 * Implements BrushDrawingListener so the brush view reports stroke start, end and change back
 * here, and those callbacks drive the undo and redo stacks.
 */
public class OperationCollageView extends FrameLayout implements BrushDrawingListener {
    /**
     * Passed as the flags to clear in the export's PaintFlagsDrawFilter, so that filter only adds
     * flags and removes none.
     */
    public static final int
        ZERO = 0;
    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that
     * constructs this view; setPuzzle's layout tasks and the deferred recycle at the end of export
     * go through it.
     */
    public final Handler handler = new Handler();
    public BottomSheetBehavior bottomSheetBehavior;
    public CollageData puzzle;
    public int screenWidth;
    /**
     * Starts as the first entry of BackgroundRepository; setBackground(FilterItem) changes it,
     * while applyBackground leaves it as it was.
     */
    public FilterItem backgroundRes;
    /**
     * True until the first onSizeChanged sizes this view; setPuzzle skips its ratio detection and
     * resizing while it is still true.
     */
    public boolean firstLayout = true;
    /**
     * One-shot flag: the completion step of image loading applies zero padding once and then
     * clears it.
     */
    public boolean createPadding = true;

    /**
     * Last value given to setLayoutRound, which also pushed it to the shadow and collage views.
     */
    public float layoutRound;
    /**
     * Aspect flags set by setPuzzle from the background's width and height; resetPaddingFlags
     * clears all five before one is set, so at most one is true after a match.
     */
    public boolean isSquare = false;
    public boolean is54 = false;
    public boolean is45 = false;
    public boolean is43 = false;
    public boolean is34 = false;
    public BackgroundSettings layoutInfo;
    /**
     * Raw list of the Uris last given to setImages; setBlurBackground(int) takes its source from
     * it by index.
     */
    public ArrayList images;
    public StickerDoubleTapListener stickerDoubleTapListener;
    public StickerView.OnStickerEventListener stickerAddedListener;
    /** Whether the sticker view shows its icons; a sticker icon toggle flips it. */
    public boolean iconsShown;
    /**
     * Image loading checks both listeners for null, but setBlurBackground calls
     * collageLoadingListener directly, so that one must be set before a blur background is asked
     * for.
     */
    public CollageImageLoadingListener collageImageLoadingListener;
    public CollageLoadingListener collageLoadingListener;
    /**
     * Read when loadImagesRecursive runs out of cells, to show the shadow view at that point.
     */
    public boolean shadow = false;
    public final CollageView collageView;
    public final ImageView backgroundView;
    /**
     * Bitmap owned by this view: each replacement through clearBackgroundBitmap recycles the
     * previous one first, and export stretches it over the whole output.
     */
    public Bitmap backgroundBitmap;
    public final ShadowBackgroundView shadowView;
    public final FrameImageView frameView;
    public final ImageView frameImage;
    public final ImageView maskView;


    /**
     * Chooses the larger of the two pixel budget tables in setImages.
     */
    public boolean highLayoutSize = true;
    /**
     * Padding in layout units; setpadding multiplies it by ScreenScale.pixelsPerLayoutUnit to size
     * views.
     */
    public float paddingLayout;
    public boolean enabled;
    public final BrushDrawingView brushDrawingView;
    public final PhotoEditorView photoEditorView;

    public final StickerView stickerView;
    /**
     * Stacks of drawn views with the top at the last index: undo moves the top of undoViews to
     * redoViews and removes it from photoEditorView, redo does the reverse. A BrushDrawingView
     * entry is never moved by undo or redo; its strokes go through the brush view's own undo and
     * redo.
     */
    public final ArrayList undoViews, redoViews;
    public OperationCollageView(final Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        paddingLayout = 0;
        this.enabled = true;
        ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.layout_operation_collage, this, true);
        collageView = (CollageView) findViewById(R.id.playout);
        backgroundView = (ImageView) findViewById(R.id.background);
        maskView = findViewById(R.id.mask);
        shadowView = findViewById(R.id.puzzleView);
        frameView = findViewById(R.id.imageFrameView);
        frameImage = findViewById(R.id.frameImage);
        backgroundRes = (FilterItem) BackgroundRepository.getBackgrounds().get(0);
        // Move events in the collage go to an InvalidateListener and image action moves to an
        // AlphaListener, both built around this view.
        collageView.setOnMoveListener(new InvalidateListener(this));
        collageView.setOnImageActionMoveListener(new AlphaListener(this));

        photoEditorView = (PhotoEditorView) findViewById(R.id.photo_editor_view);
        stickerView = (StickerView) findViewById(R.id.sticker_view);
        undoViews = new ArrayList();
        redoViews = new ArrayList();
        // The brush view comes from the photo editor view, and registering this as its listener
        // makes onDrawStart, onDrawEnd and onBrushChanged fire here.
        brushDrawingView = photoEditorView.getBrushDrawingView();
        brushDrawingView.setBrushViewChangeListener(this);
        stickerView.stickerListener = new StickerEventAdapter(this);
    }

    /**
     * Replaces the background with a filter item and records the item as both backgroundRes and
     * currentBackground, after recycling the old bitmap. A blur item hands off to
     * setBlurBackground(0), which uses the first picked image. Kind 19 items build a color bitmap
     * and others load one; either result then goes through FastBlurFilter.blur with 25 and false
     * before display.
     */
    public void setBackground(FilterItem item) {
        clearBackgroundBitmap();
        backgroundRes = item;
        currentBackground = item;
        if (item.title == "bg_blur") {
            setBlurBackground(0);
            return;
        }
        if (item.kind == 19) {
            backgroundBitmap = item.createColorBitmap();
        } else {
            backgroundBitmap = item.loadBitmap();
        }
        backgroundBitmap = FastBlurFilter.blur(backgroundBitmap, 25, false);
        backgroundView.setImageBitmap(backgroundBitmap);
    }

    /**
     * Does nothing when no images were set. index must be below images.size(), or get throws
     * IndexOutOfBoundsException. The BitmapCallback here carries 0, where the blur call in
     * setImages uses 1.
     */
    public void setBlurBackground(int index) {
        ArrayList list = images;
        if (list != null && list.size() > 0) {
            collageLoadingListener.onLoadStarted();
            com.google.firebase.components.a_2 loader = new com.google.firebase.components.a_2();
            loader.d(getContext(), (Uri) images.get(index), 400);
            loader.g = new BitmapCallback(this, 0);
            loader.c();
        }
    }

    /**
     * Same steps as setBlurBackground(int) but for a given Uri; a null Uri does nothing, not even
     * the start notice.
     */
    public void setBlurBackground(Uri uri) {
        if (uri != null) {
            collageLoadingListener.onLoadStarted();
            com.google.firebase.components.a_2 loader = new com.google.firebase.components.a_2();
            loader.d(getContext(), uri, 400);
            loader.g = new BitmapCallback(this, 0);
            loader.c();
        }
    }

    /**
     * Takes over a bitmap as the background. When it is the same object as the current one nothing
     * is recycled, so passing the current bitmap again only re-sets the view.
     */
    public void setBackground(Bitmap bitmap) {
        if (backgroundBitmap != bitmap) {
            clearBackgroundBitmap();
            backgroundBitmap = bitmap;
        }
        backgroundView.setImageBitmap(backgroundBitmap);
    }

    /**
     * Only whether it is set matters: onDrawEnd calls getClass on it.
     */
    public TouchListener touchListener;
    /**
     * Puts the asset named by str into the mask view at a size chosen by the device RAM tier: high
     * RAM uses the plain asset loader, mid and low RAM call the scaled loader with 2 and 4. The
     * view is cleared first. When none of the three tier flags is set, the bitmap stays null and
     * the mask view is left empty.
     */
    private void setMaskImage(String str) {
            // 0 is View.VISIBLE, so the view is made visible only if it was hidden or gone.
            if (this.maskView.getVisibility() != 0) {
                this.maskView.setVisibility(View.VISIBLE);
            }

            this.maskView.setImageDrawable(null);
            Bitmap loadedBitmap = null;

            if (AppConfigg.isHighRamDevice) {
                loadedBitmap = ImageUtils.loadAssetBitmap(getResources(), str);
            } else if (AppConfigg.isMidRamDevice) {
                loadedBitmap = ImageUtils.loadScaledAssetBitmap(getResources(), str, 2);
            } else if (AppConfigg.isLowRamDevice) {
                loadedBitmap = ImageUtils.loadScaledAssetBitmap(getResources(), str, 4);
            }

            this.maskView.setImageBitmap(loadedBitmap);
    }

    /**
     * At the start of each brush stroke the top of undoViews moves to redoViews. A non-brush view
     * is removed from photoEditorView, while a BrushDrawingView entry stays attached. With an
     * empty undo stack nothing happens.
     */
    @Override
    public final void onDrawStart() {
        if (undoViews.size() > 0) {
            View removed = (View)undoViews.remove(undoViews.size() - 1);
            if (!(removed instanceof BrushDrawingView)) {
                photoEditorView.removeView(removed);
            }

            redoViews.add(removed);
        }
    }

    @Override
    public final void onDrawEnd() {
        // getClass throws NullPointerException when setTouchView was never called, so a
        // TouchListener must be set before any stroke ends.
        TouchListener listener = touchListener;
        listener.getClass();
    }

    @Override
    public final void onBrushChanged(BrushDrawingView view) {
        if (redoViews.size() > 0) {
            redoViews.remove(redoViews.size() - 1);
        }

        undoViews.add(view);
    }

    /**
     * INVISIBLE keeps the selection overlay's layout space; with no selection nothing happens.
     */
    public final void hideSelectedLayout() {
        SelectableLayoutView sel = this.collageView.selectedLayout;
        if (sel != null) {
            sel.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Swaps the drawer of the selected cell's image view. If the current drawer isn't a
     * LayoutDrawer, a new LayoutDrawer is installed. If it already is one, it is replaced by a
     * drawer picked from the view type: a PathMaskDrawer on the view's path for EdgeClipView,
     * EdgeShadowView and ScaleLayout, a RoundedImageMask when the collage has a nonzero round
     * scale, or none. Repeated calls on one cell therefore alternate between a LayoutDrawer and
     * the type-based drawer, and the shadow view is redrawn on every path, including the early
     * returns.
     */
    public final void updateSelectedLayout() {
        CollageView cv = this.collageView;
        SelectableLayoutView selectedView = cv.selectedLayout;

        if (selectedView == null) {
            shadowView.invalidate();
            return;
        }

        CollageImageView imgLayout = selectedView.getSelectedImageLayout();
        if (imgLayout == null) {
            shadowView.invalidate();
            return;
        }

        if (!(imgLayout.getLayoutDraw() instanceof LayoutDrawer)) {
            imgLayout.setLayoutDraw(new LayoutDrawer(imgLayout));
        }
        else if (imgLayout instanceof EdgeClipView) {
            imgLayout.setLayoutDraw(
                    new PathMaskDrawer(imgLayout, ((EdgeClipView) imgLayout).getDrawPath())
            );
        }
        else if (imgLayout instanceof EdgeShadowView) {
            imgLayout.setLayoutDraw(
                    new PathMaskDrawer(imgLayout, ((EdgeShadowView) imgLayout).getDrawPath())
            );
        }
        else if (imgLayout instanceof ScaleLayout) {
            imgLayout.setLayoutDraw(
                    new PathMaskDrawer(imgLayout, ((ScaleLayout) imgLayout).getPath())
            );
        }
        else if (cv.layoutRoundScale != 0.0F) {
            // The mask takes the collage's round scale as its ratio and the collage data's minSize
            // as its radius.
            RoundedImageMask round = new RoundedImageMask(imgLayout);
            round.ratio = cv.layoutRoundScale;
            round.radius = cv.collageData.minSize;

            imgLayout.setLayoutDraw(round);
        }
        else {
            imgLayout.setLayoutDraw(null);
        }

        imgLayout.invalidate();

        shadowView.invalidate();
    }

    /**
     * Removes every undo view from photoEditorView and empties both stacks. The loop also removes
     * the brush view, so it is added back when it was on the undo stack; that contains check has
     * to run before undoViews is cleared. Non-brush views on redoViews were already removed when
     * they moved there. Last, the brush view's strokes are cleared.
     */
    public final void resetDrawings() {
        for (int i = 0; i < undoViews.size(); i++) {
            photoEditorView.removeView((View) undoViews.get(i));
        }
        if (undoViews.contains(brushDrawingView)) {
            photoEditorView.addView(brushDrawingView);
        }

        if (photoEditorView != null && photoEditorView.isDrawingCacheEnabled()) {
            photoEditorView.setDrawingCacheEnabled(false);
        }

        undoViews.clear();
        redoViews.clear();
        if (brushDrawingView != null) {
            brushDrawingView.clearAll();
        }
    }

    /**
     * Mirrors the selected cell's image across its vertical axis by post-scaling supportMatrix by
     * -1 in x, then reapplies the combined view matrix and the current scale so the change shows.
     * Does nothing without a selection or an image view.
     */
    public final void flipSelectedHorizontally() {
        SelectableLayoutView sel = this.collageView.selectedLayout;
        if (sel != null) {
            CollageImageView imgLayout = sel.getSelectedImageLayout();
            if (imgLayout != null) {
                imgLayout.supportMatrix.postScale(-1.0F, 1.0F);
                imgLayout.setImageMatrix(imgLayout.getImageViewMatrix());
                imgLayout.applyScale(imgLayout.getScale());
                imgLayout.invalidate();
            }
        }
    }


    public FilterItem getBackgroundRes() {
        return this.backgroundRes;
    }

    /**
     * These brush getters return 0, false or 0F when there is no brush view.
     */
    public int getBrushColor() {
        return this.brushDrawingView != null ? this.brushDrawingView.getBrushColor() : 0;
    }

    public Boolean getBrushDrawableMode() {
        return this.brushDrawingView != null && this.brushDrawingView.getBrushDrawingMode();
    }

    public float getBrushSize() {
        return this.brushDrawingView != null ? this.brushDrawingView.getBrushSize() : 0F;
    }

    public float getEraserSize() {
        return this.brushDrawingView != null ? this.brushDrawingView.getEraserSize() : 0F;
    }

    public float getLayoutRound() {
        return this.layoutRound;
    }

    public int getOpacity() {
        return this.brushDrawingView != null ? this.brushDrawingView.getOpacity() : 0;
    }

    public float getPaddingLayout() {
        return this.paddingLayout;
    }

    public CollageData getPuzzle() {
        return this.puzzle;
    }

    /**
     * Renders the collage into a new bitmap whose width starts at 2000 and whose height follows
     * the background view's height to width ratio. Layers go in this order: white fill,
     * background, shadows, cell images shrunk for padding, then mask, frame picture, stickers and
     * brush drawings over the full output.
     */
    public Bitmap getResultBitmap() {
        FrameImageView fim = this.frameView;
        ImageView ffim = this.frameImage;
        ShadowBackgroundView spz = this.shadowView;
        CollageView clv = this.collageView;
        PhotoEditorView phev = this.photoEditorView;
        // Example: a 1080 by 1350 background gives a ratio of 1.25, so the first attempt is 2000
        // by 2500.
        float aspectRatio = (float)backgroundView.getHeight() / (float)this.backgroundView.getWidth();
        int outWidth = 2000;
        int outHeight = (int)((float)2000 * aspectRatio);
        Bitmap resultbytmath;
        // On OutOfMemoryError the width falls back to 1000 in ARGB_8888, then to 500 in ARGB_4444,
        // then to 10. outWidth records 1000 or 500 when those fallbacks are used, and later sizing
        // reads it.
        try {
            resultbytmath = Bitmap.createBitmap(2000, outHeight, Bitmap.Config.ARGB_8888);
        } catch (OutOfMemoryError firstError) {
            outWidth = 1000;
            try {
                resultbytmath = Bitmap.createBitmap(1000, (int)((float)1000 * aspectRatio), Bitmap.Config.ARGB_8888);
            } catch (OutOfMemoryError secondError) {
                outWidth = 500;
                try {
                    resultbytmath = Bitmap.createBitmap(500, (int)((float)500 * aspectRatio), Bitmap.Config.ARGB_4444);
                } catch (OutOfMemoryError thirdError) {
                    resultbytmath = Bitmap.createBitmap(10, (int)((float)10 * aspectRatio), Bitmap.Config.ARGB_4444);
                }
            }
        }


        if (resultbytmath == null)
            return Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_4444);

        Canvas resultCanvas = new Canvas(resultbytmath);
        // Clears no flags and adds anti-aliasing and bitmap filtering to every draw on this
        // canvas.
        resultCanvas.setDrawFilter(new PaintFlagsDrawFilter(ZERO, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        // -1 is opaque white in ARGB, so any area no layer covers exports white.
        resultCanvas.drawColor(-1);
        // The background is stretched over the whole output, whatever its own aspect ratio.
        if (this.backgroundBitmap != null && !this.backgroundBitmap.isRecycled()) {
            resultCanvas.drawBitmap(
                    this.backgroundBitmap, null,
                    new Rect(
                            0, 0,
                            resultbytmath.getWidth(),
                            resultbytmath.getHeight()
                    ),
                    null
            );
        }

        clv.getPaddingLayout();
        // Shrink factors for padding: a width of 1000 with paddingLayout 20 gives (1000 - 40) /
        // 1000 = 0.96.
        float scaleX = (backgroundView.getWidth() - this.paddingLayout * (float)2) / (float)this.backgroundView.getWidth();
        float scaleY = (backgroundView.getHeight() - this.paddingLayout * (float)2) / (float)this.backgroundView.getHeight();
        int saveCount;
        // Shadows are drawn only while the shadow view is visible, into an offscreen layer that
        // restoreToCount merges back.
        if (spz.getVisibility() == View.VISIBLE) {
            saveCount = resultCanvas.saveLayer(
                    0.0F, 0.0F,
                    (float) resultCanvas.getWidth(),
                    (float) resultCanvas.getHeight(),
                    null, Canvas.ALL_SAVE_FLAG
            );

            spz.setLayerType(View.LAYER_TYPE_SOFTWARE, null);


            float pad = this.paddingLayout;
            int w = outWidth;
            int h = (int) (outWidth * aspectRatio);

            int clvWidth = clv.getWidth();
            int clvHeight = clv.getHeight();

            ScreenScale.getInstance();
            // Maps each cell rect out of collage space: first a shift by the padding, then a
            // shrink by scaleX and scaleY.
            Matrix m = new Matrix();
            m.postTranslate(pad, pad);
            m.postScale(scaleX, scaleY);
            RectF rect = new RectF();
            for (CollageImageView layout : spz.puzzleLayout.layouts) {
                layout.copyLayoutRect(rect);
                m.mapRect(rect);
                // View-to-output factors: a 1000 wide collage exported at 2000 gives wPct 2.
                float wPct = w / (float) (clvWidth);
                float hPct = h / (float) (clvHeight);
                float lft = rect.left * wPct;
                float top = rect.top * hPct;
                float rgt = rect.right * wPct;
                float btm = rect.bottom * hPct;
                RectF scaledRect = new RectF(lft, top, rgt, btm);

                // The shadow corner radius is scaled against the larger output side, so it keeps its
                // proportion at any fallback size.
                spz.rectShape.cornerRadius = ScreenScale.distanceFor(spz.baseSize * spz.layoutRound,
                                Math.max(resultCanvas.getWidth(),
                                        resultCanvas.getHeight()));

                // The shadow shape follows the cell's drawer type, checked in this order; a cell
                // with no drawer or any other drawer gets a rectangle.
                if (layout.getLayoutDraw() instanceof PathMaskLayer) {
                    spz.setShape(ShapeType.SPECIAL_PATH);
                } else if (layout.getLayoutDraw() instanceof LayoutDrawer) {
                    spz.setShape(ShapeType.OVAL);
                } else if (layout.getLayoutDraw() instanceof PathMaskDrawer) {
                    spz.setShape(ShapeType.PATH);
                } else {
                    spz.setShape(ShapeType.RECT);
                }

                spz.shrinkToSquare(scaledRect);

                spz.specialPathShape.width = outWidth;
                spz.specialPathShape.height = h;

                ShadowPainter params = new ShadowPainter();
                params.init(spz.getContext());
                // ShadowPainter's offsets scale by output height over shadow view height, so 2500
                // / 1000 multiplies them by 2.5; all four sides use the height ratio.
                params.shadowTop     = (float) h / spz.getHeight() * params.shadowTop;
                params.shadowBottom  = (float) h / spz.getHeight() * params.shadowBottom;
                params.shadowLeft    = (float) h / spz.getHeight() * params.shadowLeft;
                params.shadowRight   = (float) h / spz.getHeight() * params.shadowRight;

                // Bounds first take the scaled cell rect; the path branches below reset them to
                // start at 0, 0.
                spz.currentShape.setBounds(params,
                        (int)scaledRect.left,
                        (int)scaledRect.top,
                        (int)scaledRect.right,
                        (int)scaledRect.bottom
                );

                // The path branches apply only when the chosen shape is a PathShadowShape and the
                // cell is a ScaleLayout, EdgeClipView or EdgeShadowView; other combinations keep
                // the rect bounds set above.
                if (spz.currentShape instanceof PathShadowShape && layout instanceof ScaleLayout) {
                    spz.currentShape.setBounds(params,
                            0,
                            0,
                            (int)scaledRect.right,
                            (int)scaledRect.bottom
                    );

                    Path path = new Path();
                    boolean isFirst = true;
                    // A rounded ScaleLayout is traced from its Bezier list in groups of three: a
                    // lineTo to the first point, then a quadTo using the next two as control and
                    // end, so the list size must be a multiple of three or get throws. Otherwise
                    // the vertex list is joined with straight lines. Each coordinate is scaled by
                    // wPct and scaleX and shifted by twice the padding.
                    if (((ScaleLayout) layout).getLayoutRound() != 0) {
                        List<PointF> bezierPoints = ((ScaleLayout) layout).getBezierPointList();
                        for (int i = 0; i < bezierPoints.size(); i = i + 3) {
                            float x = bezierPoints.get(i).x * wPct * scaleX;
                            x += 2 * pad;
                            float y = bezierPoints.get(i).y * wPct * scaleX;
                            y += 2 * pad;
                            // The first point opens the path with moveTo; the lineTo to the same
                            // point that follows adds nothing visible.
                            if (isFirst) {
                                isFirst = false;
                                path.moveTo(x, y);
                            }

                            path.lineTo(x, y);
                            float cx_1 = bezierPoints.get(i + 1).x * wPct * scaleX + 2 * pad;
                            float cy_1 = bezierPoints.get(i + 1).y * wPct * scaleX + 2 * pad;
                            float cx_2 = bezierPoints.get(i + 2).x * wPct * scaleX + 2 * pad;
                            float cy_2 = bezierPoints.get(i + 2).y * wPct * scaleX + 2 * pad;
                            path.quadTo(cx_1, cy_1, cx_2, cy_2);
                        }
                    } else {
                        for (PointF point : ((ScaleLayout) layout).getVertexPointList()) {
                            float x = point.x * wPct * scaleX;
                            x += 2 * pad;
                            float y = point.y * wPct * scaleX;
                            y += 2 * pad;
                            if (isFirst) {
                                isFirst = false;
                                path.moveTo(x, y);
                            }
                            Log.i("MyData", "name " + ((ScaleLayout) layout).getName() + " x " + x + " y " + y);
                            path.lineTo(x, y);
                        }
                    }
                    // close joins the last point back to the first, giving the shape a filled
                    // outline.
                    path.close();
                    ((PathShadowShape) spz.currentShape).setPath(path);
                }
                else if (spz.currentShape instanceof PathShadowShape && layout instanceof EdgeClipView) {
                    spz.currentShape.setBounds(params,
                            0,
                            0,
                            (int)scaledRect.right,
                            (int)scaledRect.bottom
                    );


                    // The draw path is copied, so the transform below leaves the view's own path
                    // unchanged.
                    Path temp = ((EdgeClipView) layout).getDrawPath();
                    Path path = new Path(temp);
                    RectF layoutRect = new RectF();
                    layoutRect.set(((EdgeClipView) layout).layoutRect);
                    // Uniform scale from collage to padded output: w 2000, scaleX 0.96 and a
                    // collage width of 1000 give 1.92. The offset is the cell's mapped top-left
                    // plus twice the padding.
                    float scale = w * scaleX / clvWidth;
                    Matrix matrix = new Matrix();
                    matrix.setScale(scale, scale);
                    matrix.postTranslate(
                            (layoutRect.left * wPct) * scaleX + 2 * pad,
                            (layoutRect.top * hPct) * scaleY + 2 * pad
                    );
                    path.transform(matrix);
                    path.close();
                    ((PathShadowShape) spz.currentShape).setPath(path);
                }
                else if (spz.currentShape instanceof SpecialPathShadowShape && layout instanceof EdgeShadowView) {
                    ((SpecialPathShadowShape) spz.currentShape).setBounds(params,
                                    0,
                                    0,
                                    (int)scaledRect.right,
                                    (int)scaledRect.bottom
                    );

                    // Same mapping as the EdgeClipView branch. The shape here must also be a
                    // PathShadowShape, or the cast below throws.
                    Path temp = ((EdgeShadowView) layout).getDrawPath();
                    Path path = new Path(temp);
                    RectF layoutRect = new RectF();
                    layoutRect.set(((EdgeShadowView) layout).layoutRect);
                    float scale = w * scaleX / clvWidth;
                    Matrix matrix = new Matrix();
                    matrix.setScale(scale, scale);
                    matrix.postTranslate(
                            (layoutRect.left * wPct) * scaleX + 2 * pad,
                            (layoutRect.top * hPct) * scaleY + 2 * pad
                    );
                    path.transform(matrix);
                    path.close();
                    ((PathShadowShape) spz.currentShape).setPath(path);
                }

                // Special path shapes draw a soft shadow: the shape's blurred bitmap, built with
                // 2.0, becomes an alpha mask through extractAlpha with a 15 pixel normal blur,
                // painted at alpha 90 of 255.
                if (spz.currentShape instanceof SpecialPathShadowShape) {
                    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                    paint.setAlpha(90);
                    paint.setMaskFilter(new BlurMaskFilter(15.0F, BlurMaskFilter.Blur.NORMAL));
                    int[] iArr = new int[2];
                    // extractAlpha writes the mask's offset from the source into iArr; the canvas
                    // is shifted by its negation for the draw and shifted back afterwards, so
                    // later layers are not moved.
                    Bitmap extractAlpha = ((SpecialPathShadowShape) spz.currentShape).getBlurredBitmap(2.0F).extractAlpha(paint, iArr);
                    ((Canvas) resultCanvas).translate((float) (-iArr[0])
                            , (float) (-iArr[1]));
                    ((Canvas) resultCanvas).drawBitmap(extractAlpha, 0.0f, 0.0f, paint);
                    ((Canvas) resultCanvas).translate((float) iArr[0],
                            (float) iArr[1]);
                } else {

                    // Other shapes draw straight onto the offscreen layer inside the bounds set
                    // above.
                    spz.currentShape.draw(resultCanvas);

                }
            }
            // Merges the offscreen shadow layer into the output.
            resultCanvas.restoreToCount(saveCount);
        }

        // Cell images are shrunk about the output center by scaleX and scaleY, which leaves the
        // padding as a margin around them; the matching restore comes after the cell loop, before
        // the full-size layers.
        resultCanvas.save();
        resultCanvas.scale(
                scaleX, scaleY,
                (float) resultbytmath.getWidth() / (float) 2,
                (float) resultbytmath.getHeight() / (float) 2
        );
        // Recomputed from outWidth so it matches the width actually used after a fallback.
        outHeight = (int)((float)outWidth * aspectRatio);
        boolean hasRound = false;
        boolean hasIrregular = false;

        for(CollageImageView imageV : clv.collageData.layouts){

            boolean isMatch;
            if (imageV.getLayoutDraw() instanceof LayoutDrawer || imageV.getLayoutDraw() instanceof RoundedImageMask) {
                isMatch = true;
            } else {
                isMatch = false;
            }

            hasRound = hasRound || isMatch;
            if (imageV.getLayoutDraw() instanceof PathMaskDrawer) {
                isMatch = true;
            } else {
                isMatch = false;
            }
            hasIrregular = hasIrregular || isMatch;

            // Each cell draws inside its own save and restore, clipped to its rect mapped to
            // output size, so it cannot spill into its neighbours.
            resultCanvas.save();
            RectF bounds = new RectF();
            imageV.copyLayoutRect(bounds);
            ScreenScale.getInstance();
            float widthScale = (float)outWidth / (float)clv.getWidth();
            float heightScale = (float)outHeight / (float)clv.getHeight();
            float left = bounds.left * widthScale;
            float top = bounds.top * heightScale;
            float right = bounds.right * widthScale;
            float bottom = bounds.bottom * heightScale;
            RectF clip = new RectF(left, top, right, bottom);
            resultCanvas.clipRect(clip);

            // A cell with a drawer draws itself, given the output and collage sizes; otherwise its
            // bitmap is drawn directly.
            if (imageV.getLayoutDraw() != null) {
                imageV.getLayoutDraw().drawLayer(
                        resultCanvas,
                        outWidth, outHeight,
                        clv.getWidth(), clv.getHeight()
                );
            } else {
                Drawable drawable = imageV.getDrawable();
                if (drawable != null) {
                    // The drawable must be a BitmapDrawableWrapper, or the cast throws
                    // ClassCastException.
                    Bitmap bitmap = ((BitmapDrawableWrapper) imageV.getDrawable()).bitmap;
                    if (bitmap != null && !bitmap.isRecycled()) {
                        Matrix matrix = imageV.getImageViewMatrix();
                        // Matrix order matters: the view matrix places the bitmap inside the cell,
                        // the translate moves it to the cell's spot in the collage, and the scale
                        // by outWidth over collage width brings it to output size. A 1000 wide
                        // collage exported at 2000 doubles everything after placement.
                        Matrix finalMatrix = new Matrix();
                        float bitMapScalFactor = (float)outWidth / (float)clv.getWidth();
                        finalMatrix.set(matrix);
                        finalMatrix.postTranslate(bounds.left, bounds.top);
                        finalMatrix.postScale(bitMapScalFactor, bitMapScalFactor);

                        resultCanvas.drawBitmap(
                                bitmap,
                                finalMatrix,
                                null
                        );
                    }
                }
            }

            // A cell flagged with a mask color gets that color over its whole clipped area, on top
            // of its image.
            if(imageV.isMaskColor){
                resultCanvas.drawColor(imageV.getMaskColor());
            }
            resultCanvas.restore();
        }


        // A pending filter entry ends the export with an exception.
        Iterator filterIterator = clv.collageData.overlays.iterator();
        if (!filterIterator.hasNext()) {
            HashMap maphashMap = new HashMap();

            maphashMap.put("isFilter", "NO");
            if (clv.paddingLayout == (float)0) {
                maphashMap.put("isPadding", "NO");
            } else {
                maphashMap.put("isPadding", "YES");
            }

            String withrGrnar;
            if (hasRound) {
                withrGrnar = "YES";
            } else {
                withrGrnar = "NO";
            }
            maphashMap.put("isRound", withrGrnar);

            if (hasIrregular) {
                withrGrnar = "YES";
            } else {
                withrGrnar = "NO";
            }
            maphashMap.put("isIrregular", withrGrnar);

            if (outWidth == outHeight) {
                withrGrnar = "1:1";
            } else {
                withrGrnar = "5:4";
            }
            maphashMap.put("isScale", withrGrnar);

            HashMap templateParams = new HashMap();
            templateParams.put("templateName", clv.collageData.style);

            // Pops the padding scale saved before the cell loop, so the layers below cover the
            // full output.
            resultCanvas.restore();
            // Mask overlay, drawn before the frame image.
            Drawable maskImage = this.maskView.getDrawable();
            // Only a BitmapDrawable mask is drawn, stretched over the whole output.
            if (maskImage instanceof BitmapDrawable) {
                Bitmap bmp = ((BitmapDrawable) maskImage).getBitmap();
                if (bmp != null && !bmp.isRecycled()) {
                    int bmpWidth = bmp.getWidth();
                    int bmpHeight = bmp.getHeight();
                    Rect src = new Rect(0, 0, bmpWidth, bmpHeight);
                    int cvsWidth = resultCanvas.getWidth();
                    int cvsHeight = resultCanvas.getHeight();
                    Rect dest = new Rect(0, 0, cvsWidth, cvsHeight);
                    resultCanvas.drawBitmap(bmp, src, dest, null);
                }
            }

            // A visible frame picture must be a BitmapDrawable, or the cast throws; it is
            // stretched over the output.
            if (ffim.getVisibility() == View.VISIBLE) {
                BitmapDrawable bmpDrw = (BitmapDrawable) ffim.getDrawable();
                Bitmap bmp = bmpDrw.getBitmap();
                int cvsWidth = resultbytmath.getWidth();
                int cvsHeight = resultbytmath.getHeight();
                Rect dest = new Rect(0, 0, cvsWidth, cvsHeight);
                resultCanvas.drawBitmap(bmp, (Rect) null, dest, null);
            }

            // Stickers arrive as one bitmap from the sticker view and are stretched to the output.
            Bitmap sti = stickerView.createBitmap();
            if (sti != null && !sti.isRecycled()) {
                int bmpWidth = sti.getWidth();
                int bmpHeight = sti.getHeight();
                Rect src = new Rect(0, 0, bmpWidth, bmpHeight);
                int cvsWidth = resultCanvas.getWidth();
                int cvsHeight = resultCanvas.getHeight();
                Rect dest = new Rect(0, 0, cvsWidth, cvsHeight);
                resultCanvas.drawBitmap(sti, src, dest, null);
            }

            // The drawing layer is captured through the drawing cache and stretched to outWidth by
            // outHeight; then the cache is destroyed and switched back off.
            if (phev != null) {
                phev.setDrawingCacheEnabled(true);
                phev.buildDrawingCache();
                Bitmap b1 = phev.getDrawingCache();
                int srcWidth = b1.getWidth();
                int srcHeight = b1.getHeight();
                Rect src = new Rect(0, 0, srcWidth, srcHeight);
                Rect dest = new Rect(0, 0, outWidth, outHeight);
                // Now draw it into result bitmap.
                resultCanvas.drawBitmap(b1, src, dest, null);
                // Free bitmap from Drawing Cache.
                phev.destroyDrawingCache();
                phev.setDrawingCacheEnabled(false);
                // The recycle is posted to the handler, so it runs on a later loop turn rather
                // than during the export.
                handler.post(b1::recycle);
            }

            // A non-null frame bitmap list ends the export with an exception.
            if (fim.getBitmapList() != null) {
                throw new NullPointerException();
            }
            return resultbytmath;
        }
        Object filter = filterIterator.next();
        if (filter == null) {
            new RectF();
            throw new NullPointerException();
        }
        throw new ClassCastException();
    }

    public SelectableLayoutView getSelectedLayout() {
        return this.collageView.getSelectedLayout();
    }

    /**
     * Unlike backgroundRes, this is set back to null by the first padding set-up and by
     * releaseResources.
     */
    public FilterItem getcurBackgroundRes() {
        return this.currentBackground;
    }
    public FilterItem currentBackground;

    /**
     * Vertical counterpart of flipSelectedHorizontally, scaling y by -1.
     */
    public final void flipSelectedVertically() {
        SelectableLayoutView sel = this.collageView.selectedLayout;
        if (sel != null) {
            CollageImageView imgLayout = sel.getSelectedImageLayout();
            if (imgLayout != null) {
                imgLayout.supportMatrix.postScale(1.0F, -1.0F);
                imgLayout.setImageMatrix(imgLayout.getImageViewMatrix());
                imgLayout.applyScale(imgLayout.getScale());
                imgLayout.invalidate();
            }
        }
    }

    /**
     * Same choice of bitmap as setBackground(FilterItem), but shown without blurring, and
     * backgroundRes and currentBackground are left unchanged.
     */
    public final void applyBackground(FilterItem fi) {
        clearBackgroundBitmap();
        if (fi.title == "bg_blur") {
            this.setBlurBackground(0);
        } else {
            if ( fi.kind == 19) {
                this.backgroundBitmap = fi.createColorBitmap();
            } else {
                this.backgroundBitmap = fi.loadBitmap();
            }
            this.backgroundView.setImageBitmap(this.backgroundBitmap);
        }
    }

    /**
     * Called right before one flag is set, so a new match replaces the old one.
     */
    public final void resetPaddingFlags() {
        isSquare = false;
        is54 = false;
        is45 = false;
        is43 = false;
        is34 = false;
    }

    /**
     * Removes and re-adds each undo view in stack order, which puts them above photoEditorView's
     * other children with the oldest lowest. Any exception ends the pass quietly, and the views
     * after it are left untouched.
     */
    public final void reattachDrawnViews() {
        int i = 0;

        try {
            for(; i < undoViews.size(); ++i) {
                photoEditorView.removeView((View)undoViews.get(i));
                photoEditorView.addView((View)undoViews.get(i));
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Frees the bitmaps held for the collage. Each step has its own try, so a failure in one still
     * lets the rest run. Cell bitmaps are detached from their views before they are recycled, and
     * backgroundBitmap is nulled only when it was recycled here.
     */
    public final void releaseResources() {
        try {
            if (puzzle!=null) {
                for(CollageImageView iv : puzzle.layouts) {

                    Bitmap bmp = iv.getmBitmap();
                    iv.setImageBitmap(null);
                    if (bmp != null && !bmp.isRecycled()) {
                        bmp.recycle();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            backgroundView.setImageBitmap(null);
            if (backgroundBitmap != null && !backgroundBitmap.isRecycled()) {
                backgroundBitmap.recycle();
                backgroundBitmap = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            maskView.setImageDrawable(null);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            currentBackground = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
   }

    /**
     * Handles one cell per call: the layout at layoutIndex is hidden and given the Uri at
     * imageIndex, or null once layoutIndex + 1 exceeds images.size(), together with the layout's
     * image size. ImageLoadCallback receives this view, the layout, the indices and the lists.
     * When layoutIndex reaches the layout count, the completion steps run instead.
     */
    public final void loadImagesRecursive(int layoutIndex, int imageIndex, ArrayList pzLayouts, ArrayList images) {
        if (layoutIndex < pzLayouts.size()) {
            com.google.firebase.components.a_2 imageS = new com.google.firebase.components.a_2();
            CollageImageView layout = (CollageImageView) pzLayouts.get(layoutIndex);
            layout.setVisibility(View.INVISIBLE);
            if (layoutIndex + 1 <= images.size()) {
                imageS.d(
                        getContext(), (Uri) images.get(imageIndex),
                        layout.getImageSize()
                );
            }
            else {
                imageS.d(
                        getContext(), null,
                        layout.getImageSize()
                );
            }

            imageS.g = new ImageLoadCallback(
                    this, layout,
                    layoutIndex,
                    images, images,
                    imageIndex,
                    layoutIndex,
                    pzLayouts
            );
            imageS.c();
        } else {
            // Done.
            if (shadow) {
                ShadowBackgroundView pzView = shadowView;
                pzView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                shadowView.setVisibility(View.VISIBLE);
            }
            if (createPadding) {
                setAllpadding(0.0F);
                createPadding = false;
                currentBackground = null;
            }
            BackgroundSettings layoutInfo = this.layoutInfo;

            if (layoutInfo != null && layoutInfo.isMaskImage) {
                this.setMaskImage(
                        layoutInfo.maskImageId
                );
            }

            if (collageImageLoadingListener != null) {
                collageImageLoadingListener.stopCollageImageLoad();
            }

            if (collageLoadingListener != null) {
                collageLoadingListener.onLoadFinished();
            }

        }
    }

    /**
     * The view is detached from the bitmap before recycling. An already recycled bitmap keeps its
     * reference, because the reset to null sits inside the check.
     */
    public final void clearBackgroundBitmap() {
        backgroundView.setImageBitmap(null);
        if (backgroundBitmap != null && !backgroundBitmap.isRecycled()) {
            backgroundBitmap.recycle();
            backgroundBitmap = null;
        }
    }

    /**
     * Mirror of undo: a BrushDrawingView on top of redoViews is not popped, and the brush view
     * redoes its own stroke instead. Any other view is popped, added back to photoEditorView and
     * pushed onto undoViews. An empty stack does nothing.
     */
    public final void redo() {
        if (this.redoViews.size() > 0) {
            View last = (View) this.redoViews.get(this.redoViews.size() - 1);
            if (last instanceof BrushDrawingView) {
                if (this.brushDrawingView != null) {
                    this.brushDrawingView.redo();
                }

                return;
            }

            ArrayList redoList = this.redoViews;
            redoList.remove(this.redoViews.size() - 1);
           photoEditorView.addView(last);
            this.undoViews.add(last);
        }

        this.redoViews.size();
    }

    @Override
    public final void onSizeChanged( int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        this.getResources().getDimension(R.dimen.adjust_toolbar_size);
        if (DensityUtil.isTablet(this.getContext())) {
            DensityUtil.dpToPx(this.getContext(), 50.0F);
        }

        if (ImageUtils.isSmallScreen()) {
            DensityUtil.screenHeight(this.getContext());
            DensityUtil.dpToPx(this.getContext(), 153.0F);
        } else {
            DensityUtil.screenHeight(this.getContext());
            DensityUtil.dpToPx(this.getContext(), 190.0F);
        }

        if (this.firstLayout) {
            ScreenScale ss = ScreenScale.getInstance();
            screenWidth = (int) ss.boundSize;

            // The parent must give FrameLayout.LayoutParams, or the cast throws.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
            params.width = (int) ss.boundSize;
            params.height = (int) ss.pixelSize;
            setLayoutParams(params);

            this.firstLayout = false;
        }
    }

    /**
     * A quarter turn clockwise, since positive degrees rotate clockwise on Android's y-down axes.
     */
    public final void rotateSelectedLayout() {
        rotateSelectedLayout(90.0F);
    }

    /** A quarter turn to the left. */
    public final void rotateSelectedLayoutLeft() {
        rotateSelectedLayout(-90.0F);
    }

    /**
     * Rotates the selected cell's bitmap about its center into a new bitmap; for 90 degrees width
     * and height swap, so 800 by 600 becomes 600 by 800. The old bitmap is detached and recycled
     * only when a different object came back. The new one is loaded with the current display
     * matrix and 1.0f and 4.0f. Does nothing without a selection or a live bitmap.
     */
    private void rotateSelectedLayout(float degrees) {
        SelectableLayoutView sel = this.collageView.selectedLayout;
        if (sel != null) {
            CollageImageView imgLayout = sel.getSelectedImageLayout();
            if (imgLayout != null) {
                Bitmap bitmap = imgLayout.getmBitmap();
                if (bitmap != null && !bitmap.isRecycled()) {
                    Matrix matrix = new Matrix();
                    // The pivot uses integer halves, so an odd width of 801 pivots at 400.
                    matrix.postRotate(degrees, (float)(bitmap.getWidth() / 2), (float)(bitmap.getHeight() / 2));
                    Bitmap bmp = Bitmap.createBitmap(
                            bitmap, 0, 0,
                            bitmap.getWidth(), bitmap.getHeight(),
                            matrix, true
                    );
                    if (bitmap != bmp && !bitmap.isRecycled()) {
                        imgLayout.setImageBitmap(null);
                        bitmap.recycle();
                    }


                    imgLayout.loadBitmap(
                            bmp, imgLayout.getDisplayMatrix(), 1.0f, 4.0f
                    );
                }
            }
        }
    }

    /**
     * A BrushDrawingView on top of undoViews is not popped; the brush view undoes its own last
     * stroke instead. Any other view is popped, removed from photoEditorView and pushed onto
     * redoViews. An empty stack does nothing.
     */
    public final void undo() {
        if (this.undoViews.size() > 0) {
            View last = (View) this.undoViews.get(this.undoViews.size() - 1);
            if (last instanceof BrushDrawingView) {
                if (this.brushDrawingView != null) {
                    this.brushDrawingView.undo();
                }

                return;
            }

            ArrayList undoList = this.undoViews;
            undoList.remove(undoList.size()-1);
            photoEditorView.removeView(last);
            this.redoViews.add(last);

        }

        this.undoViews.size();
    }

    /**
     * The collage view gets the given padding; setpadding then reruns with the stored
     * paddingLayout to rescale the collage and shadow views.
     */
    public void setAllpadding(float padding) {
        this.collageView.setAllpadding(padding);
        this.setpadding(paddingLayout);
    }

    /**
     * These brush setters do nothing when there is no brush view.
     */
    public void setBrushColor(@ColorInt int color) {
        BrushDrawingView view = this.brushDrawingView;
        if (view != null) {
            view.setBrushColor(color);
        }
    }

    public void setBrushDrawingMode(boolean mode) {
        BrushDrawingView view = this.brushDrawingView;
        if (view != null) {
            view.setBrushDrawingMode(mode);
        }
    }

    public void setBrushEraserColor(@ColorInt int color) {
        BrushDrawingView view = this.brushDrawingView;
        if (view != null) {
            view.setBrushEraserColor(color);
        }
    }

    public void setBrushEraserSize(float size) {
        BrushDrawingView view = this.brushDrawingView;
        if (view != null) {
            view.setBrushEraserSize(size);
        }
    }

    public void setBrushSize(float size) {
        BrushDrawingView view = this.brushDrawingView;
        if (view != null) {
            view.setBrushSize(size);
        }
    }

    public void setCollageImageLoadingListener(CollageImageLoadingListener listener) {
        this.collageImageLoadingListener = listener;
    }

    public void setCollageLoadingListener(CollageLoadingListener listener) {
        this.collageLoadingListener = listener;
    }

    public void setCurrentMagicBrush(BrushEffectsItem brush) {
        BrushDrawingView view = this.brushDrawingView;
        if (view != null) {
            view.setCurrentMagicBrush(brush);
        }
    }

    public void setDrawMode(int mode) {
        BrushDrawingView view = this.brushDrawingView;
        if (view != null) {
            view.setDrawMode(mode);
        }
    }

    public void setFrameAssetImage(String path) {
        // The frame picture is shown, and drawn on export, only once a frame collage sets one.
        this.frameImage.setVisibility(View.VISIBLE);
        // Glide fills frameImage from path, and the load can finish after this call returns.
        Glide.with(this.frameImage).load(path).into(this.frameImage);
    }

    /**
     * Starts filling cells with picked images. setPuzzle must have run first, since puzzle.layouts
     * is read here. The steps are: notify listeners of the start, ask for a blurred background if
     * the settings want one, give each cell a pixel size from a budget, match cells to images, and
     * hand the result to loadImagesRecursive.
     */
    public void setImages(ArrayList<Uri> imageUris) {
        this.images = imageUris;
        if (this.collageImageLoadingListener != null) {
            this.collageImageLoadingListener.startCollageImageLoad();
        }

        if (this.collageLoadingListener != null) {
            this.collageLoadingListener.onLoadStarted();
        }

        BackgroundSettings settings = this.layoutInfo;
        // blurImgNumber counts from 1; a number outside the picked images skips the blur step.
        if (settings != null && settings.blurBg) {
            int blurIndex = settings.blurImgNumber - 1;
            if (blurIndex >= 0 && blurIndex < imageUris.size()) {
                com.google.firebase.components.a_2 loader = new com.google.firebase.components.a_2();
                loader.d(this.getContext(), imageUris.get(blurIndex), 400);
                loader.g = new BitmapCallback(this, 1);
                loader.c();
            }
        }

        RectF paaaa = new RectF();
        float sum = 0;
        // sum adds up the larger side of each cell rect and is the base for sharing out the
        // budget.
        for(CollageImageView imageV : puzzle.layouts){
            paaaa.set(imageV.locationRect);
            sum += Math.max(paaaa.width(), paaaa.height());
        }

        // Pixel budget: with highLayoutSize, up to three cells get 1400, four get 1700 and more
        // get 2000, multiplied by 1.2 on mid and 1.6 on high RAM devices. Otherwise the budget is
        // 1100, 1300 or 1500, multiplied by 1.4 on high RAM. Three cells at high size on a high
        // RAM device give 1400 × 1.6 = 2240.
        int bwidth;
        if (this.highLayoutSize) {
            if (puzzle.layouts.size() <= 3) {
                bwidth = Math.round((float)2000 * 0.7F);
            } else if (puzzle.layouts.size() == 4) {
                bwidth = Math.round((float)2000 * 0.85F);
            } else {
                bwidth = 2000;
            }

            if (AppConfigg.isMidRamDevice) {
                bwidth = (int)((float)bwidth * 1.2F);
            } else if (AppConfigg.isHighRamDevice) {
                bwidth = (int)((float)bwidth * 1.6F);
            }
        } else {
            if (puzzle.layouts.size() <= 3) {
                bwidth = Math.round((float)2000 * 0.55F);
            } else if (puzzle.layouts.size() == 4) {
                bwidth = Math.round((float)2000 * 0.65F);
            } else {
                bwidth = Math.round((float)2000 * 0.75F);
            }

            if (AppConfigg.isMidRamDevice) {
                bwidth = (int)((float)bwidth * 1.0F);
            } else if (AppConfigg.isHighRamDevice) {
                bwidth = (int)((float)bwidth * 1.4F);
            }
        }

        // Each cell's image size is its larger side times budget over sum: larger sides of 500,
        // 300 and 200 with a 2240 budget give 1120, 672 and 448.
        float ratio = (float)bwidth / sum;
        ArrayList uris = new ArrayList();
        int imageIndex = 0;

        Iterator layoutIterator = this.puzzle.layouts.iterator();
        while(layoutIterator.hasNext()) {
            CollageImageView layout = (CollageImageView)layoutIterator.next();
            // A cell whose image info radius is positive is pinned to image radius - 1 and leaves
            // the running counter alone; other cells take the counter and advance it. Radius
            // values 0, 2 and 0 assign images 0, 1 and 1.
            int infoIndex = layout.getImageInfo().radius - 1;
            int next;
            if (infoIndex < 0) {
                next = imageIndex + 1;
            } else {
                next = imageIndex;
                imageIndex = infoIndex;
            }

            // Indexes past the picked images add nothing, so uris can be shorter than the cell
            // list; loadImagesRecursive passes a null Uri once layoutIndex + 1 exceeds that list's
            // size.
            if (imageIndex < imageUris.size()) {
                uris.add(imageUris.get(imageIndex));
            }

            paaaa.set(layout.locationRect);
            int imageSize = (int)(Math.max(paaaa.width(), paaaa.height()) * ratio);
            layout.setImageSize(imageSize);
            imageIndex = next;
        }

        this.loadImagesRecursive(0, 0, this.puzzle.layouts, uris);
    }

    public void setIsCreatePadding(boolean createPadding) {
        this.createPadding = createPadding;
    }

    public void setIsHighLayoutSize(boolean highLayoutSize) {
        this.highLayoutSize = highLayoutSize;
    }

    /**
     * Applies one corner round to both the shadow and collage views and keeps it for
     * getLayoutRound; the shadow view is switched to a software layer first.
     */
    public void setLayoutRound(float round) {
        this.shadowView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        this.shadowView.setLayoutRound(round);
        this.collageView.setLayoutRound(round);
        this.layoutRound = round;
    }

    public void setOpacity(@IntRange int opacity) {
        BrushDrawingView view = this.brushDrawingView;
        if (view != null) {
            view.setOpacity(opacity);
        }
    }

    /**
     * Installs layout data. The shadow view is hidden until shadows are shown again, the collage
     * and shadow views receive the data, and the background settings are taken from it. After the
     * first layout it also detects the background's aspect ratio, resizes the views and posts
     * layout tasks. A nonzero collage round scale is reapplied at the end.
     */
    public void setPuzzle(CollageData collageData) {
        this.puzzle = collageData;
        this.shadowView.setVisibility(View.GONE);
        this.collageView.setCollageViewer(this.puzzle);
        this.layoutInfo = this.puzzle.background;
        if (!firstLayout) {

            // Ratio detection reads the background's current params before they are overwritten
            // below, since bgParams and param2 are the same object. 800 by 1000 sets is54, 1000 by
            // 800 sets is45, 750 by 1000 sets is43 and 1000 by 750 sets is34. With no match the
            // flags keep their earlier values.
            RelativeLayout. LayoutParams bgParams = (RelativeLayout. LayoutParams) this.backgroundView.getLayoutParams();
            int width = bgParams.width;
            int height = bgParams.height;
            if (width == height) {
                this.resetPaddingFlags();
                this.isSquare = true;
            } else if (width * 5 == height * 4) {
                this.resetPaddingFlags();
                this.is54 = true;
            } else if (width * 4 == height * 5) {
                this.resetPaddingFlags();
                this.is45 = true;
            } else if (width * 4 == height * 3) {
                this.resetPaddingFlags();
                this.is43 = true;
            } else if (width * 3 == height * 4) {
                this.resetPaddingFlags();
                this.is34 = true;
            }

            ScreenScale ss = ScreenScale.getInstance();

            // Params are changed in place and take effect through requestLayout: this view gets
            // boundSize by pixelSize, and the background and collage both get a square of
            // boundSize.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
            params.width = (int) ss.boundSize;
            params.height = (int) ss.pixelSize;

            RelativeLayout.LayoutParams param2 = (RelativeLayout.LayoutParams) backgroundView.getLayoutParams();
            param2.width = (int) ss.boundSize;
            param2.height = (int) ss.boundSize;
            RelativeLayout.LayoutParams param3 = (RelativeLayout.LayoutParams) collageView.getLayoutParams();
            param3.width = (int) ss.boundSize;
            param3.height = (int) ss.boundSize;

            this.requestLayout();
            // Each set flag posts a ViewLayoutTask with its own index, 0 to 4, for a later loop
            // turn; task 5 is posted 200 ms later in every case of this branch.
            if (this.isSquare) {
                handler.post(new ViewLayoutTask(this, 0));
            }

            if (this.is54) {
                handler.post(new ViewLayoutTask(this, 1));
            }

            if (this.is45) {
                handler.post(new ViewLayoutTask(this, 2));
            }

            if (this.is43) {
                handler.post(new ViewLayoutTask(this, 3));
            }

            if (this.is34) {
                handler.post(new ViewLayoutTask(this, 4));
            }

            handler.postDelayed(new ViewLayoutTask(this, 5), 200L);
        }

        this.shadowView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        this.shadowView.setPuzzle(this.puzzle);
        if (this.collageView.getLayoutRoundScale() != 0.0F) {
            this.setLayoutRound(this.collageView.getLayoutRoundScale());
        }

    }

    public void setSelectedEditListener(CollageView.OnEditStateListener listener) {
        this.collageView.setSelectedEditListener(listener);
    }

    public void setSeletLayoutColor(int color) {
        this.collageView.setSeletLayoutColor(color);
    }

    /**
     * Shows or hides the shadow view now; the stored flag also decides whether it is shown again
     * when image loading finishes.
     */
    public void setShadow(boolean shadow) {
        if (shadow) {
            this.shadowView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            this.shadowView.setVisibility(View.VISIBLE);
        } else {
            this.shadowView.setVisibility(View.GONE);
        }

        this.shadow = shadow;
    }

    public void setStickerViewDoubleTapListener(StickerDoubleTapListener listener) {
        this.stickerDoubleTapListener = listener;
    }

    public void setTouchView(TouchListener listener) {
        this.touchListener = listener;
    }

    public void setpadding(float padding) {
        this.paddingLayout = padding;
        ScreenScale ss = ScreenScale.getInstance();
        ss = ScreenScale.getInstance();
        // Padding is converted to pixels with ScreenScale, e.g. background height 1000,
        // pixelsPerLayoutUnit 2 and padding 10 give (1000 - 40) / collage height.
        float ratio = (backgroundView.getHeight() - ss.pixelsPerLayoutUnit * padding * (float)2) / this.collageView.getHeight();
        this.collageView.scaleWidth( (backgroundView.getWidth() - ss.pixelsPerLayoutUnit * padding * (float)2) / (float)this.collageView.getWidth());
        this.collageView.scaleHeight(ratio);
        // The shadow view is padded by the same pixel amount, truncated to int; its path stroke
        // width takes the padding in layout units, and only once layout data is set.
        int scaledPadding = (int)(ss.pixelsPerLayoutUnit * padding);
        this.shadowView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        this.shadowView.setPadding(scaledPadding, scaledPadding, scaledPadding, scaledPadding);
        if (puzzle != null) {
            shadowView.setPathStrokeWidth(padding);
        }
        requestLayout();
    }
    /**
     * onLoadStarted comes from setImages and the blur requests; onLoadFinished comes once
     * loadImagesRecursive has passed the last cell.
     */
    public interface CollageLoadingListener {
        void onLoadStarted();
        void onLoadFinished();
    }

    public interface StickerDoubleTapListener {
        void onStickerDoubleTap(Sticker sticker);
    }

    /**
     * Declares no methods; onDrawEnd only needs an instance to have been set.
     */
    public interface TouchListener {
    }
}
