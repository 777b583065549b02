/*
 * Three callbacks for implementers; onBrushChanged receives the BrushDrawingView that is
 * concerned.
 */
package app.ui.adapter;

import selfie.photo.editor.photoeditor.collagemaker.view.BrushDrawingView;

public interface BrushDrawingListener {
    void onDrawStart();

    void onDrawEnd();

    void onBrushChanged(BrushDrawingView brushDrawingView);
}
