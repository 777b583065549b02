/*
 * Runs a GPU image filter on a bitmap off the main thread and posts the filtered copy to an
 * OnPostFilteredListener on the main thread: either a filter already built (such as a group of
 * adjustments) or the filter GPUFilterFactory makes for a GPUFilterType.
 */
package selfie.photo.editor.photoeditor.collagemaker.collage.res;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import selfie.photo.editor.photoeditor.collagemaker.filter.gpu.AsyncGpuFliterUtil;
import selfie.photo.editor.photoeditor.collagemaker.filter.gpu.GPUFilterFactory;
import selfie.photo.editor.photoeditor.collagemaker.filter.gpu.GPUFilterType;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import selfie.photo.editor.photoeditor.collagemaker.filter.listener.OnPostFilteredListener;

public class GPUFilter {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void asyncFilterForFilter(final Bitmap src, final GPUImageFilter filter, final OnPostFilteredListener listener) {
        EXECUTOR.execute(() -> {
            final Bitmap result = AsyncGpuFliterUtil.filter(src, filter);
            MAIN.post(() -> listener.postFiltered(result));
        });
    }

    public static void asyncFilterForType(final Context context, final Bitmap src, final GPUFilterType type, final OnPostFilteredListener listener) {
        EXECUTOR.execute(() -> {
            final Bitmap result = AsyncGpuFliterUtil.filter(src, GPUFilterFactory.createFilterForType(context, type), true);
            MAIN.post(() -> listener.postFiltered(result));
        });
    }
}
