/*
 * Draws a shadow behind each image cell of a collage layout. For every CollageImageView in the
 * CollageData given to setPuzzle, onDraw copies the cell's rectangle and offsets it by the view's
 * padding. It picks one of four preallocated shadow shapes from the type of the cell's layout
 * drawer, sizes it, hands path shapes the cell's outline, and draws it. onDraw reads puzzleLayout
 * without a null check, so setPuzzle must come before the first draw. The shapes, painter and
 * scratch rectangle are reused for every cell and frame.
 */
package selfie.photo.editor.photoeditor.collagemaker.collage.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.graphics.drawable.shapes.RectShape;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import app.layout.curve.CollageImageView;
import app.layout.curve.EdgeClipView;
import app.layout.curve.EdgeShadowView;
import app.layout.curve.ScaleLayout;

import app.drawable.PathMaskDrawer;
import app.drawable.ScreenScale;

import app.collage.operation.ShapeType;

import app.shadow.CollageData;
import app.shadow.LayoutDrawer;
import app.shadow.PathMaskLayer;

import shape.OvalShadowShape;
import shape.PathShadowShape;
import shape.RectShadowShape;
import shape.ShadowPainter;
import shape.ShadowShape;
import shape.SpecialPathShadowShape;

import java.util.ArrayList;

public class ShadowBackgroundView extends View {
    /**
     * Shape used for the cell being drawn; it starts as rectShape, and every setter only ever
     * assigns one of the four final shape instances below.
     */
    public ShadowShape currentShape = null;
    public final RectShadowShape rectShape;
    public final OvalShadowShape ovalShape;
    public final PathShadowShape pathShape;
    public final SpecialPathShadowShape specialPathShape;
    public CollageData puzzleLayout;
    /**
     * Fraction of baseSize used for the rectangle corner radius in onDraw.
     */
    public float layoutRound = 0.0f;
    /**
     * Layout size the corner radius is measured against; setPuzzle replaces the 1000 default with
     * the layout's minSize.
     */
    public float baseSize = 1000;
    public final ShadowPainter shadowPainter = new ShadowPainter();
    /**
     * Scratch rectangle overwritten for each cell in onDraw, so drawing allocates no new
     * rectangles.
     */
    public final RectF rect;
    public float pathStrokeWidth;

    /**
     * Two-way selector: true picks the rectangle shadow, false the oval; the instanceof checks
     * skip the assignment when that kind is already current.
     */
    @Deprecated
    public void setShape(boolean isRect) {
        if (isRect) {
            if (!(this.currentShape instanceof RectShadowShape)) {
                this.currentShape = this.rectShape;
            }
        } else if (!(this.currentShape instanceof OvalShadowShape)) {
            this.currentShape = this.ovalShape;
        }
    }

    /**
     * Maps a ShapeType onto the matching preallocated shape; a null or unlisted type matches no
     * branch and leaves currentShape unchanged.
     */
    public void setShape(ShapeType type) {
        if (type == ShapeType.RECT) {
            if (!(this.currentShape instanceof RectShadowShape)) {
                this.currentShape = this.rectShape;
            }
        } else if (type == ShapeType.OVAL) {
            if (!(this.currentShape instanceof OvalShadowShape)) {
                this.currentShape = this.ovalShape;
            }
        } else if (type == ShapeType.PATH) {
            if (!(this.currentShape instanceof PathShadowShape)) {
                this.currentShape = this.pathShape;
            }
        } else if (type == ShapeType.SPECIAL_PATH
                && !(this.currentShape instanceof SpecialPathShadowShape)) {
            this.currentShape = this.specialPathShape;
        }
    }

    /**
     * All four shapes are built here with their own drawables and bounds; the oval keeps float
     * RectF bounds while the rectangle uses integer Rect bounds.
     */
    public ShadowBackgroundView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.shadowPainter.init(this.getContext());

