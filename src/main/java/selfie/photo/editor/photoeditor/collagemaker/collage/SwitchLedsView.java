/*
 * The floating copy of a collage cell made on a long press, for moving its photo to another cell.
 * It carries the cell's rectangle, name, bitmap, mask colour, source and filters (see
 * ImageViewLayout.clonetoSwitchLeds), draws the bitmap with the source cell's current image
 * matrix so it matches what the cell shows, and takes every touch so nothing below it reacts
 * while it is shown.
 */
package selfie.photo.editor.photoeditor.collagemaker.collage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;

import selfie.photo.editor.photoeditor.collagemaker.collage.core.ImageViewLayout;

public class SwitchLedsView extends ImageViewLayout {
    private ImageViewLayout imageViewLayout;

    public SwitchLedsView(Context context) {
        super(context);
    }

    public ImageViewLayout getImageViewLayout() {
        return imageViewLayout;
    }

    public void setImageViewLayout(ImageViewLayout imageViewLayout) {
        this.imageViewLayout = imageViewLayout;
    }

    @Override
    public void onDraw(Canvas canvas) {
        Bitmap bitmap = getmBitmap();
        if (bitmap != null && !bitmap.isRecycled() && imageViewLayout != null) {
            canvas.drawBitmap(bitmap, imageViewLayout.getImageMatrix(), null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }
}
