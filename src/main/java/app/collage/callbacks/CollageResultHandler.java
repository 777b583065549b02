/*
 * Receives two kinds of results for the collage frames screen. A sticker chosen in the sticker
 * picker becomes a sticker on the collage. A loaded bitmap becomes the collage background, after
 * which the loading indicator is hidden. Online stickers go through an RxJava download chain whose
 * subscription is registered with the activity's task subscriber. Stickers of any other location
 * type are wrapped from their local bitmap immediately.
 */
package app.collage.callbacks;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import app.imageload.BitmapLoadCallback;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import selfie.photo.editor.photoeditor.collagemaker.libs.resource.PESRes;
import selfie.photo.editor.photoeditor.collagemaker.stickers.DrawableSticker;
import selfie.photo.editor.photoeditor.collagemaker.stickers.data.StickerRes;
import selfie.photo.editor.photoeditor.collagemaker.stickers.view.StickerComponent;
import app.util.ImageUtils;

import java.util.List;

import selfie.photo.editor.photoeditor.collagemaker.R;
import selfie.photo.editor.photoeditor.collagemaker.activities.CollageFramesActivity;
import selfie.photo.editor.photoeditor.collagemaker.collage.view.OperationCollageView;

public final class CollageResultHandler implements StickerComponent.OnStickerItemClickListener, BitmapLoadCallback {

    public final CollageFramesActivity activity;

    public CollageResultHandler(CollageFramesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void stickerItemClick(StickerRes source, int orientation, int pos, List<StickerRes> fallbackList) {
        CollageFramesActivity activity = this.activity;
        // The orientation is saved as the activity's pager item before the branch, so it is
        // recorded for online and local stickers alike.
        activity.pagerItem = orientation;
        int widthPixels = activity.getResources().getDisplayMetrics().widthPixels;
        int widthPixelsCopy = activity.getResources().getDisplayMetrics().widthPixels;

        // Online stickers load asynchronously; all others decode synchronously on the calling
        // thread and are added as a sticker at once.
        if (source.getImageType() == PESRes.LocationType.ONLINE) {
            // Load in the background, deliver on the main thread
            CollageFramesCallbacks fallback = new CollageFramesCallbacks(activity, 12);
            CollageFramesCallbacks onComplete = new CollageFramesCallbacks(activity, 13);
            CollageFramesCallbacks onResult = new CollageFramesCallbacks(activity, 14);
            // Callback 14 and the error consumer take the result and the error, so a failure
            // shows the share-error toast. Callbacks 13 and 12 run on success and on subscribe.
            Disposable lambdaObserver = source.downloadSticker().subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(fallback)
                    .doFinally(onComplete)
                    .subscribe(onResult, error -> ImageUtils.showToast(R.string.error_share_image));
            // Registering the Disposable with the activity's taskSubscriber keeps a handle on the
            // running download, so it can be disposed from there.
            activity.taskSubscriber.add(lambdaObserver);
            // This return keeps an online sticker from also going down the local-bitmap path
            // below.
            return;
        }

        OperationCollageView collageView = activity.collageView;
        // Building the BitmapDrawable with the activity's resources gives the drawable the
        // screen's density for scaling.
        DrawableSticker sticker = new DrawableSticker(new BitmapDrawable(activity.getResources(), source.getLocalImageBitmap()));
        collageView.stickerView.addSticker(sticker);
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        CollageFramesActivity activity = this.activity;
        // The background is set before the loading indicator is hidden, so the indicator stays up
        // until the new background is in place.
        activity.collageView.setBackground(bitmap);
        activity.hideLoading();
    }
}