        OvalShadowShape oval = new OvalShadowShape();
        oval.shape = new ShapeDrawable(new OvalShape());
        oval.bounds = new RectF();
        oval.shadowBounds = new RectF();
        oval.shadowShape = new ShapeDrawable(new OvalShape());
        this.ovalShape = oval;
        RectShadowShape rectangle = new RectShadowShape();
        rectangle.shape = new ShapeDrawable(new RectShape());
        rectangle.bounds = new Rect();
        rectangle.shadowBounds = new Rect();
        rectangle.shadowShape = new ShapeDrawable(new RectShape());
        this.rectShape = rectangle;
        this.pathShape = new PathShadowShape();
        Context viewContext = this.getContext();
        SpecialPathShadowShape specialPath = new SpecialPathShadowShape();
        specialPath.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        specialPath.shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Only a starting value; onDraw overwrites it with twice pathStrokeWidth whenever the
        // special path shape is drawn.
        specialPath.strokeWidth = 6.0f;
        specialPath.context = viewContext;
        this.specialPathShape = specialPath;
        this.currentShape = this.rectShape;
        this.rect = new RectF();
    }

    /**
     * Acts only while the oval is current, turning the rectangle into a centered square so the
     * oval shadow becomes a circle. Example: a rect 200 wide and 300 tall loses 50 from top and
     * bottom, leaving 200 by 200; a 300 by 200 rect loses 50 from each side instead.
     */
    public final void shrinkToSquare(RectF rect) {
        if (this.currentShape != this.ovalShape) { return; }
        if (rect.width() < rect.height()) {
            float remainder = rect.height() - rect.width();
            float margin = remainder / 2f;
            rect.top += margin;
            rect.bottom -= margin;
        } else {
            float remainder = rect.width() - rect.height();
            float margin = remainder / 2f;
            rect.left += margin;
            rect.right -= margin;
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The copied cell rectangle is shifted by the left and top padding so shadows line up with
        // content drawn inside the padding.
        for (CollageImageView imageView : (ArrayList<CollageImageView>) this.puzzleLayout.imageViews) {
            imageView.copyLayoutRect(this.rect);
            this.rect.left += getPaddingLeft();
            this.rect.right += getPaddingLeft();
            this.rect.top += getPaddingTop();
            this.rect.bottom += getPaddingTop();
            // The corner radius scales with the layout size. Example: baseSize 1000 with
            // layoutRound 0.05 gives 50 times pixelsPerLayoutUnit.
            this.rectShape.cornerRadius = ScreenScale.getInstance().pixelsPerLayoutUnit * (this.baseSize * this.layoutRound);
            // The drawer type picks the shape: PathMaskLayer gives the special path, LayoutDrawer
            // the oval, PathMaskDrawer the plain path, anything else the rectangle.
            if (imageView.getLayoutDraw() instanceof PathMaskLayer) {
                this.setShape(ShapeType.SPECIAL_PATH);
            } else {
                if (imageView.getLayoutDraw() instanceof LayoutDrawer) {
                    this.setShape(ShapeType.OVAL);
                } else {
                    if (imageView.getLayoutDraw() instanceof PathMaskDrawer) {
                        this.setShape(ShapeType.PATH);
                    } else {
                        this.setShape(ShapeType.RECT);
                    }
                }
            }
            // Must run after the shape is chosen, because it only squares the rectangle when the
            // oval is current.
            shrinkToSquare(this.rect);
            if (this.currentShape instanceof SpecialPathShadowShape) {
                ((SpecialPathShadowShape) (this.currentShape)).strokeWidth = pathStrokeWidth * 2;
            }
            // Bounds are truncated to whole pixels by the int casts.
            this.currentShape.setBounds(this.shadowPainter, (int) this.rect.left, (int) this.rect.top, (int) this.rect.right, (int) this.rect.bottom);
            // A cell that is both a ScaleLayout and an EdgeClipView ends up with the EdgeClipView
            // draw path, since that assignment runs second.
            if (this.currentShape instanceof PathShadowShape && imageView instanceof ScaleLayout) {
                ((PathShadowShape) (this.currentShape))
                        .setPath(((ScaleLayout) imageView).getPath());
            }
            if (this.currentShape instanceof PathShadowShape && imageView instanceof EdgeClipView) {
                ((PathShadowShape) (this.currentShape))
                        .setPath(((EdgeClipView) imageView).getDrawPath());
            }
            if (this.currentShape instanceof SpecialPathShadowShape && imageView instanceof EdgeShadowView) {
                ((SpecialPathShadowShape) (this.currentShape))
                        .path =
                        ((EdgeShadowView) imageView).getDrawPath();
            }
            this.currentShape.draw(canvas);
        }
    }

    /**
     * Also takes the layout's minSize as baseSize, so the corner radius follows this layout's
     * scale.
     */
    public void setPuzzle(CollageData puzzleLayout) {
        this.puzzleLayout = puzzleLayout;
        this.baseSize = puzzleLayout.minSize;
    }

    /**
     * Neither this setter nor setPathStrokeWidth invalidates the view, so a new value shows only
     * on the next redraw.
     */
    public void setLayoutRound(float layoutRound) {
        this.layoutRound = layoutRound;
    }

    public void setPathStrokeWidth(float pathStrokeWidth) {
        this.pathStrokeWidth = pathStrokeWidth;
    }
}
