package actions;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;

import java.util.ArrayList;

import app.drawable.ScreenScale;
import app.imaging.DensityUtil;
import app.layout.curve.CollageImageView;
import app.shadow.BackgroundSettings;
import app.shadow.CollageBuilder;
import app.shadow.CollageData;
import app.shadow.ImageInfo;
import app.shadow.LayoutCallback;
import selfie.photo.editor.photoeditor.collagemaker.activities.CollageActivity;
import selfie.photo.editor.photoeditor.collagemaker.collage.libs.bitmap.OnBitmapCropListener;
import selfie.photo.editor.photoeditor.collagemaker.collage.res.GPUFilter;
import selfie.photo.editor.photoeditor.collagemaker.collage.res.GPUFilterRes;

/**
 * Two jobs of the collage screen's layout loading.
 *
 * As a LayoutCallback (Context, size constructor) it builds a template thumbnail: the same
 * CollageData a CollageBuilder makes, but with the layout units scaled so that 1000 units span
 * size dp instead of the screen. The shared ScreenScale is swapped for the thumbnail scale only
 * while each callback runs.
 *
 * As an OnBitmapCropListener (activity constructor) it is one step of the per-cell filter chain:
 * the decoded photo is filtered, shown in its cell, and the next cell is started.
 */
public final class LayoutLoader implements LayoutCallback, OnBitmapCropListener {
    public CollageData layout;
    private CollageBuilder builder;
    private ScreenScale thumbnailScale;
    private int baseSize;

    private CollageActivity activity;
    private ArrayList imageViews;
    private int index;
    private GPUFilterRes settings;
    private CollageImageView imageView;

    public LayoutLoader(Context context, int size) {
        builder = new CollageBuilder(context);
        layout = builder.model;
        // A thumbnail's cells take no touches, so a tap on it reaches the list item that picks it.
        layout.touchEnabled = false;
        baseSize = DensityUtil.dpToPx(context, size);
    }

    public LayoutLoader(CollageActivity activity, ArrayList imageViews, int index, GPUFilterRes settings,
                        CollageImageView imageView) {
        this.activity = activity;
        this.imageViews = imageViews;
        this.index = index;
        this.settings = settings;
        this.imageView = imageView;
    }

    @Override
    public void onBitmapCropFinish(Bitmap bitmap) {
        if (bitmap == null) {
            activity.handler.postDelayed(
                    () -> CollageActivity.loadLayoutImage(activity, imageViews, index + 1, settings), 4L);
            return;
        }
        GPUFilter.asyncFilterForType(activity, bitmap, settings.getFilterType(), result -> {
            Bitmap old = imageView.getmBitmap();
            // The view lets go of the old bitmap before it is recycled, so it never draws a
            // recycled bitmap.
            imageView.setImageBitmap(null);
            if (old != null && !old.isRecycled()) {
                old.recycle();
            }
            // Shows the new bitmap with the current matrix, zoom kept between 1x and 4x.
            imageView.loadBitmap(result, imageView.getDisplayMatrix(), 1.0f, 4.0f);
            imageView.setGpuFilterType(settings.getFilterType());
            // The next cell is started a moment later on the activity handler, not inline.
            activity.handler.postDelayed(
                    () -> CollageActivity.loadLayoutImage(activity, imageViews, index + 1, settings), 4L);
        });
    }

    /** Runs one builder callback with the thumbnail scale in place of the screen scale. */
    private void withThumbnailScale(Runnable call) {
        ScreenScale saved = ScreenScale.instance;
        if (thumbnailScale != null) {
            ScreenScale.instance = thumbnailScale;
        }
        try {
            call.run();
        } finally {
            ScreenScale.instance = saved;
        }
    }

    @Override
    public void onLayoutChange(BackgroundSettings backgroundInfo) {
        ScreenScale saved = ScreenScale.instance;
        try {
            builder.onLayoutChange(backgroundInfo);
            ScreenScale screen = ScreenScale.getInstance();
            thumbnailScale = new ScreenScale();
            thumbnailScale.pixelSize = baseSize;
            thumbnailScale.boundSize = baseSize * screen.boundSize / screen.pixelSize;
            // 1000 layout units span baseSize pixels.
            thumbnailScale.pixelsPerLayoutUnit = baseSize / 1000.0f;
        } finally {
            ScreenScale.instance = saved;
        }
    }

    @Override
    public void onRectShown(Rect rect, String name) {
        withThumbnailScale(() -> builder.onRectShown(rect, name));
    }

    @Override
    public void onRectHidden(Rect rect, String name) {
        withThumbnailScale(() -> builder.onRectHidden(rect, name));
    }

    @Override
    public void onRectAdded(String name, Rect rect, ImageInfo imageFileInfo) {
        withThumbnailScale(() -> builder.onRectAdded(name, rect, imageFileInfo));
    }

    @Override
    public void onRectUpdated(String name, Rect rect, boolean fromY, float minBorder, float maxBorder) {
        withThumbnailScale(() -> builder.onRectUpdated(name, rect, fromY, minBorder, maxBorder));
    }

    @Override
    public void onSelect(String name, ArrayList selectableLayoutViews, ArrayList arrayList) {
        withThumbnailScale(() -> builder.onSelect(name, selectableLayoutViews, arrayList));
    }

    @Override
    public void onSelectAll(String name, ArrayList selectableLayoutViews, ArrayList arrayList) {
        withThumbnailScale(() -> builder.onSelectAll(name, selectableLayoutViews, arrayList));
    }
}
