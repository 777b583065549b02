/*
 * Carries one cell through the brush-filter chain that CollageActivity.applyBrushPattern drives
 * one position at a time. The constructor captures the chain's state, and onBitmapCropFinish
 * passes progress, cells, applyToAll and filterType back unchanged with the position one higher,
 * so each callback starts exactly one further step.
 */
package actions;

import android.graphics.Bitmap;

import java.util.ArrayList;

import app.layout.curve.CollageImageView;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;
import selfie.photo.editor.photoeditor.collagemaker.activities.CollageActivity;
import selfie.photo.editor.photoeditor.collagemaker.collage.libs.bitmap.OnBitmapCropListener;
import selfie.photo.editor.photoeditor.collagemaker.collage.res.GPUFilter;
import selfie.photo.editor.photoeditor.collagemaker.filter.gpu.GPUFilterType;

/**
 * One step of applying a filter strength to every cell: the decoded photo of the cell is run
 * through the filter group and shown, then CollageActivity.applyBrushPattern goes on with the
 * next cell.
 */
public final class BrushImageCallback implements OnBitmapCropListener {
    private final CollageActivity activity;
    private final int progress;
    private final ArrayList cells;
    private final int position;
    private final boolean applyToAll;
    private final GPUFilterType filterType;
    private final CollageImageView cell;
    private final GPUImageFilterGroup filterGroup;

    public BrushImageCallback(CollageActivity activity, int progress, ArrayList cells, int position,
                              boolean applyToAll, GPUFilterType filterType, CollageImageView cell,
                              GPUImageFilterGroup filterGroup) {
        this.activity = activity;
        this.progress = progress;
        this.cells = cells;
        this.position = position;
        this.applyToAll = applyToAll;
        this.filterType = filterType;
        this.cell = cell;
        this.filterGroup = filterGroup;
    }

    @Override
    public void onBitmapCropFinish(Bitmap bitmap) {
        // A photo that failed to decode is skipped: the chain moves on to the next position
        // without touching this cell.
        if (bitmap == null) {
            activity.applyBrushPattern(progress, cells, position + 1, applyToAll, filterType);
            return;
        }
        // The filtered result arrives in a callback, and the next step starts only from there,
        // called inline rather than posted to a handler, so cells are handled one after another.
        GPUFilter.asyncFilterForFilter(bitmap, filterGroup, result -> {
            Bitmap old = cell.getmBitmap();
            // The view lets go of the old bitmap first, so it never holds the bitmap that the next
            // lines recycle.
            cell.setImageBitmap(null);
            if (old != null && !old.isRecycled()) {
                old.recycle();
            }
            cell.loadBitmap(result, cell.getDisplayMatrix(), 1.0f, 4.0f);
            activity.applyBrushPattern(progress, cells, position + 1, applyToAll, filterType);
        });
    }
}
