/*
 * A polygon collage cell bounded by a closed cycle of split lines: each vertex is where one line
 * of lineList meets the next, the last wrapping round to the first. Padding moves each line
 * (a copy of it) inward by the padding, towards the side its paddingOrientation entry names
 * ("top"/"left" towards smaller y, or smaller x for a vertical line; "bottom"/"right" the other
 * way). The polygon's bounding box becomes the cell's location, and the clip path, relative to
 * that box, is drawn by a PathMaskDrawInfo. With a layout round the corners are replaced by
 * quadratic curves whose control point is the vertex; the curve points are kept, in collage
 * coordinates, three per vertex for output rendering.
 */
package selfie.photo.editor.photoeditor.collagemaker.collage.core;

import android.content.Context;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Region;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import selfie.photo.editor.photoeditor.collagemaker.collage.CollageUtilConfig;
import selfie.photo.editor.photoeditor.collagemaker.collage.PathMaskDrawInfo;

public class LinePathImageViewLayout extends ImageViewLayout {
    private List<LayoutScaleLine> lineList = new ArrayList<>();
    private List<LineChangeHandler> handlers;
    private Map<String, String> paddingOrientation;
    private float paddingLayout;
    private float layoutRound;
    private final Path path = new Path();
    private final RectF bounds = new RectF();
    private final List<PointF> vertexPointList = new ArrayList<>();
    private final List<PointF> bezierPointList = new ArrayList<>();
    private final PathMaskDrawInfo drawInfo;

    public LinePathImageViewLayout(Context context) {
        super(context);
        drawInfo = new PathMaskDrawInfo(this, path);
        setLayoutDraw(drawInfo);
    }

    /**
     * The given rectangle is replaced by the polygon's bounding box as soon as the lines are known.
     */
    @Override
    public void setLocationRect(RectF rect) {
        super.setLocationRect(rect);
        if (lineList != null && lineList.size() > 2) {
            rebuildPath();
        }
    }

    @Override
    public float getPaddingLayout() {
        return paddingLayout;
    }

    /**
     * The padding narrows the polygon itself rather than the view, so the base padding stays 0.
     */
    @Override
    public void setPaddingLayout(float paddingLayout) {
        this.paddingLayout = paddingLayout;
        rebuildPath();
        invalidate();
    }

    public float getLayoutRound() {
        return layoutRound;
    }

    public void setLayoutRound(float layoutRound) {
        this.layoutRound = layoutRound;
        rebuildPath();
        invalidate();
    }

