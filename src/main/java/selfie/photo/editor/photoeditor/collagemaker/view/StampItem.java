/*
 * One image stamped by the magic brush: where it sits on the canvas, its bitmap, and the index of
 * that bitmap in the brush's image list.
 */
package selfie.photo.editor.photoeditor.collagemaker.view;

import android.graphics.Bitmap;

public class StampItem {
    public int left;
    public int top;
    public int right;
    public int bottom;
    public Bitmap bitmap;
    public int index;
}
