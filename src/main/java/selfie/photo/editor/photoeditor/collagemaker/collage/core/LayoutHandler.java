/*
 * Contract for a collage cell that holds a rectangle: set it or copy it out, move one edge by a
 * delta, register neighbouring handlers on each side, test whether a point lies inside, carry a
 * name, and report centreDistance to another handler.
 */
package selfie.photo.editor.photoeditor.collagemaker.collage.core;

import android.graphics.RectF;

public interface LayoutHandler {
    void setLocationRect(RectF rect);
    void getLocationRect(RectF rect);

    void changeTopMobile(float dy);
    void changeLeftMobile(float dx);
    void changeRightMobile(float dx);
    void changeBottomMobile(float dy);

    void addLeftLayout(LayoutHandler collageViewLayout);
    void addTopLayout(LayoutHandler collageViewLayout);
    void addRightLayout(LayoutHandler collageViewLayout);
    void addBottomLayout(LayoutHandler collageViewLayout);


    boolean contains(float x, float y);
    void setName(String name);
    String getName();

    float centreDistance(LayoutHandler collageViewLayout);
}
