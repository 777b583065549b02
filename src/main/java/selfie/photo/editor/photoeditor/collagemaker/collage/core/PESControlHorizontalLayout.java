/*
 * The handle of a horizontal split between collage cells (touch area: the split widened by
 * CollageUtilConfig.TouchOffset above and below). Moving it up or down by dy moves its own area
 * and passes the move on: the handlers above it get their bottom edge moved, the ones below their
 * top edge. A vertical split bound to it only stretches it at its left or right end.
 */
package selfie.photo.editor.photoeditor.collagemaker.collage.core;

import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

public class PESControlHorizontalLayout implements LayoutHandler {
    private final RectF locationRect = new RectF();
    private String name;
    private final List<LayoutHandler> topLayouts = new ArrayList<>();
    private final List<LayoutHandler> bottomLayouts = new ArrayList<>();

    @Override
    public void setLocationRect(RectF rect) {
        locationRect.set(rect);
    }

    @Override
    public void getLocationRect(RectF rect) {
        rect.set(locationRect);
    }

    private void move(float dy) {
        locationRect.offset(0, dy);
        for (LayoutHandler handler : topLayouts) {
            handler.changeBottomMobile(dy);
        }
        for (LayoutHandler handler : bottomLayouts) {
            handler.changeTopMobile(dy);
        }
    }

    @Override
    public void changeTopMobile(float dy) {
        move(dy);
    }

    @Override
    public void changeBottomMobile(float dy) {
        move(dy);
    }

    @Override
    public void changeLeftMobile(float dx) {
        locationRect.left += dx;
    }

    @Override
    public void changeRightMobile(float dx) {
        locationRect.right += dx;
    }

    @Override
    public void addLeftLayout(LayoutHandler collageViewLayout) {
    }

    @Override
    public void addTopLayout(LayoutHandler collageViewLayout) {
        topLayouts.add(collageViewLayout);
    }

    @Override
    public void addRightLayout(LayoutHandler collageViewLayout) {
    }

    @Override
    public void addBottomLayout(LayoutHandler collageViewLayout) {
        bottomLayouts.add(collageViewLayout);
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
