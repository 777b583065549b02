/*
 * A custom view whose members carry no behavior: onDraw paints nothing, both getters return null,
 * and setImageFrameRes discards its argument, so callers of the getters always receive null.
 */
package selfie.photo.editor.photoeditor.collagemaker.collage.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import selfie.photo.editor.photoeditor.collagemaker.collage.res.ImageFrameRes;

import java.util.List;

public class FrameImageView extends View {
    public FrameImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onDraw(Canvas canvas) {}

    public ImageFrameRes getImageFrameRes() {
        return null;
    }

    public List<Bitmap> getBitmapList() {
        return null;
    }

    public void setImageFrameRes(ImageFrameRes res) {}
}
