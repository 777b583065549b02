/*
 * Sticker item that produces bitmaps from a raw resource, an asset or a file path, choosing the
 * source by its kind field. createLoader may record the raw resource id in shared preferences,
 * then wraps a kind-0 BitmapTask, which downloads from the item's url, in a CallableTask.
 * loadBitmap and decodeBitmap instead decode on the calling thread, each trading image size
 * against memory through sample sizes.
 */
package app.bitmaps;

import app.imaging.AppSettingsProvider;
import app.prefs.PrefsEditor;
import app.stickers.StickerItem;
import app.tasks.CallableTask;
import app.util.ImageUtils;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import selfie.photo.editor.photoeditor.collagemaker.AppConfigg;

public class AssetBitmapSource extends StickerItem {

    /**
     * The preference write below happens on the calling thread when the loader is created, not
     * when the returned task runs.
     */
    public final CallableTask createLoader() {
        AppConfigg ctx = AppConfigg.instance;
        PrefsEditor settings = AppSettingsProvider.getPrefs();

        // Only items in cache mode 1 touch preferences; the key is the decimal raw resource id, so
        // id 42 is stored under key "42".
        if (this.cacheMode == 1) {
            int baseValue = rawResId;
            String key = String.valueOf(baseValue);

            SharedPreferences prefs = (SharedPreferences) settings.preferences;
            // A missing key reads as 0, so the first call for an id counts as not yet recorded and
            // writes 1.
            int currentCache = prefs.getInt(key, 0);

            // Record this resource id once in the preferences
            if (currentCache != 1) {
                String key2 = String.valueOf(baseValue);
                key2.getClass();

                // apply() updates the in-memory preferences at once and persists to disk in the
                // background, so createLoader does not wait on storage.
                prefs.edit()
                        .putInt(key2, 1)
                        .apply();
            }
        }

        // Kind 0 makes BitmapTask cast its payload back to AssetBitmapSource and fetch this item's
        // url.
        BitmapTask taskCallable = new BitmapTask(this, 0);
        return new CallableTask(taskCallable);
    }

    /**
     * Kind 1 loads raw resource rawResId and kind 2 the asset named assetName at sample size 1;
     * for any other nonzero kind the file at path is decoded when sourceKind or kind is 5, and
     * null is returned otherwise, as it is for kind 0.
     */
    public final Bitmap loadBitmap() {
        int kind = this.kind;
        if (kind != 0) {
            if (kind == 1) {
                return ImageUtils.loadRawBitmap(getResources(), rawResId);
            }
            if (kind == 2) {
                return ImageUtils.loadScaledAssetBitmap(getResources(), assetName, 1);
            }
            if (sourceKind == 5) {
                BitmapFactory.Options opts = new BitmapFactory.Options();
                // A sample size above 1 makes the decoder skip source pixels to cut memory;
                // decodeFile returns null when the file is missing or cannot be decoded.
                opts.inSampleSize = 3;
                opts.inPurgeable = true;
                opts.inInputShareable = true;
                opts.inJustDecodeBounds = false;
                return BitmapFactory.decodeFile(path, opts);
            }
            if (kind != 0) {
                if (kind == 1) {
                    return ImageUtils.loadRawBitmap(getResources(), 0);
                }
                if (kind == 2) {
                    return ImageUtils.loadAssetBitmap(getResources(), assetName);
                }
                if (kind == 5) {
                    BitmapFactory.Options opts = new BitmapFactory.Options();
                    opts.inSampleSize = 3;
                    opts.inPurgeable = true;
                    opts.inInputShareable = true;
                    opts.inJustDecodeBounds = false;
                    return BitmapFactory.decodeFile(path, opts);
                }
            }
        }
        return null;
    }

    /**
     * Kind 4 defers to StickerItem's own decoding, kind 5 reads the file at path as loadBitmap
     * does, and every other kind opens path as an asset name rather than a file path.
     */
    @Override
    public final Bitmap decodeBitmap() {
        switch (kind) {
            case 4:
                return super.decodeBitmap();

            case 5:
                BitmapFactory.Options opts = new BitmapFactory.Options();
                opts.inSampleSize = 3;
                opts.inPurgeable = true;
                opts.inInputShareable = true;
                opts.inJustDecodeBounds = false;
                return BitmapFactory.decodeFile(path, opts);

            default:
                Bitmap toReturn = null;
                Resources res = getResources();
                String fileName = path;

                try {
                    InputStream is = res.getAssets().open(fileName);
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    // ARGB_4444 asks for 2 bytes per pixel instead of the 4 of ARGB_8888, and
                    // sample size 2 halves each dimension: a 1000 by 800 asset becomes 500 by 400,
                    // a quarter of the pixels.
                    options.inPreferredConfig = Bitmap.Config.ARGB_4444;
                    options.inSampleSize = 2;
                    options.inPurgeable = true;
                    options.inInputShareable = true;
                    options.inJustDecodeBounds = false;

                    toReturn = BitmapFactory.decodeStream(is, null, options);
                    is.close();
                } catch (IOException e) {
                    // A missing or unreadable asset is only printed, so the method returns null in
                    // that case.
                    e.printStackTrace();
                }

                return toReturn;
        }
    }
}
