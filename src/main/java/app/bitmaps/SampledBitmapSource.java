/*
 * Sticker item that decodes its image with a sample size tuned to the device's memory class,
 * reading through the superclass, a file or an asset depending on kind.
 */
package app.bitmaps;

import app.stickers.StickerItem;
import app.util.ImageUtils;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public final class SampledBitmapSource extends StickerItem {

    public int sizeLimit;

    @Override
    public final Bitmap decodeBitmap() {
        ActivityManager manager =
                (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        // Devices with a memory class of 64 MB or less decode at half size
        boolean lowMemDevice = manager.getMemoryClass() <= 64;

        switch (kind) {
            case 4:
                return super.decodeBitmap();

            case 5: {
                BitmapFactory.Options opts = new BitmapFactory.Options();
                opts.inSampleSize = 3;
                opts.inPurgeable = true;
                opts.inInputShareable = true;
                opts.inJustDecodeBounds = false;
                return BitmapFactory.decodeFile(path, opts);
            }

            default:
                // A memory class of 64 gives sample size 2, halving width and height, while 128
                // gives 1 and a full-size decode of the asset at path.
                int sampleSize = lowMemDevice ? 2 : 1;
                return ImageUtils.loadScaledAssetBitmap(getResources(), path, sampleSize);
        }
    }
}
