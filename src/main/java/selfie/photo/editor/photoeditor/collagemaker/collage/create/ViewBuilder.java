/*
 * Receives a collage template piece by piece from ViewFactory: the collage-wide extras first,
 * then split lines, cells, controls and finally the bindings that name cells and controls.
 */
package selfie.photo.editor.photoeditor.collagemaker.collage.create;

import android.graphics.Rect;

import java.util.List;

public interface ViewBuilder {
    void setPuzzleExtras(CollageInfo collageInfo);

    void buildLayout(String name, Rect rect, ImageInfo imgInfo);

    void buildHorizontalControl(String name, Rect rect);

    void buildVerticalControl(String name, Rect rect);

    void buildTiltControl(String name, Rect rect, String lineName);

    void buildPublicLine(String name, Rect rect, boolean fromY, float min, float max);

    void buildPrivateLine(String name, Rect rect);

    void buildVerticalBinding(String name, List<String> left, List<String> right);

    void buildHorizontalBinding(String name, List<String> top, List<String> bottom);

    void buildStickerImageLayout(String name, Rect rect, String imgName);
}
