package app.collage.callbacks;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import app.util.ImageUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import selfie.photo.editor.photoeditor.collagemaker.R;
import selfie.photo.editor.photoeditor.collagemaker.collage.libs.bitmap.OnBitmapCropListener;
import selfie.photo.editor.photoeditor.collagemaker.libs.resource.PESRes;
import selfie.photo.editor.photoeditor.collagemaker.stickers.DrawableSticker;
import selfie.photo.editor.photoeditor.collagemaker.stickers.data.StickerRes;
import selfie.photo.editor.photoeditor.collagemaker.stickers.view.StickerComponent;

import java.util.List;

import selfie.photo.editor.photoeditor.collagemaker.activities.CollageActivity;

/**
 * Sticker pick and background bitmap callbacks for CollageActivity.
 */
public final class CollageSubscriber implements StickerComponent.OnStickerItemClickListener, OnBitmapCropListener {
    public final CollageActivity activity;

    public CollageSubscriber(CollageActivity activity) {
        this.activity = activity;
    }

    // Adds the picked sticker to the sticker view
    @Override
    public void stickerItemClick(final StickerRes assets, int pagerPos, int adapterPosition, final List<StickerRes> list) {
        CollageActivity activity = this.activity;
        // The sheet reopens on the page last picked from.
        activity.pagerItem = pagerPos;
        // Both width values are read but not used below.
        int widthPixels = activity.getResources().getDisplayMetrics().widthPixels;
        int widthPixels1 = activity.getResources().getDisplayMetrics().widthPixels;

        // Online stickers are downloaded on the io pool and delivered on the main thread, with the
        // loading dialog shown meanwhile; other types are decoded right away on the calling
        // thread.
        if (assets.getImageType() == PESRes.LocationType.ONLINE) {
            CollageActionListener action12 = new CollageActionListener(activity, 12);
            CollageActionListener action13 = new CollageActionListener(activity, 13);
            CollageActionListener action15 = new CollageActionListener(activity, 15);
            // A failed download shows the load error and adds nothing.
            Disposable operator = assets.downloadSticker().subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(action12)
                    .doFinally(action13)
                    .subscribe(action15, error -> ImageUtils.showToast(R.string.load_error));
            // The observer is added to disposables so the activity can cancel the load.
            activity.disposables.add(operator);
        } else {
            BitmapDrawable bitmapDrawable = new BitmapDrawable(activity.getResources(), assets.getLocalImageBitmap());
            activity.collageView.stickerView.addSticker(new DrawableSticker(bitmapDrawable));
        }
    }

    // Sets the loaded bitmap as the collage background
    @Override
    public void onBitmapCropFinish(Bitmap newBG) {
        CollageActivity activity = this.activity;
        activity.collageView.setBackground(newBG);
        // The loader is hidden only after the background has been set.
        activity.hideProgress();
    }
}
