/*
 * Custom drawing of a collage cell: drawInView replaces the cell's own onDraw on screen, and
 * drawInBitmap renders the same cell into the output canvas, given the on-screen collage size
 * (width, height) and the output size (outWidth, outHeight).
 */
package selfie.photo.editor.photoeditor.collagemaker.collage;

import android.graphics.Canvas;

public interface ViewDrawInterface {
    void drawInView(Canvas canvas);

    void drawInBitmap(Canvas canvas, int width, int height, int outWidth, int outHeight);
}
