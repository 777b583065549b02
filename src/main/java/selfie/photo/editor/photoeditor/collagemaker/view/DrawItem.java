/*
 * One thing BrushDrawingView renders and undoes: either a stroke (path with its paint) or a
 * magic-brush stamp.
 */
package selfie.photo.editor.photoeditor.collagemaker.view;

public class DrawItem {
    public EncoderRule stroke;
    public StampItem stamp;

    public DrawItem() {
    }

    public DrawItem(EncoderRule stroke) {
        this.stroke = stroke;
    }
}
