/*
 * The drawing surface of a collage: a RelativeLayout holding a BrushDrawingView that fills it.
 * Drawn items are added to and removed from it as child views.
 */
package selfie.photo.editor.photoeditor.collagemaker.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class PhotoEditorView extends RelativeLayout {
    private final BrushDrawingView brushDrawingView;

    public PhotoEditorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        brushDrawingView = new BrushDrawingView(context, null);
        addView(brushDrawingView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public BrushDrawingView getBrushDrawingView() {
        return brushDrawingView;
    }
}
