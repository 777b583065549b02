/*
 * Loads a list of image uris into exactly twelve square, center-cropped bitmaps on a background
 * thread and reports progress through OnMultiCropBitmapsListener. The listener should be set
 * before execute. The start and fail callbacks run on the worker thread, while success is posted
 * through a Handler to the thread that constructed this object. Each call to execute starts a new
 * thread over the same uris.
 */
package selfie.photo.editor.photoeditor.collagemaker.collage.libs.bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import selfie.photo.editor.photoeditor.collagemaker.R;

public class ThreadMultiCropBitmaps {

    private OnMultiCropBitmapsListener listener;
    /**
     * Created without a Looper argument, so it binds to the constructing thread's Looper;
     * constructing on a thread that has none throws.
     */
    private final Handler handler = new Handler();
    private List<Uri> uris;
    private int maxSize;
    private Context context;

    public ThreadMultiCropBitmaps(Context context, List<Uri> uris, int maxSize) {
        this.context = context;
        this.uris = uris;
        this.maxSize = maxSize;
    }

    public void setOnMultiCropBitmapsListener(OnMultiCropBitmapsListener listener) {
        this.listener = listener;
    }

    public void execute() {
        Thread thread = new Thread(new StartImageCrop());
        thread.start();
    }

    class StartImageCrop implements Runnable {

        public void run() {
            try {
                if (listener != null) {
                    listener.onMultiCropBitmapsStart();
                }
                final List<Bitmap> result = new ArrayList<Bitmap>();
                // Always 12 bitmaps; slots without a uri get the default icon
                for (int i = 1; i < 13; i++) {
                    // With 5 uris, slots 1 to 5 load uris.get(0) to uris.get(4) and slots 6 to 12
                    // get the default icon; uris past the twelfth are ignored.
                    if (i <= uris.size()) {
                        Uri uri = uris.get(i - 1);
                        // Picasso's synchronous get() blocks this worker thread, and a single
                        // failed load throws and abandons the whole batch.
                        Bitmap bitmap = Picasso.get().load(uri).centerCrop().resize(maxSize, maxSize).get();
                        result.add(bitmap);
                    } else {
                        Bitmap bitmap = Picasso.get().load(R.drawable.default_collage_icon).
                                centerCrop().resize(maxSize, maxSize).get();
                        result.add(bitmap);
                    }
                }
                handler.post(new Runnable() {
                    public void run() {
                        if (listener != null && result != null) {
                            listener.onMultiCropBitmapsSuccess(result);
                        }
                    }
                });
            } catch (Exception ex) {
                // Runs on the worker thread rather than through the handler, so a listener that
                // touches views must switch threads itself.
                if (listener != null) {
                    listener.onMultiCropBitmapsFail();
                }
            }
        }

    }

    public interface OnMultiCropBitmapsListener {

        public void onMultiCropBitmapsStart();

        public void onMultiCropBitmapsSuccess(List<Bitmap> bitmapList);

        public void onMultiCropBitmapsFail();
    }
}
