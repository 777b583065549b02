/*
 * Turns a long press on a collage cell into a floating copy of its image. The copy is a
 * BitmapOverlayView set up the way a new CollageImageView is. It is given the cell's rectangle,
 * name, bitmap, display matrix, mask and filter state. It is then posted to the collage view's
 * handler, and the source cell is emptied.
 */
package app.layout.curve;

import android.graphics.RectF;
import android.view.View;

import app.drawable.BitmapOverlayView;

import task.IndexedRunnable;

import selfie.photo.editor.photoeditor.collagemaker.collage.create.CollageView;

import app.shadow.CollageData;

import selfie.photo.editor.photoeditor.collagemaker.filter.gpu.GPUFilterType;

public final class CollageLongClickListener implements View.OnLongClickListener {
    public final CollageImageView collageView;

    public CollageLongClickListener(CollageImageView collageView) {
        this.collageView = collageView;
    }

    @Override
    public final boolean onLongClick(View view) {
        CollageImageView collageImageView = this.collageView;
        // Resetting point here lets the next long press proceed unless point is raised again.
        if (collageImageView.point > 1) {
            collageImageView.point = 0;
            return false;
        }
        CollageData collageData = collageImageView.collageViewer;
        // Nothing happens without collage data, since the copy is delivered through its collage
        // view.
        if (collageData != null) {
            synchronized (collageData) {
                collageData.idle = true;
            }
            CollageView collageView = collageImageView.collageViewer.collageView;
            BitmapOverlayView copyImageView = new BitmapOverlayView(collageImageView.getContext());
            copyImageView.gpuFilterType = copyImageView.fxGpuFilterType = GPUFilterType.NOFILTER;
            copyImageView.isAvoid = false;
            copyImageView.freeMove = false;
            copyImageView.name = null;
            copyImageView.point = 0;
            copyImageView.setOnLongClickListener(new CollageLongClickListener(copyImageView));
            copyImageView.setSingleTapListener(copyImageView);
            RectF copyRect = new RectF();
            copyRect.set(collageImageView.locationRect);
            copyImageView.setLocationRect(copyRect);
            copyImageView.setName(collageImageView.getName());
            // The copy shows the same bitmap with the source's current matrix, always with limits
            // 1.0 and 4.0.
            copyImageView.loadBitmap(collageImageView.bitmap, collageImageView.getDisplayMatrix(), 1.0f, 4.0f);
            copyImageView.setImageViewLayout(collageImageView);
            copyImageView.setIsMaskColor(collageImageView.isMaskColor);
            copyImageView.setMaskColor(collageImageView.maskColor);
            copyImageView.setOriImageUri(collageImageView.oriImageUri);
            copyImageView.setImageSize(collageImageView.imageSize);
            copyImageView.setGpuFilterType(collageImageView.gpuFilterType);
            copyImageView.setFxGpuFilterType(collageImageView.fxGpuFilterType);
            // The copy is posted to run later through the collage view's handler rather than added
            // here.
            collageView.handler.post(new IndexedRunnable(19, collageView, copyImageView));
            // Clearing goes through loadBitmap, which drops the reference without recycling, so
            // the bitmap shared with the copy stays usable.
            collageImageView.setImageBitmap(null);
        }
        // false reports the long press as not consumed.
        return false;
    }
}
