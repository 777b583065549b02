/*
 * A straight split line of a collage layout, through two points, kept as A*x + B*y + C = 0.
 * Lines are identified by name alone: equals and hashCode use only the name, so a line built with
 * just a name finds the stored line with indexOf. A public line may carry borders: changeLine
 * refuses a move whose crossing with the chosen axis (y axis when borderFromY, else x axis) falls
 * outside [minBorder, maxBorder]. sExtremePoint and eExtremePoint are the ends of the part of the
 * line that is actually shown between cells.
 */
package selfie.photo.editor.photoeditor.collagemaker.collage.core;

import android.graphics.PointF;

public class LayoutScaleLine implements Cloneable {
    /**
     * Half length of the segment kept after a move; long enough that every crossing with another
     * line lies on it.
     */
    private static final float HALF_LENGTH = 100000f;

    private final String name;
    private LayoutScaleLine previousLine;
    private PointF pointStart;
    private PointF pointEnd;
    private PointF sExtremePoint = new PointF();
    private PointF eExtremePoint = new PointF();
    private boolean isPublic;
    private boolean borderFromY;
    private float minBorder = -1;
    private float maxBorder = -1;

    public float A, B, C;

    public LayoutScaleLine(String name, float startX, float startY, float endX, float endY) {
        this.name = name;
        setPoints(startX, startY, endX, endY);
    }

    public void setPoints(float startX, float startY, float endX, float endY) {
        pointStart = new PointF(startX, startY);
        pointEnd = new PointF(endX, endY);
        A = endY - startY;
        B = startX - endX;
        C = endX * startY - startX * endY;
    }

    /**
     * Moves the line parallel to itself so that it passes through point.
     *
     * @return false (and the line unchanged) when point is null or the moved line would cross its
     * border outside [minBorder, maxBorder]
     */
    public boolean changeLine(PointF point) {
        if (point == null) {
            return false;
        }
        float dx = pointEnd.x - pointStart.x;
        float dy = pointEnd.y - pointStart.y;
        float len = (float) Math.sqrt(dx * dx + dy * dy);
        if (len == 0) {
            return false;
        }
        dx /= len;
        dy /= len;
        if (isPublic && minBorder != -1 && maxBorder != -1) {
            // C of the moved line, with A and B unchanged
            float movedC = -(A * point.x + B * point.y);
            float cross = borderFromY ? -(movedC / B) : -(movedC / A);
            if (cross < minBorder || cross > maxBorder) {
                return false;
            }
        }
        setPoints(point.x - dx * HALF_LENGTH, point.y - dy * HALF_LENGTH,
                point.x + dx * HALF_LENGTH, point.y + dy * HALF_LENGTH);
        return true;
    }

    /**
     * Crossing point with another line, or null when the two are parallel.
     */
    public PointF intersect(LayoutScaleLine other) {
        float det = A * other.B - other.A * B;
        if (det == 0) {
            return null;
        }
        return new PointF((B * other.C - other.B * C) / det, (other.A * C - A * other.C) / det);
    }

    public boolean isVertical() {
        return pointStart.x == pointEnd.x;
    }

    public boolean isHorizontal() {
        return pointStart.y == pointEnd.y;
    }

    /**
     * A copy with the same name, points and extreme points; previousLine, public flag and
     * borders are not carried over.
     */
    @Override
    public LayoutScaleLine clone() throws CloneNotSupportedException {
        LayoutScaleLine line = new LayoutScaleLine(name, pointStart.x, pointStart.y, pointEnd.x, pointEnd.y);
        line.sExtremePoint = new PointF(sExtremePoint.x, sExtremePoint.y);
        line.eExtremePoint = new PointF(eExtremePoint.x, eExtremePoint.y);
        return line;
    }

    public String getName() {
        return name;
    }

    public LayoutScaleLine getPreviousLine() {
        return previousLine;
    }

    public void setPreviousLine(LayoutScaleLine previousLine) {
        this.previousLine = previousLine;
    }

    public PointF getPointStart() {
        return pointStart;
    }

    public PointF getPointEnd() {
        return pointEnd;
    }

    public PointF getsExtremePoint() {
        return sExtremePoint;
    }

    public void setsExtremePoint(PointF sExtremePoint) {
        this.sExtremePoint = sExtremePoint;
    }

    public PointF geteExtremePoint() {
        return eExtremePoint;
    }

    public void seteExtremePoint(PointF eExtremePoint) {
        this.eExtremePoint = eExtremePoint;
    }

    public boolean isPublic() {
        return isPublic;
    }

    public void setPublic(boolean isPublic) {
        this.isPublic = isPublic;
    }

    public boolean isBorderFromY() {
        return borderFromY;
    }

    public void setBorderFromY(boolean borderFromY) {
        this.borderFromY = borderFromY;
    }

    public void setMinBorder(float minBorder) {
        this.minBorder = minBorder;
    }

    public void setMaxBorder(float maxBorder) {
        this.maxBorder = maxBorder;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LayoutScaleLine)) {
            return false;
        }
        String other = ((LayoutScaleLine) o).name;
        return name != null ? name.equals(other) : other == null;
    }

    @Override
    public int hashCode() {
        return name != null ? name.hashCode() : 0;
    }
}
