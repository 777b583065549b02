package app.layout.curve;

import android.graphics.PointF;

import app.drawable.ScreenScale;

import java.util.ArrayList;

/**
 * A straight line through two points, kept as A*x + B*y + C = 0 plus its slope k and its angle to
 * the x axis. equals and hashCode use only name, so two lines with the same name match in list
 * lookups even when their points differ.
 */
public final class ScaleLine
        implements
        Cloneable
{
    public final String name;
    public ScaleLine previousLine;
    public PointF pointStart;
    public PointF pointEnd;
    public PointF sExtremePoint;
    public PointF eExtremePoint;
    public final ArrayList crossovers;
    public boolean isPublic = false, isBorderFromY;
    public float minBorder = -1, maxBorder = -1;
    public float coefA, coefB, coefC;
    public final float k;
    public float angle;

    public ScaleLine(String name, float startX, float startY, float endX, float endY)
    {
        eExtremePoint = new PointF();
        pointEnd = new PointF();
        pointStart = new PointF();
        sExtremePoint = new PointF();
        this.name = name;
        crossovers = new ArrayList();
        setEndpoints(startX, startY, endX, endY);
        // k comes from the first endpoints and is never updated by setEndpoints. A vertical line
        // (startX == endX) gives an infinite or NaN k, because float division by zero does not
        // throw.
        k = (endY - startY) / (endX - startX);
    }

    /**
     * Sets the end points and recomputes the line equation A*x + B*y + C = 0 and its angle in degrees.
     */
    public void setEndpoints(float startX, float startY, float endX, float endY)
    {
        pointStart = new PointF(startX, startY);
        pointEnd = new PointF(endX, endY);
        // Example: from (0,0) to (10,5) gives A=5, B=-10, C=0, so 5x - 10y = 0 holds at both ends.
        coefA = endY - startY;
        coefB = startX - endX;
        coefC = endX * startY - startX * endY;
        float dx = Math.abs(pointStart.x - pointEnd.x);
        float dy = Math.abs(pointStart.y - pointEnd.y);
        // angle is the absolute angle, 0 to 90, so the direction of the slope is lost. Example:
        // dx=10, dy=10 gives asin(10/14.14) = 45. Equal endpoints give 0/0, so angle becomes NaN,
        // and Math.round then yields 0.
        angle = Math.round((float)((Math.asin(dy / Math.sqrt(dy * dy + dx * dx)) / 3.1415926535897931D) * 180D));
    }

    @Override
    public ScaleLine clone()
    {
        // The copy is rebuilt through the constructor, so k is taken from the current endpoints,
        // and the extreme points are copied by value. previousLine, crossovers, isPublic and the
        // borders are not carried over.
        ScaleLine scaleLine = new ScaleLine(name, pointStart.x, pointStart.y, pointEnd.x, pointEnd.y);
        scaleLine.sExtremePoint = new PointF(sExtremePoint.x, sExtremePoint.y);
        scaleLine.eExtremePoint = new PointF(eExtremePoint.x, eExtremePoint.y);
        return scaleLine;
    }

    /**
     * Moves the line so that it passes through the given point, keeping its slope
     *
     * @param point point
     * @return false if the point is null
     */
    public boolean updateWithPoint(PointF point) {
        if (point == null) {
            return false;
        }

        // These locals hide the fields. The fields change only through setEndpoints at the end.
        PointF pointStart, pointEnd;
        float scaleWidth = ScreenScale.getInstance().pixelsPerLayoutUnit;
        if (this.pointStart.x == this.pointEnd.x) {
            pointStart = new PointF(point.x, 0f);
            // 1000 layout units in pixels make the segment span the whole collage, so vertices
            // found by intersection lie on it.
            pointEnd = new PointF(point.x, scaleWidth * 1000);
        } else if (this.pointStart.y == this.pointEnd.y) {
            pointStart = new PointF(0f, point.y);
            pointEnd = new PointF(scaleWidth * 1000, point.y);
        } else {
            // yb is the y intercept of the line with slope k through the point. Example: k=2 and
            // point (3,10) give yb=4.
            float yb = point.y - k * point.x;
            float x = scaleWidth * 1000;
            pointStart = new PointF(0f, yb);
            pointEnd = new PointF(x, k * x + yb);

        }

        // The clone clears isPublic so that its own updateWithPoint call cannot recurse into this
        // branch again.
        if (isPublic && minBorder != -1.0F && maxBorder != -1.0F) {
            ScaleLine line = this.clone();
            line.isPublic = false;
            line.updateWithPoint(point);

            // The crossing with the border axis is computed but not compared with the borders
            float crossX;

            if (isBorderFromY) {
                crossX = -(line.coefC / line.coefB);
            } else {
                crossX = -(line.coefC / line.coefA);
            }

        }
        this.setEndpoints(pointStart.x, pointStart.y, pointEnd.x, pointEnd.y);
        return true;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
            return true;
        if (obj == null || getClass() != obj.getClass())
            return false;

        ScaleLine scaleLine = (ScaleLine)obj;
        return name != null ? name.equals(scaleLine.name) : scaleLine.name == null;
    }

    @Override
    public int hashCode()
    {
        return name != null ? name.hashCode() : 0;
    }

    @Override
    public String toString()
    {
        return "LayoutScaleLine{" +
                "name='" + name + '\'' +
                ", previousLine=" + previousLine +
                ", pointStart=" + pointStart +
                ", pointEnd=" + pointEnd +
                ", sExtremePoint=" + sExtremePoint +
                ", eExtremePoint=" + eExtremePoint +
                ", crossoverList=" + crossovers +
                ", isPublic=" + isPublic +
                ", isBorderFromY=" + isBorderFromY +
                ", minBorder=" + minBorder +
                ", maxBorder=" + maxBorder +
                ", A=" + coefA +
                ", B=" + coefB +
                ", C=" + coefC +
                ", K=" + k +
                ", angle=" + angle +
                '}';
    }
}
