/*
 * Base of the collage cells: a zoomable, pannable image view (ImageViewTouch) whose drawing a
 * subclass may clip to the cell's shape.
 */
package selfie.photo.editor.photoeditor.collagemaker.view.imageZoom;

import android.content.Context;
import android.util.AttributeSet;

public class ShapeViewTouch extends ImageViewTouch {

    public ShapeViewTouch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
