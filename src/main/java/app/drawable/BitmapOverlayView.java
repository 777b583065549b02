/*
 * Draws the base class's bitmap through the image matrix of a second, linked view, so it follows
 * that view's pan and zoom, and swallows every touch so nothing reaches views beneath it.
 */
package app.drawable;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;

import app.layout.curve.CollageImageView;

public final class BitmapOverlayView extends CollageImageView {
    public CollageImageView imageViewLayout;

    public CollageImageView getImageViewLayout() {
        return this.imageViewLayout;
    }

    public void setImageViewLayout(CollageImageView imageView) {
        this.imageViewLayout = imageView;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        Bitmap bitmap = getmBitmap();
        if (bitmap != null && !bitmap.isRecycled() && canvas != null) {
            // imageViewLayout must be set before a drawable bitmap exists, or this call throws.
            canvas.drawBitmap(bitmap, this.imageViewLayout.getImageMatrix(), null);
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        return true;
    }

    public BitmapOverlayView(Context context) {
        super(context, 0);
    }
}