    /**
     * Lets the handlers add or remove lines for the current line positions, then rebuilds the
     * vertices, the clip path and the location.
     */
    public void rebuildPath() {
        if (handlers != null) {
            for (LineChangeHandler handler : handlers) {
                handler.handle(paddingLayout);
            }
        }
        vertexPointList.clear();
        bezierPointList.clear();
        path.reset();
        int n = lineList.size();
        if (n < 3) {
            return;
        }

        List<LayoutScaleLine> lines = new ArrayList<>();
        for (LayoutScaleLine line : lineList) {
            LayoutScaleLine copy;
            try {
                copy = line.clone();
            } catch (CloneNotSupportedException e) {
                copy = line;
            }
            if (paddingLayout != 0 && paddingOrientation != null) {
                String side = paddingOrientation.get(line.getName());
                float direction = 0;
                if ("top".equals(side) || "left".equals(side)) {
                    direction = -1;
                } else if ("bottom".equals(side) || "right".equals(side)) {
                    direction = 1;
                }
                if (direction != 0) {
                    copy.changeLine(shiftedMiddle(copy, direction * paddingLayout));
                }
            }
            lines.add(copy);
        }

        for (int i = 0; i < n; i++) {
            PointF vertex = lines.get(i).intersect(lines.get((i + 1) % n));
            if (vertex == null) {
                return;
            }
            vertexPointList.add(vertex);
        }

        Path polygon = new Path();
        for (int i = 0; i < n; i++) {
            PointF p = vertexPointList.get(i);
            if (i == 0) {
                polygon.moveTo(p.x, p.y);
            } else {
                polygon.lineTo(p.x, p.y);
            }
        }
        polygon.close();
        polygon.computeBounds(bounds, false);
        super.setLocationRect(new RectF(bounds));

        if (layoutRound != 0) {
            float radius = layoutRound * CollageUtilConfig.getSingleton().layout2screen(CollageUtilConfig.LayoutSize / 2);
            for (int i = 0; i < n; i++) {
                PointF vertex = local(vertexPointList.get(i));
                PointF previous = local(vertexPointList.get((i + n - 1) % n));
                PointF next = local(vertexPointList.get((i + 1) % n));
                PointF left = towards(vertex, previous, radius);
                PointF right = towards(vertex, next, radius);
                if (i == 0) {
                    path.moveTo(left.x, left.y);
                } else {
                    path.lineTo(left.x, left.y);
                }
                path.quadTo(vertex.x, vertex.y, right.x, right.y);
                bezierPointList.add(new PointF(left.x + bounds.left, left.y + bounds.top));
                bezierPointList.add(new PointF(vertex.x + bounds.left, vertex.y + bounds.top));
                bezierPointList.add(new PointF(right.x + bounds.left, right.y + bounds.top));
            }
        } else {
            for (int i = 0; i < n; i++) {
                PointF p = local(vertexPointList.get(i));
                if (i == 0) {
                    path.moveTo(p.x, p.y);
                } else {
                    path.lineTo(p.x, p.y);
                }
            }
        }
        path.close();
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    /**
     * The middle of the line moved by distance along its normal, the normal pointing to larger y
     * (or larger x for a vertical line).
     */
    private static PointF shiftedMiddle(LayoutScaleLine line, float distance) {
        PointF s = line.getPointStart();
        PointF e = line.getPointEnd();
        float mx = (s.x + e.x) / 2, my = (s.y + e.y) / 2;
        float nx = line.A, ny = line.B;
        float len = (float) Math.sqrt(nx * nx + ny * ny);
        if (len == 0) {
            return new PointF(mx, my);
        }
        nx /= len;
        ny /= len;
        if (ny < 0 || (ny == 0 && nx < 0)) {
            nx = -nx;
            ny = -ny;
        }
        return new PointF(mx + nx * distance, my + ny * distance);
    }

    private PointF local(PointF p) {
        return new PointF(p.x - bounds.left, p.y - bounds.top);
    }

    /**
     * The point radius away from vertex towards other, at most half way.
     */
    private static PointF towards(PointF vertex, PointF other, float radius) {
        float dx = other.x - vertex.x, dy = other.y - vertex.y;
        float len = (float) Math.sqrt(dx * dx + dy * dy);
        if (len == 0) {
            return new PointF(vertex.x, vertex.y);
        }
        float r = Math.min(radius, len / 2);
        return new PointF(vertex.x + dx / len * r, vertex.y + dy / len * r);
    }

    /**
     * Inside the location and inside the polygon (x, y in collage coordinates).
     */
    @Override
    public boolean contains(float x, float y) {
        if (!bounds.contains(x, y) || path.isEmpty()) {
            return false;
        }
        RectF pathBounds = new RectF();
        path.computeBounds(pathBounds, true);
        Region region = new Region();
        region.setPath(path, new Region((int) pathBounds.left, (int) pathBounds.top,
                (int) Math.ceil(pathBounds.right), (int) Math.ceil(pathBounds.bottom)));
        return region.contains((int) (x - bounds.left), (int) (y - bounds.top));
    }

    public Path getPath() {
        return path;
    }

    public List<LayoutScaleLine> getLineList() {
        return lineList;
    }

    public void setLineList(List<LayoutScaleLine> lineList) {
        this.lineList = lineList;
    }

    public List<LineChangeHandler> getHandlers() {
        return handlers;
    }

    public void setHandlers(List<LineChangeHandler> handlers) {
        this.handlers = handlers;
    }

    public void setPaddingOrientation(Map<String, String> paddingOrientation) {
        this.paddingOrientation = paddingOrientation;
    }

    public List<PointF> getVertexPointList() {
        return vertexPointList;
    }

    public List<PointF> getBezierPointList() {
        return bezierPointList;
    }
}
