/*
 * A collage cell that shows its whole rectangle with the outlines of SVG shapes cut into it as
 * gaps: every MaskShapeHolder is fitted inside the cell and centred whatever its gravity, and the
 * plain rectangle is added unless the cell holds a single CENTER shape, which then is the whole
 * cell. A SpecialPathMaskDrawInfo draws it, erasing a band along the path; the cell padding sets
 * that band's width.
 */
package selfie.photo.editor.photoeditor.collagemaker.collage.core;

import android.content.Context;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.Gravity;

import selfie.photo.editor.photoeditor.collagemaker.collage.create.SpecialPathMaskDrawInfo;

public class SpecialShapePathImageViewLayout extends ShapePathImageViewLayout {

    public SpecialShapePathImageViewLayout(Context context) {
        super(context);
        setLayoutDraw(new SpecialPathMaskDrawInfo(this, drawPath));
    }

    @Override
    public void rebuildPath() {
        if (showRect == null) {
            return;
        }
        RectF rect = localRect();
        drawPath.reset();
        for (MaskShapeHolder holder : maskHolders) {
            Path fitted = fitCenter(holder.getPath(), rect);
            drawPath.addPath(layoutRound != 0 ? clipToRect(fitted, rect) : fitted);
        }
        if (!(maskHolders.size() == 1 && maskHolders.get(0).getShapeGravity() == Gravity.CENTER)) {
            drawPath.addRect(rect, Path.Direction.CW);
        }
        drawPath.close();
    }
}
