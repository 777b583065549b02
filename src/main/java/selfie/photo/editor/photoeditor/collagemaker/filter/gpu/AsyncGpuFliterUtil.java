/*
 * Runs a GPU image filter over a bitmap off-screen and hands back the filtered copy. filter first
 * sets the rotation on any two-input filters. It then wraps the filter in a GPUImageRenderer and
 * draws into a PixelBuffer the size of the source. After reading the pixels back, it frees the
 * renderer's image, the buffer and, if asked, the filter. Every failure path returns either the
 * source or the rendered result, except a non-Exception Throwable during setup, which yields null.
 * recycleTexture frees the texture bitmaps that two-input filters hold once the filter is no
 * longer drawn.
 */
package selfie.photo.editor.photoeditor.collagemaker.filter.gpu;

import android.graphics.Bitmap;

import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImageRenderer;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageTwoInputFilter;
import jp.co.cyberagent.android.gpuimage.PixelBuffer;
import jp.co.cyberagent.android.gpuimage.util.Rotation;

public class AsyncGpuFliterUtil {
    /**
     * On success the result is a new bitmap with the same size as src. When needDestroyFilter is
     * true, every path past the first check destroys the filter, so it cannot be drawn again
     * afterwards.
     */
    public static Bitmap filter(Bitmap src, final GPUImageFilter imageFilter, boolean needDestroyFilter) {
        // Nothing is rendered or destroyed for these inputs, even when needDestroyFilter is true.
        if (imageFilter == null || src == null || src.isRecycled()) {
            return src;
        }

        Bitmap result = null;
        PixelBuffer pixelBuffer = null;
        GPUImageRenderer gpuImageRenderer = null;
        try {
            // Only the top filter and the direct children of a group get the rotation; groups
            // nested inside a group are not walked.
            filterSetRotation(imageFilter);
            if (imageFilter instanceof GPUImageFilterGroup) {
                List<GPUImageFilter> gpuImageFilters = ((GPUImageFilterGroup) imageFilter).getFilters();
                for (int i = 0; i < gpuImageFilters.size(); i++) {
                    filterSetRotation(gpuImageFilters.get(i));
                }
            }
            gpuImageRenderer = new GPUImageRenderer(imageFilter);

            // Preparing the renderer and the offscreen buffer: an Exception gives back the source,
            // any other Throwable gives null
            try {
                gpuImageRenderer.setImageBitmap(src, false);
                gpuImageRenderer.setRotation(Rotation.NORMAL, false, true);

                // The buffer takes the source's exact width and height, which is why the result
                // has the same dimensions.
                pixelBuffer = new PixelBuffer(src.getWidth(), src.getHeight());
            } catch (Exception e) {
                // If destroy itself throws here, deleteImage is skipped and the source is returned
                // at once.
                if (needDestroyFilter) {
                    try {
                        imageFilter.destroy();
                    } catch (Throwable ignored) {
                        return src;
                    }
                }
                gpuImageRenderer.deleteImage();
                return src;
            } catch (Throwable e) {
                if (needDestroyFilter) {
                    try {
                        imageFilter.destroy();
                    } catch (Throwable ignored) {
                        return null;
                    }
                }
                gpuImageRenderer.deleteImage();
                return null;
            }

            try {
                // The renderer must be attached before getBitmap draws and reads the frame back;
                // the image and buffer are released only after the pixels are copied out.
                pixelBuffer.setRenderer(gpuImageRenderer);

                result = pixelBuffer.getBitmap();
                gpuImageRenderer.deleteImage();
                pixelBuffer.destroy();

                if (needDestroyFilter) {
                    imageFilter.destroy();
                }
                return result;
            } catch (Throwable e) {
                if (needDestroyFilter) {
                    imageFilter.destroy();
                }
                gpuImageRenderer.deleteImage();
                pixelBuffer.destroy();
                return (result != null) ? result : src;
            }
        } catch (Throwable e) {
            if (needDestroyFilter) {
                imageFilter.destroy();
            }
            if (gpuImageRenderer != null) {
                gpuImageRenderer.deleteImage();
            }

            if (pixelBuffer != null) {
                pixelBuffer.destroy();
            }

            if (result != null) {
                return result;
            }

            return src;
        }
    }

    /**
     * This form always destroys the filter after one render; to reuse a filter on another image,
     * use the three-argument form with false.
     */
    public static Bitmap filter(Bitmap src, final GPUImageFilter imageFilter) {
        if (imageFilter == null || src == null || src.isRecycled()) {
            return src;
        }
        return filter(src, imageFilter, true);
    }

    /**
     * For a group, a two-input child whose texture is null or already recycled is skipped, and
     * later children's textures are still recycled. Call this only after the filter
     * will not be drawn again.
     */
    public static void recycleTexture(GPUImageFilter imageFilter) {
        if (imageFilter instanceof GPUImageFilterGroup) {
            List<GPUImageFilter> filters = ((GPUImageFilterGroup) imageFilter).getFilters();
            for (GPUImageFilter filter : filters) {
                if (filter instanceof GPUImageTwoInputFilter) {
                    Bitmap bitmap = ((GPUImageTwoInputFilter) filter).getBitmap();
                    if (bitmap != null && !bitmap.isRecycled()) {
                        bitmap.recycle();
                    } else {
                        continue;
                    }
                }
            }
        } else if (imageFilter instanceof GPUImageTwoInputFilter) {
            Bitmap bitmap = ((GPUImageTwoInputFilter) imageFilter).getBitmap();
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
    }

    /**
     * Other filter types are left unchanged; this matches the rotation that filter() sets on the
     * renderer.
     */
    public static void filterSetRotation(GPUImageFilter filter) {
        if (filter instanceof GPUImageTwoInputFilter) {
            ((GPUImageTwoInputFilter) filter).setRotation(Rotation.NORMAL, false, true);
        }
    }
}
