/*
 * Tracks a slanted divider line in a collage layout. It keeps a LayoutScaleLine, a centre point
 * and a Path drawn between the line's two end points. Each move call shifts the centre, asks the
 * line to pass through the new centre, and rebuilds the path. contains tests whether a touch lies
 * near the line. setLine and setLocationRect must come before any move call, because the move
 * calls use both line and centPoint.
 */
package selfie.photo.editor.photoeditor.collagemaker.collage.core;

import android.content.Context;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

import selfie.photo.editor.photoeditor.collagemaker.collage.CollageUtilConfig;
import selfie.photo.editor.photoeditor.collagemaker.utils.MobResolutionInfoUtil;

public class TiltControlView implements LayoutHandler {
private RectF locationRect = new RectF();
private float angle;
/**
 * Touch tolerance in pixels used by contains. The constructor replaces the default with 20dp.
 */
private int rloffset = 60;
private Path path = new Path();
private LayoutScaleLine line;
private PointF centPoint;
private float padding;
private List<LinePathImageViewLayout> lineLayout = new ArrayList<>();
    public TiltControlView(Context context) {
        {
            rloffset = MobResolutionInfoUtil.dp2px(context, 20.0F);
        }
    }

    @Override
    public void setLocationRect(RectF rect) {
        locationRect.set(rect);
        float x = Math.abs(rect.left - rect.right);
        float y = Math.abs(rect.top - rect.bottom);
        // The angle of the rectangle's diagonal from the horizontal, rounded to whole degrees. For
        // example, a rect 300 wide and 400 tall gives asin(400/500) ≈ 53.13, stored as 53.
        angle = Math.round((float) (Math.asin(y / (Math.sqrt(x * x + y * y))) / Math.PI * 180.0));
        // A new point each call, so later moves start from this rect's centre.
        centPoint = new PointF(rect.left + rect.width() / 2, rect.top + rect.height() / 2);
    }

    public void setPadding(float padding) {
        this.padding = padding;
    }

    public float getPadding() {
        return padding;
    }

    @Override
    public void getLocationRect(RectF rect) {
        rect.set(locationRect);
    }

    @Override
    public void changeTopMobile(float span) {
        centPoint.y -= Math.abs(span);
        // If the line rejects the new centre, the shift is undone so centPoint stays on the line.
        if (!line.changeLine(centPoint)) {
            centPoint.y += Math.abs(span);
        }
        updatePath();
    }

    @Override
    public void changeLeftMobile(float span) {
        centPoint.x -= Math.abs(span);
        if (!line.changeLine(centPoint)) {
            centPoint.x += Math.abs(span);
        }
        updatePath();
    }

    @Override
    public void changeRightMobile(float span) {
        centPoint.x += Math.abs(span);
        if (!line.changeLine(centPoint)) {
            centPoint.x -= Math.abs(span);
        }
        updatePath();
    }

    @Override
    public void changeBottomMobile(float span) {
        centPoint.y += Math.abs(span);
        if (!line.changeLine(centPoint)) {
            centPoint.y -= Math.abs(span);
        }
        updatePath();
    }

    @Override
    public void addLeftLayout(LayoutHandler layouthandler) {
        // Only LinePathImageViewLayout neighbours are kept. Other handler types are silently
        // ignored.
        if(layouthandler instanceof LinePathImageViewLayout) {
            lineLayout.add((LinePathImageViewLayout)layouthandler);
        }
    }

    @Override
    public void addRightLayout(LayoutHandler layouthandler) {

    }

    @Override
    public void addBottomLayout(LayoutHandler layouthandler) {

    }

    @Override
    public void addTopLayout(LayoutHandler layouthandler) {

    }

    @Override
    public String getName() {
        return null;
    }

    @Override
    public void setName(String str) {

    }

    @Override
    public float centreDistance(LayoutHandler layouthandler) {
        return 0;
    }

    @Override
    public boolean contains(float x, float y) {
        // Shifts the touch into the line's frame, matching the padding that updatePath subtracts.
        x += padding;
        y += padding;
        CollageUtilConfig util = CollageUtilConfig.getSingleton();
        float sX;
        float eX;
        float sY;
        float eY;
        sX = 0;
        eX = util.layout2screen(1000);
        sY = 0;
        eY = util.layout2screen(1000);
        // A vertical line keeps the full 0 to layout2screen(1000) x range, so its box is not
        // collapsed to zero width.
        if (Math.round(line.getsExtremePoint().x) != Math.round(line.geteExtremePoint().x)) {
            sX = Math.min(line.getsExtremePoint().x, line.geteExtremePoint().x);
            eX = Math.max(line.getsExtremePoint().x, line.geteExtremePoint().x);
        }
        // Likewise, a horizontal line keeps the full y range.
        if (Math.round(line.getsExtremePoint().y) != Math.round(line.geteExtremePoint().y)) {
            sY = Math.min(line.getsExtremePoint().y, line.geteExtremePoint().y);
            eY = Math.max(line.getsExtremePoint().y, line.geteExtremePoint().y);
        }
        if (sX > x || x > eX || sY > y || y > eY) {
            return false;
        }
        // 点到直线的距离
        if (Math.abs(line.A * x + line.B * y + line.C) / Math.sqrt(line.A * line.A + line.B * line.B) < rloffset) {
            return true;
        }
        return false;
    }

    private void updatePath() {
        path.reset();
        // With no line set, the path stays empty after the reset.
        if(line != null) {
            path.moveTo(line.getsExtremePoint().x - padding, line.getsExtremePoint().y - padding);
            path.lineTo(line.geteExtremePoint().x - padding, line.geteExtremePoint().y - padding);
        }
        path.close();
    }
    public Path getPath() {
        return path;
    }
    public LayoutScaleLine getLine() {
        return line;
    }
    public void setLine(LayoutScaleLine line) {
        this.line = line;
        updatePath();
    }
}
