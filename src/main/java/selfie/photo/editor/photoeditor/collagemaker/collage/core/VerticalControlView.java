/*
 * The handle of a vertical split between collage cells (touch area: the split widened by
 * CollageUtilConfig.TouchOffset on each side). Moving it left or right by dx moves its own area
 * and passes the move on: the handlers on its left get their right edge moved, the ones on its
 * right their left edge. A horizontal split bound to it only stretches it at its top or bottom end.
 */
package selfie.photo.editor.photoeditor.collagemaker.collage.core;

import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

public class VerticalControlView implements LayoutHandler {
    private final RectF locationRect = new RectF();
    private String name;
    private final List<LayoutHandler> leftLayouts = new ArrayList<>();
    private final List<LayoutHandler> rightLayouts = new ArrayList<>();

    @Override
    public void setLocationRect(RectF rect) {
        locationRect.set(rect);
    }

    @Override
    public void getLocationRect(RectF rect) {
        rect.set(locationRect);
    }

    private void move(float dx) {
        locationRect.offset(dx, 0);
        for (LayoutHandler handler : leftLayouts) {
            handler.changeRightMobile(dx);
        }
        for (LayoutHandler handler : rightLayouts) {
            handler.changeLeftMobile(dx);
        }
    }

    @Override
    public void changeLeftMobile(float dx) {
        move(dx);
    }

    @Override
    public void changeRightMobile(float dx) {
        move(dx);
    }

    @Override
    public void changeTopMobile(float dy) {
        locationRect.top += dy;
    }

    @Override
    public void changeBottomMobile(float dy) {
        locationRect.bottom += dy;
    }

    @Override
    public void addLeftLayout(LayoutHandler collageViewLayout) {
        leftLayouts.add(collageViewLayout);
    }

    @Override
    public void addTopLayout(LayoutHandler collageViewLayout) {
    }

    @Override
    public void addRightLayout(LayoutHandler collageViewLayout) {
        rightLayouts.add(collageViewLayout);
    }

    @Override
    public void addBottomLayout(LayoutHandler collageViewLayout) {
    }

    @Override
    public boolean contains(float x, float y) {
        return locationRect.contains(x, y);
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }

    /**
     * Distance between the centres of the two areas.
     */
    @Override
    public float centreDistance(LayoutHandler collageViewLayout) {
        RectF other = new RectF();
        collageViewLayout.getLocationRect(other);
        return (float) Math.hypot(other.centerX() - locationRect.centerX(), other.centerY() - locationRect.centerY());
    }
}
