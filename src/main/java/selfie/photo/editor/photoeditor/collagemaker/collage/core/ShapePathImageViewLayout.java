/*
 * A collage cell clipped to SVG shapes. Each MaskShapeHolder is fitted into the cell's shown
 * rectangle by its gravity: TOP and BOTTOM shapes are scaled to the cell's width and laid along
 * that edge, LEFT and RIGHT ones to its height; the rest of the rectangle stays a plain part of
 * the cell. A CENTER shape is fitted inside the cell and centred, a NO_GRAVITY shape stays where
 * it was drawn. The clip path is in coordinates local to the shown rectangle and is drawn by a
 * PathMaskDrawInfo; a layout round (a fraction of the width) rounds the plain part and clips the
 * shapes to a rounded rectangle.
 */
package selfie.photo.editor.photoeditor.collagemaker.collage.core;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.view.Gravity;

import java.util.ArrayList;
import java.util.List;

import selfie.photo.editor.photoeditor.collagemaker.collage.PathMaskDrawInfo;

public class ShapePathImageViewLayout extends ImageViewLayout {
    protected final List<MaskShapeHolder> maskHolders = new ArrayList<>();
    protected final Path drawPath = new Path();
    protected float layoutRound;

    public ShapePathImageViewLayout(Context context) {
        super(context);
        setLayoutDraw(new PathMaskDrawInfo(this, drawPath));
    }

    public void addMaskHolder(MaskShapeHolder holder) {
        maskHolders.add(holder);
    }

    public Path getDrawPath() {
        return drawPath;
    }

    public void setLayoutRound(float round) {
        layoutRound = round;
        rebuildPath();
        invalidate();
    }

    @Override
    public void setLocationRect(RectF rect) {
        super.setLocationRect(rect);
        rebuildPath();
    }

    @Override
    public void setPaddingLayout(float paddingLayout) {
        super.setPaddingLayout(paddingLayout);
        rebuildPath();
        requestLayout();
    }

    /**
     * The shown rectangle moved to the origin.
     */
    protected RectF localRect() {
        RectF rect = new RectF();
        getShowLocationRect(rect);
        rect.offsetTo(0, 0);
        return rect;
    }

    /**
     * A copy of path scaled by scale, with its bounding box's top-left corner at (x, y).
     */
    protected static Path place(Path path, float scale, float x, float y) {
        Path result = new Path(path);
        RectF b = new RectF();
        result.computeBounds(b, false);
        Matrix m = new Matrix();
        m.setTranslate(-b.left, -b.top);
        m.postScale(scale, scale);
        m.postTranslate(x, y);
        result.transform(m);
        return result;
    }

    /**
     * A copy of path fitted inside rect (shorter side matched) and centred in it.
     */
    protected static Path fitCenter(Path path, RectF rect) {
        RectF b = new RectF();
        path.computeBounds(b, false);
        if (b.width() <= 0 || b.height() <= 0) {
            return new Path(path);
        }
        float scale = rect.width() < rect.height() ? rect.width() / b.width() : rect.height() / b.height();
        return place(path, scale, rect.left + (rect.width() - b.width() * scale) / 2,
                rect.top + (rect.height() - b.height() * scale) / 2);
    }

    /**
     * path limited to rect, rounded by the layout round when there is one.
     */
    protected Path clipToRect(Path path, RectF rect) {
        Path clip = new Path();
        if (layoutRound != 0) {
            float r = rect.width() * layoutRound;
            clip.addRoundRect(rect, r, r, Path.Direction.CW);
        } else {
            clip.addRect(rect, Path.Direction.CW);
        }
        Path result = new Path();
        result.op(path, clip, Path.Op.INTERSECT);
        return result;
    }

    public void rebuildPath() {
        if (showRect == null) {
            return;
        }
        RectF rect = localRect();
        RectF rest = new RectF(rect);
        drawPath.reset();
        for (MaskShapeHolder holder : maskHolders) {
            Path shape = holder.getPath();
            RectF b = new RectF();
            shape.computeBounds(b, false);
            int gravity = holder.getShapeGravity();
            if ((gravity == Gravity.TOP || gravity == Gravity.BOTTOM) && b.width() > 0) {
                float scale = rect.width() / b.width();
                float h = b.height() * scale;
                float y = gravity == Gravity.TOP ? rect.top : rect.bottom - h;
                drawPath.addPath(place(shape, scale, rect.left, y));
                if (gravity == Gravity.TOP) {
                    rest.top += h;
                } else {
                    rest.bottom -= h;
                }
            } else if ((gravity == Gravity.LEFT || gravity == Gravity.RIGHT) && b.height() > 0) {
                float scale = rect.height() / b.height();
                float w = b.width() * scale;
                float x = gravity == Gravity.LEFT ? rect.left : rect.right - w;
                drawPath.addPath(place(shape, scale, x, rect.top));
                if (gravity == Gravity.LEFT) {
                    rest.left += w;
                } else {
                    rest.right -= w;
                }
            } else if (gravity == Gravity.CENTER) {
                Path fitted = fitCenter(shape, rect);
                drawPath.addPath(layoutRound != 0 ? clipToRect(fitted, rect) : fitted);
            } else {
                Path moved = new Path(shape);
                moved.offset(-getPaddingLayout(), -getPaddingLayout());
                drawPath.addPath(clipToRect(moved, rect));
            }
        }
        boolean single = maskHolders.size() == 1;
        int firstGravity = single ? maskHolders.get(0).getShapeGravity() : -1;
        if (layoutRound != 0 && single && firstGravity != Gravity.CENTER && firstGravity != Gravity.NO_GRAVITY) {
            // Round only the corners away from the shape's edge.
            float r = rest.width() * layoutRound;
            float[] radii;
            if (firstGravity == Gravity.BOTTOM) {
                radii = new float[]{r, r, r, r, 0, 0, 0, 0};
            } else if (firstGravity == Gravity.TOP) {
                radii = new float[]{0, 0, 0, 0, r, r, r, r};
            } else if (firstGravity == Gravity.RIGHT) {
                radii = new float[]{r, r, 0, 0, 0, 0, r, r};
            } else {
                radii = new float[]{0, 0, r, r, r, r, 0, 0};
            }
            drawPath.addRoundRect(rest, radii, Path.Direction.CW);
        } else if (!(single && (firstGravity == Gravity.CENTER || firstGravity == Gravity.NO_GRAVITY))) {
            drawPath.addRect(rest, Path.Direction.CW);
        }
        drawPath.close();
    }

    /**
     * Inside the location and inside the clip path (x, y in collage coordinates).
     */
    @Override
    public boolean contains(float x, float y) {
        if (locationRect == null || !locationRect.contains(x, y) || showRect == null) {
            return false;
        }
        RectF b = new RectF();
        drawPath.computeBounds(b, true);
        Region region = new Region();
        region.setPath(drawPath, new Region((int) b.left, (int) b.top, (int) Math.ceil(b.right), (int) Math.ceil(b.bottom)));
        return region.contains((int) (x - showRect.left), (int) (y - showRect.top));
    }
}
