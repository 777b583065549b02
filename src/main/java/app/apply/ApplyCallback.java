/*
 * Handles the reload of one cell's original photo after a filter is chosen on the frames screen.
 * The loaded bitmap is filtered with the captured group and then set on the captured cell.
 */
package app.apply;

import android.graphics.Bitmap;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;

import app.imageload.BitmapLoadCallback;
import app.layout.curve.CollageImageView;
import selfie.photo.editor.photoeditor.collagemaker.activities.CollageFramesActivity;
import selfie.photo.editor.photoeditor.collagemaker.filter.gpu.AsyncGpuFliterUtil;

/**
 * Filters the freshly loaded original of one cell with the given filter group and shows the result
 * in that cell.
 */
public final class ApplyCallback implements BitmapLoadCallback {
    public final boolean applyToAll;
    public final CollageFramesActivity activity;
    public final CollageImageView imageLayout;
    public final GPUImageFilterGroup group;

    public ApplyCallback(boolean applyToAll, CollageFramesActivity activity, CollageImageView imageLayout,
                         GPUImageFilterGroup group) {
        this.applyToAll = applyToAll;
        this.activity = activity;
        this.imageLayout = imageLayout;
        this.group = group;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        if (bitmap != null) {
            imageLayout.setImageBitmap(AsyncGpuFliterUtil.filter(bitmap, group));
        }
        // The loading indicator is hidden even when the bitmap is null, so a failed load does not
        // leave it showing.
        activity.hideLoading();
    }
}
