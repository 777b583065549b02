/*
 * Turns an ordered, circular list of straight lines into a closed clip shape. Each line is
 * intersected with the next one, wrapping from the last line to the first, to get the vertices.
 * The lines are then scaled, shifted inward by the padding and, if layoutRound is set, given
 * rounded corners. setPaddingLayout runs applyHandlers, which can change the line list, before
 * rebuildPath, which reads that list. The path object is shared with the drawer, so rebuildPath
 * changes what gets drawn by editing the path in place.
 */
package app.layout.curve;

import android.content.Context;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Region;

import app.drawable.PathMaskDrawer;
import app.drawable.ScreenScale;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class ScaleLayout extends CollageImageView
{
    /**
     * Maps a line name to "top", "left", "bottom" or "right" to choose the side that padding moves
     * the line toward; when the map is null, rebuildPath does not move any line.
     */
    public Map orientations;
    public List handlers;
    /**
     * Multiplies line endpoints in rebuildPath; both start at 1.
     */
    public float scaleX;
    public float scaleY;
    public float paddingLayout = 0.0F;
    public float layoutRound;
    /**
     * Box around the scaled, padded polygon, set by rebuildPath; path coordinates are relative to
     * its top-left corner.
     */
    public final RectF bounds = new RectF();
    /**
     * The order matters: line i and line i+1, with the last one wrapping to the first, meet at
     * vertex i.
     */
    public List lineList;
    public Path path;
    public final PathMaskDrawer drawer;
    public final ArrayList vertexPointList;
    public final ArrayList bezierPointList;
    public final ArrayList oriVertexPointList;

    public ScaleLayout(Context context)
    {
        super(context);
        lineList = new ArrayList();
        scaleX = 1.0F;
        scaleY = 1.0F;
        path = new Path();
        // The drawer is built on the same Path object that rebuildPath resets and refills, so it
        // always draws the current shape.
        drawer = new PathMaskDrawer(this, path);
        setLayoutDraw(drawer);
        vertexPointList = new ArrayList();
        bezierPointList = new ArrayList();
        oriVertexPointList = new ArrayList();
    }



    /**
     * Intersection point of two lines given in the form A*x + B*y + C = 0
     */
    public static PointF intersectLines(ScaleLine line1, ScaleLine line2)
    {
        // Solves both equations by Cramer's rule. For x=5 (A=10, B=0, C=-50) and y=3 (A=0, B=-10,
        // C=30), the denominator is -100 and the point is (5, 3). Parallel lines give a zero
        // denominator, so the coordinates come out infinite or NaN.
        return new PointF(
                (line1.coefB * line2.coefC - line2.coefB * line1.coefC)
                        / (line2.coefB * line1.coefA - line1.coefB * line2.coefA),
                (line2.coefA * line1.coefC - line1.coefA * line2.coefC)
                        / (line2.coefB * line1.coefA - line1.coefB * line2.coefA)
        );
    }


    /**
     * Bounds are inclusive, so a point lying exactly on an edge of the box counts as inside.
     */
    public static boolean isInBoundingBox(PointF bound1, PointF bound2, PointF point)
    {
        float minX = Math.min(bound1.x, bound2.x);
        float maxX = Math.max(bound1.x, bound2.x);
        float minY = Math.min(bound1.y, bound2.y);
        float maxY = Math.max(bound1.y, bound2.y);
        if (minX > point.x || point.x > maxX)
            return false;
        return !(minY > point.y) && !(point.y > maxY);
    }



    public List<PointF> getBezierPointList()
    {
        return bezierPointList;
    }

    /**
     * Get list of line handlers
     *
     * @return handler list
     */
    public List<LineHandler> getHandlers()
    {
        return handlers;
    }

    public float getLayoutRound()
    {
        return layoutRound;
    }

    public List<PointF> getOriVertexPointList()
    {
        return oriVertexPointList;
    }

    @Override
    public float getPaddingLayout()
    {
        return paddingLayout;
    }

    public Path getPath()
    {
        return path;
    }

    public List<PointF> getVertexPointList()
    {
        return vertexPointList;
    }

    public List<ScaleLine> getLineList() {
        return lineList;
    }

    public void setLineList(List<ScaleLine> lineList) {
        this.lineList = lineList;
    }

    @Override
    public final void copyLayoutRect(RectF rectf)
    {
        // Copies the values into the caller's rect so that the caller cannot change bounds.
        rectf.set(bounds);
    }

    @Override
    public final boolean containsPoint(float x, float y)
    {
        Region region = new Region();
        if (path == null)
        {
            return false;
        }
        else
        {
            RectF bounds1 = new RectF();

            // Checks the cheap rectangle test first and skips building the region for points
            // outside the bounds.
            if (!bounds.contains(x, y))
            {
                return false;
            }
            else
            {
                // The path is stored relative to the bounds' top-left corner, so the point is
                // moved into that frame. For example, bounds.left=100 and x=130 give localX=30.
                float localX = x - ((float) bounds.left);
                float localY = y - ((float) bounds.top);
                path.computeBounds(bounds1, true);
                // The clip region is the path's own bounds, so the region holds the path's filled
                // area.
                region.setPath(path, new Region((int) bounds1.left, (int) bounds1.top, (int) bounds1.right, (int) bounds1.bottom));

                // Casting to int truncates the fractions, so 30.9 is tested as pixel 30.
                return region.contains((int) localX, (int) localY);
            }
        }
    }

    /**
     * Setter for handlers
     * @param list handler list
     */
    public void setHandlers(List<LineHandler> list)
    {
        handlers = list;
    }

    public void setLayoutRound(float f)
    {
        layoutRound = f;
    }

    @Override
    public void setPaddingLayout(float f)
    {
        // Every handler gets the new padding before applyHandlers compares line positions against
        // the padded borders.
        paddingLayout = f;
        if (handlers != null)
        {
            Iterator iterator = handlers.iterator();
            while (iterator.hasNext())
            {
                LineHandler handler = (LineHandler)iterator.next();
                handler.padding = f;
            }

        }
        // Handlers must update the line list first, because rebuildPath builds vertices from
        // whatever lines are in it.
        applyHandlers();
        rebuildPath();
        invalidate();
    }

    public void setPaddingOrientation(Map<String, String> map)
    {
        orientations = map;
    }

    public void setPath(Path path1)
    {
        path = path1;
        // Keeps the drawer pointing at the same object, or it would go on drawing the old path.
        drawer.drawPath = path1;
    }

    public final void applyHandlers()
    {

        if (handlers != null)
        {
            Iterator handlerIterator = handlers.iterator();
            while (handlerIterator.hasNext())
            {
                LineHandler handler = (LineHandler)handlerIterator.next();
                float lineBorder;
                // -C/B is where the line crosses x=0, and -C/A is where it crosses y=0.
                if (handler.isBorderFromY)
                    lineBorder = -(handler.line.coefC / handler.line.coefB);
                else
                    lineBorder = -(handler.line.coefC / handler.line.coefA);

                float border = handler.borderValue;
                if (handler.paddingMode == 1) {
                    // Example: with borderValue 100, padding 5 and mode 1, the border becomes 110,
                    // so a line crossing at 120 takes the modeOnAbove branch.
                    border += handler.padding * 2.0F;
                }
                else if (handler.paddingMode == 2) {
                    border -= handler.padding * 2.0F;
                }

                // A crossing exactly equal to the border falls into the modeOnBelow branch.
                if (lineBorder > border) {
                    if (handler.modeOnAbove == 1)
                        handler.addLines();
                    else if (handler.modeOnAbove == 2)
                        handler.removeLines();
                } else {
                    if (handler.modeOnBelow == 1)
                        handler.addLines();
                    else if (handler.modeOnBelow == 2)
                        handler.removeLines();
                }
            }

        }
    }


    /**
     * Rebuilds the vertices and the clip path from the lines, applying scale, padding and corner rounding
     */
    public final void rebuildPath()
    {
        // The lists are cleared and refilled on each call, so callers always see the vertices of
        // the latest rebuild.
        vertexPointList.clear();
        bezierPointList.clear();
        oriVertexPointList.clear();
        PointF point;

        path.reset();

        float crossX;
        float crossY;

        // Vertex i is where line i meets the next line, with the last line paired with the first
        // to close the polygon.
        for (int i = 0; i < lineList.size(); i++) {
            ScaleLine line = (ScaleLine) lineList.get(i);
            ScaleLine nextLine;

            if (i == lineList.size() -1) {
                nextLine = (ScaleLine) lineList.get(0);
            } else {
                nextLine = (ScaleLine) lineList.get(i + 1);
            }

            PointF intersection = intersectLines(line, nextLine);

            crossX = intersection.x;
            crossY = intersection.y;

            // Each line records both vertices it takes part in: once as the current line and once
            // as the next line of its predecessor.
            line.crossovers.add(new PointF(crossX, crossY));

            crossX = intersection.x;
            crossY = intersection.y;

            nextLine.crossovers.add(new PointF(crossX, crossY));

            // vertexPointList holds the intersection object itself, and oriVertexPointList holds a
            // separate copy that is scaled below.
            vertexPointList.add(intersection);

            crossX = intersection.x;
            crossY = intersection.y;

            oriVertexPointList.add(new PointF(crossX, crossY));
        }

        // Scales the copies in place, so oriVertexPointList ends up with the scaled vertices
        // before padding is applied.
        Iterator pointIteratorA = oriVertexPointList.iterator();

        while (pointIteratorA.hasNext()) {
            point = (PointF) pointIteratorA.next();
            point.x *= scaleX;
            point.y *= scaleY;
        }

        // Works on clones so that scaling and padding never change the lines stored in lineList.
        ArrayList scaleLines = new ArrayList();
        Iterator scaleLineIterator = lineList.iterator();
        while (scaleLineIterator.hasNext()) {
            ScaleLine line1 = (ScaleLine) scaleLineIterator.next();
            scaleLines.add(line1.clone());
        }

        for (int i = 0; i < scaleLines.size(); i++) {
            ScaleLine line2 = (ScaleLine) scaleLines.get(i);
            // setEndpoints recomputes A, B, C and angle from the scaled points, but k keeps the
            // value computed in the constructor.
            line2.setEndpoints(
                    line2.pointStart.x * scaleX,
                    line2.pointStart.y * scaleY,
                    line2.pointEnd.x * scaleX,
                    line2.pointEnd.y * scaleY
            );

            // Padding moves the line so that it passes through a point one padding distance from
            // the segment's midpoint, on the side given by orientations.
            if (paddingLayout != 0.0F) {
                float padding = paddingLayout;
                float midX = (float) ((line2.pointEnd.x - line2.pointStart.x) / 2.0f + line2.pointStart.x);
                float midY = (float) ((line2.pointEnd.y - line2.pointStart.y) / 2.0f + line2.pointStart.y);
                PointF midPoint = new PointF(midX, midY);
                PointF side1;
                PointF side2;
                // A vertical line shifts left (side1) or right (side2), and a horizontal line
                // shifts up (side1) or down (side2).
                if (line2.pointStart.x == line2.pointEnd.x) {
                    side1 = new PointF(midPoint.x - padding, midPoint.y);
                    side2 = new PointF(midPoint.x + padding, midPoint.y);
                } else if (line2.pointStart.y == line2.pointEnd.y) {
                    side1 = new PointF(midPoint.x, midPoint.y - padding);
                    side2 = new PointF(midPoint.x, midPoint.y + padding);
                } else {
                    // sin(90°) is 1, so the hypotenuse equals the padding. The offsets are
                    // padding·cos(angle) and padding·sin(angle); at 45° with padding 10, both are
                    // about 7.07.
                    double hypotenuseLength = (double) padding / Math.sin(Math.toRadians(90.0d));
                    double horizontalSeg = Math.abs(Math.sin(Math.toRadians((double) (90.0f - line2.angle))) * hypotenuseLength);
                    double verticalSeg = Math.abs(Math.sin(Math.toRadians((double) line2.angle)) * hypotenuseLength);
                    // The sign of k decides which diagonal is perpendicular to the line, so side1
                    // is always the upper of the two points.
                    if (line2.k < 0.0f) {
                        side1 = new PointF(midPoint.x - (float) verticalSeg, midPoint.y - (float) horizontalSeg);
                        side2 = new PointF(midPoint.x + (float) verticalSeg, midPoint.y + (float) horizontalSeg);
                    } else {
                        side2 = new PointF(midPoint.x - (float) verticalSeg, midPoint.y + (float) horizontalSeg);
                        side1 = new PointF(midPoint.x + (float) verticalSeg, midPoint.y - (float) horizontalSeg);
                    }
                }

                if (orientations != null) {
                    String orientation = (String) orientations.get(line2.name);
                    if ("top".equals(orientation) || "left".equals(orientation)) {
                        point = side1;
                    } else if ("bottom".equals(orientation) || "right".equals(orientation)) {
                        point = side2;
                    } else {
                        // A name missing from the map or an unknown value gives null;
                        // updateWithPoint then returns false and leaves the line unchanged.
                        point = null;
                    }
                    // updateWithPoint keeps the line's slope and redraws it through the chosen
                    // point across 1000 layout units, so the moved lines still cross their
                    // neighbours.
                    line2.updateWithPoint(point);
                }
            }
        }

        // Vertices are computed again from the scaled, padded clones, and these replace the first
        // pass.
        vertexPointList.clear();
        path.reset();
        int i = 1;

        for (int j = 0; j < scaleLines.size(); j++) {
            ScaleLine line3 = (ScaleLine) scaleLines.get(j);
            ScaleLine nextPoint = j == scaleLines.size() - 1 ? (ScaleLine) scaleLines.get(0) : (ScaleLine) scaleLines.get(j + 1);
            PointF newPoint = intersectLines(line3, nextPoint);

            vertexPointList.add(newPoint);

            // The first vertex starts the subpath and the rest connect to it with straight
            // segments.
            if (i != 0) {
                path.moveTo(newPoint.x, newPoint.y);
                i = 0;
            } else {
                path.lineTo(newPoint.x, newPoint.y);
            }

        }

        // This absolute-coordinate path exists only to measure the bounds, and it is reset right
        // after.
        path.close();
        RectF bounds1 = bounds;
        bounds1.set(0.0f, 0.0f, 0.0f, 0.0f);
        // With exact=false, Path.computeBounds uses control points; for a polygon of straight
        // segments those are the vertices, so the result is the same.
        path.computeBounds(bounds1, false);
        // The view is placed at the shape's bounding box, and from here on the path is built
        // relative to that box's top-left corner.
        setLocationRect(bounds1);
        path.reset();

        if (layoutRound != 0.0f) {
            // The radius is layoutRound times 500 layout units in pixels. It is then clamped to half of
            // each adjacent edge so that two corners never overlap.
            float roundSize = ScreenScale.getInstance().pixelsPerLayoutUnit * 500;
            int firstPoint = 1;
            int j = 0;
            while (j < scaleLines.size()) {
                ScaleLine line4 = (ScaleLine) scaleLines.get(j);
                // currentPoint and vertex hold the same coordinates. currentPoint is used for
                // distance and range tests, while vertex is what the handles are measured from.
                PointF currentPoint = new PointF(
                        ((PointF) vertexPointList.get(j)).x - bounds1.left,
                        ((PointF) vertexPointList.get(j)).y - bounds1.top
                );
                ScaleLine nextPoint;
                PointF nextLinePoint;
                if (j == scaleLines.size() - 1) {
                    nextPoint = (ScaleLine) scaleLines.get(0);
                    nextLinePoint = new PointF(
                            ((PointF) vertexPointList.get(0)).x - bounds1.left,
                            ((PointF) vertexPointList.get(0)).y - bounds1.top
                    );
                } else {
                    nextPoint = (ScaleLine) scaleLines.get(j + 1);
                    nextLinePoint = new PointF(
                            ((PointF) vertexPointList.get(j + 1)).x - bounds1.left,
                            ((PointF) vertexPointList.get(j + 1)).y - bounds1.top
                    );
                }

                // The previous vertex lies on this line, because line j passes through vertices
                // j-1 and j.
                PointF previousPoint;
                if (j == 0) {
                    previousPoint = new PointF(
                            ((PointF) vertexPointList.get(vertexPointList.size() - 1)).x - bounds1.left,
                            ((PointF) vertexPointList.get(vertexPointList.size() - 1)).y - bounds1.top
                    );
                } else {
                    previousPoint = new PointF(
                            ((PointF) vertexPointList.get(j - 1)).x - bounds1.left,
                            ((PointF) vertexPointList.get(j - 1)).y - bounds1.top
                    );
                }

                PointF leftHandle = new PointF(-1.0f, -1.0f);
                PointF vertex = new PointF(
                        ((PointF) vertexPointList.get(j)).x - bounds1.left,
                        ((PointF) vertexPointList.get(j)).y - bounds1.top
                );
                PointF rightHandle = new PointF(-1.0f, -1.0f);
                // Clamped to half this edge so that the left handle of this corner and the right
                // handle of the previous corner cannot cross. For example, with layoutRound 0.02
                // and 2 pixels per unit, the radius is 20; on a 30-pixel edge it becomes 15.
                float radius1 = layoutRound * roundSize;
                if (Math.sqrt(Math.pow(currentPoint.x - previousPoint.x, 2.0d) + Math.pow(currentPoint.y - previousPoint.y, 2.0d)) / 2.0d < radius1) {
                    radius1 = (float) Math.sqrt(Math.pow(currentPoint.x - previousPoint.x, 2.0d) + Math.pow(currentPoint.y - previousPoint.y, 2.0d)) / 2.0f;

                }

                if (line4.pointStart.x == line4.pointEnd.x) {
                    leftHandle.x = vertex.x;
                    leftHandle.y = vertex.y - radius1;
                    // Tries moving toward smaller y first. If that leaves the edge's y-range, the
                    // handle goes the other way. For example, with vertex y=100 and previous
                    // y=300, 80 falls outside, so 120 is used.
                    if (Math.min(currentPoint.y, previousPoint.y) > leftHandle.y || leftHandle.y >= Math.max(currentPoint.y, previousPoint.y)) {
                        leftHandle.y = vertex.y + radius1;
                    }
                } else if (line4.pointStart.y == line4.pointEnd.y) {
                    leftHandle.y = vertex.y;
                    leftHandle.x = vertex.x - radius1;
                    if (Math.min(currentPoint.x, previousPoint.x) > leftHandle.x || leftHandle.x >= Math.max(currentPoint.x, previousPoint.x)) {
                        leftHandle.x = vertex.x + radius1;
                    }
                } else {
                    double hypotenuse = (double) radius1 / Math.sin(Math.toRadians(90.0d));
                    double horizontalOffset = Math.abs(Math.sin(Math.toRadians((double) (90.0f - line4.angle))) * hypotenuse);
                    double verticalOffset = Math.abs(Math.sin(Math.toRadians((double) line4.angle)) * hypotenuse);
                    // The sign of k picks which diagonal direction to try first; the bounding-box
                    // test below flips it if that guess points away from the previous vertex.
                    int signK = line4.k < 0.0f ? -1 : line4.k == 0.0f ? 0 : 1;
                    if (signK < 0) {
                        leftHandle.x = vertex.x - ((float) horizontalOffset);
                        leftHandle.y = vertex.y + ((float) verticalOffset);
                    } else {
                        leftHandle.x = vertex.x - ((float) horizontalOffset);
                        leftHandle.y = vertex.y - ((float) verticalOffset);
                    }

                    // A handle outside the box spanned by the two vertices points away from the
                    // edge, so it is mirrored through the vertex.
                    if (!isInBoundingBox(currentPoint, previousPoint, leftHandle)) {
                        if (signK < 0) {
                            leftHandle.x = vertex.x + ((float) horizontalOffset);
                            leftHandle.y = vertex.y - ((float) verticalOffset);
                        } else {
                            leftHandle.x = vertex.x + ((float) horizontalOffset);
                            leftHandle.y = vertex.y + ((float) verticalOffset);
                        }
                    }
                }
                // The right handle uses its own clamp against the edge to the next vertex, so each
                // corner can have two different radii.
                float radius2 = roundSize * layoutRound;
                if (Math.sqrt(Math.pow(currentPoint.x - nextLinePoint.x, 2.0d) + Math.pow(currentPoint.y - nextLinePoint.y, 2.0d)) / 2.0d < radius2) {
                    radius2 = (float) Math.sqrt(Math.pow(currentPoint.x - nextLinePoint.x, 2.0d) + Math.pow(currentPoint.y - nextLinePoint.y, 2.0d)) / 2.0f;
                }

                // The right handle lies on the next line, which passes through this vertex and the
                // next one.
                if (nextPoint.pointStart.x == nextPoint.pointEnd.x) {
                    rightHandle.x = vertex.x;
                    rightHandle.y = vertex.y - radius2;
                    if (Math.min(currentPoint.y, nextLinePoint.y) > rightHandle.y || rightHandle.y >= Math.max(currentPoint.y, nextLinePoint.y)) {
                        rightHandle.y = vertex.y + radius2;
                    }
                } else if (nextPoint.pointStart.y == nextPoint.pointEnd.y) {
                    rightHandle.y = vertex.y;
                    rightHandle.x = vertex.x - radius2;
                    if (Math.min(currentPoint.x, nextLinePoint.x) > rightHandle.x || rightHandle.x >= Math.max(currentPoint.x, nextLinePoint.x)) {
                        rightHandle.x = vertex.x + radius2;
                    }

                } else {
                    double hypotenuse = (double) radius2 / Math.sin(Math.toRadians(90.0d));
                    double horizontalOffset = Math.abs(Math.sin(Math.toRadians((double) (90.0f - nextPoint.angle))) * hypotenuse);
                    double verticalOffset = Math.abs(Math.sin(Math.toRadians((double) nextPoint.angle)) * hypotenuse);
                    if (nextPoint.k < 0.0f) {
                        rightHandle.x = vertex.x + ((float) horizontalOffset);
                        rightHandle.y = vertex.y - ((float) verticalOffset);
                    } else {
                        rightHandle.x = vertex.x + ((float) horizontalOffset);
                        rightHandle.y = vertex.y + ((float) verticalOffset);
                    }
                    if (!isInBoundingBox(currentPoint, nextLinePoint, rightHandle)) {
                        if (nextPoint.k < 0.0f) {
                            rightHandle.x = vertex.x - ((float) horizontalOffset);
                            rightHandle.y = vertex.y + ((float) verticalOffset);
                        } else {
                            rightHandle.x = vertex.x - ((float) horizontalOffset);
                            rightHandle.y = vertex.y - ((float) verticalOffset);
                        }
                    }
                }
                // The straight edge between corners comes from lineTo joining the previous
                // corner's right handle to this corner's left handle; the first corner starts the
                // path instead.
                if (firstPoint != 0) {
                    path.moveTo(leftHandle.x, leftHandle.y);
                    firstPoint = 0;
                } else {
                    path.lineTo(leftHandle.x, leftHandle.y);
                }
                // The vertex becomes the control point, so the curve bends toward the corner
                // without touching it.
                path.quadTo(
                        vertex.x,
                        vertex.y,
                        rightHandle.x,
                        rightHandle.y
                );

                // Each corner adds three points (left handle, vertex, right handle), moved back to
                // absolute coordinates by adding the bounds origin.
                bezierPointList.add(new PointF(
                        leftHandle.x + bounds1.left,
                        leftHandle.y + bounds1.top)
                );
                bezierPointList.add(new PointF(
                        vertex.x + bounds1.left,
                        vertex.y + bounds1.top)
                );
                bezierPointList.add(new PointF(
                        rightHandle.x + bounds1.left,
                        rightHandle.y + bounds1.top)
                );
                j = j + 1;
            }
        } else {
            // With no rounding, the path is the plain polygon, shifted so that bounds.left and
            // bounds.top map to zero.
            int firstVertex = 1;
            Iterator vertexIterator = vertexPointList.iterator();

            while (vertexIterator.hasNext()) {
                PointF vertexPoint = (PointF) vertexIterator.next();
                if (firstVertex != 0) {
                    path.moveTo(vertexPoint.x - bounds1.left, vertexPoint.y - bounds1.top);
                    firstVertex = 0;
                } else {
                    path.lineTo(vertexPoint.x - bounds1.left, vertexPoint.y - bounds1.top);
                }
            }
        }
        // Closing the path also joins the last corner's right handle back to the first left
        // handle.
        path.close();
        // Layer type 1 is View.LAYER_TYPE_SOFTWARE.
        setLayerType(1, null);
    }
}
