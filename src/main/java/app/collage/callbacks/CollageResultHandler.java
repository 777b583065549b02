package app.collage.callbacks;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import app.background.BackgroundListener;
import app.bitmaps.AssetBitmapSource;
import app.editor.ErrorUtils;
import app.observers.CallbackObserver;
import app.operators.ScheduledObserver;
import app.operators.SubscribeHookObserver;
import app.operators.SuccessHookObserver;
import app.pickers.StickerPickListener;
import app.reactive.AsyncResult;
import selfie.photo.editor.photoeditor.collagemaker.stickers.DrawableSticker;
import app.threads.MainScheduler;
import app.threads.TaskScheduler;
import app.workers.Workers;

import java.util.List;

import selfie.photo.editor.photoeditor.collagemaker.activities.CollageFramesActivity;
import selfie.photo.editor.photoeditor.collagemaker.collage.view.OperationCollageView;

public final class CollageResultHandler implements StickerPickListener, BackgroundListener {

    public final CollageFramesActivity activity;

    public CollageResultHandler(CollageFramesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStickerPicked(AssetBitmapSource source, int orientation, List fallbackList) {
        CollageFramesActivity activity = this.activity;
        activity.selectedOrientation = orientation;
        int widthPixels = activity.getResources().getDisplayMetrics().widthPixels;
        int widthPixelsCopy = activity.getResources().getDisplayMetrics().widthPixels;

        // Type 4 sources load asynchronously; all others decode synchronously on the calling
        // thread and are added as a sticker at once.
        if (source.sourceType == 4) {
            // Load in the background, deliver on the main thread
            AsyncResult subscription = source.createLoader().runOn(Workers.background);
            TaskScheduler mainScheduler = MainScheduler.get();
            CollageFramesCallbacks fallback = new CollageFramesCallbacks(activity, 12);
            CollageFramesCallbacks onComplete = new CollageFramesCallbacks(activity, 13);
            CollageFramesCallbacks onResult = new CollageFramesCallbacks(activity, 14);
            MiscCallbacks observer = new MiscCallbacks(1);
            // Callbacks 14 and MiscCallbacks(1) take the result and the error, so a failure shows
            // the share-error toast. Callbacks 13 and 12 run on success and on subscribe.
            CallbackObserver lambdaObserver = new CallbackObserver(0, onResult, observer);
            try {
                SuccessHookObserver completeObserver = new SuccessHookObserver(lambdaObserver, onComplete);
                SubscribeHookObserver backFallback = new SubscribeHookObserver(completeObserver, fallback);
                subscription.subscribe(new ScheduledObserver(backFallback, mainScheduler, 0));
            } catch (NullPointerException npe) {
                throw npe;
            } catch (Throwable th) {
                ErrorUtils.throwIfFatal(th);
                NullPointerException npe = new NullPointerException("subscribeActual failed");
                npe.initCause(th);
                throw npe;
            }
            // Registered so the activity can dispose of the pending load.
            activity.disposables.add(lambdaObserver);
            return;
        }

        OperationCollageView collageView = activity.collageView;
        DrawableSticker sticker = new DrawableSticker(new BitmapDrawable(activity.getResources(), source.loadBitmap()));
        collageView.stickerView.addSticker(sticker);
    }

    /**
     * Hides the progress shown while the background was being prepared.
     */
    @Override
    public void onBackgroundSelected(Bitmap bitmap) {
        CollageFramesActivity activity = this.activity;
        activity.collageView.setBackground(bitmap);
        activity.hideProgress();
    }
}
