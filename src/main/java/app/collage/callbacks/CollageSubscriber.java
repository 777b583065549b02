package app.collage.callbacks;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import app.bitmaps.AssetBitmapSource;
import app.common.InsetsListener;
import app.editor.ErrorUtils;
import app.imaging.BitmapCallback;
import app.picker.StickerPickListener;
import app.rx.android.MainThread;
import app.rx.android.ThreadScheduler;
import app.rx.core.Stream;
import app.rx.observers.CallbackObserver;
import app.rx.operators.ChainedObserver;
import app.rx.operators.ScheduledObserver;
import app.rx.operators.WrappedObserver;
import app.rx.schedulers.WorkerPools;
import selfie.photo.editor.photoeditor.collagemaker.stickers.DrawableSticker;

import java.util.List;

import selfie.photo.editor.photoeditor.collagemaker.activities.CollageActivity;

/**
 * Sticker pick and background bitmap callbacks for CollageActivity.
 */
public final class CollageSubscriber implements StickerPickListener, BitmapCallback {
    public final CollageActivity activity;

    public CollageSubscriber(CollageActivity activity) {
        this.activity = activity;
    }

    // Adds the picked sticker to the sticker view
    @Override
    public void onStickerPicked(final AssetBitmapSource assets, int adapterPosition, final List list) {
        CollageActivity activity = this.activity;
        activity.selectedStickerIndex = adapterPosition;
        // Both width values are read but not used below.
        int widthPixels = activity.getResources().getDisplayMetrics().widthPixels;
        int widthPixels1 = activity.getResources().getDisplayMetrics().widthPixels;

        // Type 4 assets are loaded on the background pool and delivered on the main thread; other
        // types are decoded right away on the calling thread.
        if (assets.sourceType == 4) {
            // type 4 sources are delivered through an observer chain
            Stream j2 = assets.createLoader().runOn(WorkerPools.background);
            ThreadScheduler e2 = MainThread.scheduler();
            CollageActionListener action12 = new CollageActionListener(activity, 12);
            CollageActionListener action13 = new CollageActionListener(activity, 13);
            CollageActionListener action15 = new CollageActionListener(activity, 15);
            InsetsListener insets = new InsetsListener(26);

            CallbackObserver operator = new CallbackObserver(0, action15, insets);
            // A NullPointerException is passed on as it is; any other non-fatal error is wrapped
            // in a NullPointerException with the original cause attached.
            try {
                WrappedObserver wrapped = new WrappedObserver(operator, action13);
                ChainedObserver observer = new ChainedObserver(wrapped, action12);
                j2.subscribe(new ScheduledObserver(observer, e2, 0));
            } catch (NullPointerException ex) {
                throw ex;
            } catch (Throwable ex) {
                ErrorUtils.rethrowIfFatal(ex);
                NullPointerException wrappedError = new NullPointerException("subscribeActual failed");
                wrappedError.initCause(ex);
                throw wrappedError;
            }
            // The observer is added to disposables so the activity can cancel the load.
            activity.disposables.add(operator);
        } else {
            BitmapDrawable bitmapDrawable = new BitmapDrawable(activity.getResources(), assets.loadBitmap());
            activity.collageView.stickerView.addSticker(new DrawableSticker(bitmapDrawable));
        }
    }

    // Sets the loaded bitmap as the collage background
    @Override
    public void onBitmapReady(Bitmap newBG) {
        CollageActivity activity = this.activity;
        activity.collageView.setBackground(newBG);
        // The loader is hidden only after the background has been set.
        activity.hideLoading();
    }
}
