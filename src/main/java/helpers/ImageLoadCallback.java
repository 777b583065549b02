package helpers;

import android.graphics.Bitmap;
import android.view.View;

import java.util.ArrayList;

import app.imageload.BitmapLoadCallback;
import app.layout.curve.CollageImageView;
import app.shadow.ImageInfo;

import selfie.photo.editor.photoeditor.collagemaker.collage.libs.bitmap.UtilsBitmap;
import selfie.photo.editor.photoeditor.collagemaker.collage.view.OperationCollageView;

/**
 * One step of OperationCollageView.loadImagesRecursive: the image loaded for a cell is shown in
 * that cell (flipped where the cell says so), which becomes visible again, and the load of the next cell with the next image is
 * started.
 */
public final class ImageLoadCallback implements BitmapLoadCallback {
    public final OperationCollageView parent;
    public final CollageImageView layout;
    public final ArrayList images;
    public final int imageIndex;
    public final int layoutIndex;
    public final ArrayList layouts;

    /** position and uris repeat layoutIndex and images as the caller passes them. */
    public ImageLoadCallback(OperationCollageView parent, CollageImageView layout, int position,
                             ArrayList images, ArrayList uris, int imageIndex, int layoutIndex,
                             ArrayList layouts) {
        this.parent = parent;
        this.layout = layout;
        this.images = images;
        this.imageIndex = imageIndex;
        this.layoutIndex = layoutIndex;
        this.layouts = layouts;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        // A cell marked flipped (the mirror layouts' f_horizontal / f_vertical) shows the photo
        // flipped, as PuzzleAdapter does for the app.* collage.
        ImageInfo info = layout.getImageInfo();
        if (bitmap != null && info.flagD) {
            bitmap = UtilsBitmap.FlipHorizontal(bitmap, false);
        }
        if (bitmap != null && info.flagE) {
            bitmap = UtilsBitmap.FlipVertical(bitmap, false);
        }
        layout.setImageBitmap(bitmap);
        // The cell keeps the photo's uri, which save and the per-cell tools read back.
        layout.setOriImageUri(imageIndex < images.size() ? (android.net.Uri) images.get(imageIndex) : null);
        layout.setVisibility(View.VISIBLE);
        parent.loadImagesRecursive(layoutIndex + 1, imageIndex + 1, layouts, images);
    }
}
