/*
 * An ImageView that keeps the bitmap it was last given, so callers can read it back with
 * getImageBitmap (null after a drawable or resource is set instead).
 */
package selfie.photo.editor.photoeditor.collagemaker.libs;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GraphImageView extends ImageView {
    private Bitmap imageBitmap;

    public GraphImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        super.setImageBitmap(bitmap);
        imageBitmap = bitmap;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        imageBitmap = null;
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        imageBitmap = null;
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        imageBitmap = null;
    }

    public Bitmap getImageBitmap() {
        return imageBitmap;
    }
}
