package app.editor.listeners;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import app.util.ImageUtils;

import selfie.photo.editor.photoeditor.collagemaker.activities.CollageActivity;
import selfie.photo.editor.photoeditor.collagemaker.activities.CollageFramesActivity;
import selfie.photo.editor.photoeditor.collagemaker.collage.view.OperationCollageView;

/**
 * "Yes" of the save question on the collage screens: kind 1 saves the grid collage of a
 * CollageActivity, kind 2 the frame collage of a CollageFramesActivity. A collage with an empty
 * cell is not saved (a toast says so). Otherwise the collage is rendered on the main thread, saved
 * to DCIM/B623 on a worker thread, and the screen then shows the saved image on its share page.
 */
public final class DialogActionListener implements DialogInterface.OnClickListener {
    public final Object owner;
    public final int kind;

    public DialogActionListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (kind == 1) {
            CollageActivity activity = (CollageActivity) owner;
            if (activity.hasEmptyImage) {
                Toast.makeText(activity, "Add a photo to every cell first", Toast.LENGTH_SHORT).show();
                return;
            }
            save(activity.collageView, activity::showFullScreenDialog);
        } else if (kind == 2) {
            CollageFramesActivity activity = (CollageFramesActivity) owner;
            if (activity.hasMissingImage) {
                Toast.makeText(activity, "Add a photo to every cell first", Toast.LENGTH_SHORT).show();
                return;
            }
            save(activity.collageView, activity::showShareDialog);
        }
    }

    private static void save(OperationCollageView collageView, java.util.function.Consumer<String> onSaved) {
        final Bitmap bitmap = collageView.getResultBitmap();
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            final String uri;
            try {
                uri = ImageUtils.saveMainImage(System.currentTimeMillis(), bitmap);
            } catch (RuntimeException e) {
                // A failed save is only logged, and no share page is shown.
                e.printStackTrace();
                return;
            }
            main.post(() -> onSaved.accept(uri));
        }).start();
    }
}
