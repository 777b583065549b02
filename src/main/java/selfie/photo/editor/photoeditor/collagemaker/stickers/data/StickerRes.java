/*
 * Describes one sticker and turns it into a bitmap according to where its image lives: online, in
 * a cache file, in app resources or in assets. The decode paths differ by source. Cache files load
 * at a third of their size, asset icons at half size in ARGB_4444, and online icons fall back to
 * the parent class. downloadSticker and markStickerAsUsed pair a deferred network fetch with a
 * flag in TinyDB, so a "latest" sticker is recorded as used once it is picked.
 */
package selfie.photo.editor.photoeditor.collagemaker.stickers.data;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import io.reactivex.Single;

import java.io.IOException;
import java.io.InputStream;

import selfie.photo.editor.photoeditor.collagemaker.AppConfigg;
import selfie.photo.editor.photoeditor.collagemaker.R;
import selfie.photo.editor.photoeditor.collagemaker.collage.libs.bitmap.UtilsBitmap;
import selfie.photo.editor.photoeditor.collagemaker.db.TinyDB;
import selfie.photo.editor.photoeditor.collagemaker.libs.resource.PESRes;
import selfie.photo.editor.photoeditor.collagemaker.utils.Utility;

public class StickerRes extends PESRes {
    /**
     * Selection flag for the picker UI; nothing in this class reads it.
     */
    private boolean isSelected;

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * Returns null for every source except CACHE, so callers must handle null for online, asset
     * and resource stickers.
     */
    public Bitmap getNativeBitmap() {
        if (getImageType() == LocationType.CACHE) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            options.inSampleSize = 3;
            options.inPurgeable = true;
            options.inInputShareable = true;
            // inJustDecodeBounds ends up false, so decodeFile returns real pixels, downsampled by
            // inSampleSize 3: a 300x300 cache file decodes to 100x100.
            options.inJustDecodeBounds = false;
            return BitmapFactory.decodeFile(getIconFileName(), options);
        }
        return null;
    }

    @Override
    public Bitmap getIconBitmap() {
        if (getImageType() == LocationType.ONLINE) {
            return super.getIconBitmap();
        } else if (getImageType() == LocationType.CACHE) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            options.inSampleSize = 3;
            options.inPurgeable = true;
            options.inInputShareable = true;
            options.inJustDecodeBounds = false;
            return BitmapFactory.decodeFile(getIconFileName(), options);
        } else {
            // Every type other than ONLINE and CACHE, including RES, is read from assets by icon
            // file name at sample size 2, which halves width and height.
            return getImageFromAssetsFile(getResources(), getIconFileName(), 2);
        }
    }
    @Override
    public Bitmap getLocalImageBitmap() {
        if (imageType == null) {
            return null;
        } else if (imageType == LocationType.RES) {
            return Utility.getImageFromResourceFile(getResources(), iconID);
        } else if (imageType == LocationType.ASSERT) {
            return Utility.getImageFromAssetsFile(getResources(), imageFileName, 1);
        } else if (iconType == LocationType.CACHE) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            options.inSampleSize = 3;
            options.inPurgeable = true;
            options.inInputShareable = true;
            options.inJustDecodeBounds = false;
            return BitmapFactory.decodeFile(getIconFileName(), options);
        } else {
            return super.getLocalImageBitmap();
        }
    }

    /**
     * Returns null when the asset cannot be opened, because the IOException is caught and image
     * keeps its initial value.
     */
    public Bitmap getImageFromAssetsFile(Resources r, String fileName, int inSampleSize) {
        Bitmap image = null;
        BitmapFactory.Options options;
        try {
            InputStream is = r.getAssets().open(fileName);

            options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // ARGB_4444 uses two bytes per pixel instead of four, at the cost of colour depth.
            options.inPreferredConfig = Bitmap.Config.ARGB_4444;
            options.inSampleSize = inSampleSize;
            options.inPurgeable = true;
            options.inInputShareable = true;
            options.inJustDecodeBounds = false;
            image = BitmapFactory.decodeStream(is, null, options);
            is.close();

        } catch (IOException e) {
            e.printStackTrace();
        }
        return image;

    }

    /**
     * The sticker is marked as used at once, when this is called, not when the Single is
     * subscribed; the download itself is deferred until subscription.
     */
    public Single<Bitmap> downloadSticker() {
        markStickerAsUsed();
        return Single.fromCallable(() -> {
            try {
                return Utility.getImageFromUrl(iconUrl);
            } catch (Exception e) {
                // Any failure is turned into the bundled error_2 bitmap, so this Single emits that
                // image instead of an error.
                return UtilsBitmap.getImageFromResourceFile(AppConfigg.getInstance().getResources(), R.drawable.error_2);
            }
        });
    }

    /**
     * TinyDB keys the flag by the icon ID as a string; only stickers with isLatest == 1 are
     * written, and a key already set to 1 is left alone, so repeat calls make no change.
     */
    public void markStickerAsUsed() {
        TinyDB tdb = AppConfigg.getTDB();
        if (getIsLatest() == 1 && tdb.getInt(String.valueOf(getIconID()), 0) != 1) {
            tdb.putInt(String.valueOf(getIconID()), 1);
        }
    }
}
