/*
 * Builds two-input filters whose second texture is a bitmap loaded from app data, returning a base
 * GPUImageFilter when anything fails. createFilterForTwoInputFilter decodes an image file from
 * assets. stringFilterTwoInput instead reads a raw resource holding Base64 text: getlutImageSource
 * loads it as a string and getBitmap decodes it into a bitmap.
 */
package selfie.photo.editor.photoeditor.collagemaker.filter.gpu;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.IOException;
import java.io.InputStream;

import selfie.photo.editor.photoeditor.collagemaker.AppConfigg;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageTwoInputFilter;

public class GPUImageFilterCreator {

    public static GPUImageFilter createFilterForTwoInputFilter(final Context context, final String assetName,
                                                               final Class<? extends GPUImageTwoInputFilter> filterClass) {
        // Returned whenever instantiation, opening or decoding fails, so callers always get a
        // non-null filter.
        GPUImageFilter filterAdjuster = new GPUImageFilter();
        try {
            // newInstance needs an accessible no-argument constructor; otherwise the exception is
            // caught and the fallback is returned.
            GPUImageTwoInputFilter input = filterClass.newInstance();
            InputStream is = context.getResources().getAssets().open(assetName);
            Bitmap bitmap = BitmapFactory.decodeStream(is);
            is.close();
            // decodeStream returns null for data that is not an image, which also leads to the
            // fallback.
            if (bitmap != null) {
                input.setBitmap(bitmap);
                return input;
            }
        } catch (Exception e) {
        }
        return filterAdjuster;
    }

    public static GPUImageFilter stringFilterTwoInput(final Context context, int resId,
                                                      final Class<? extends GPUImageTwoInputFilter> filterClass) {
        GPUImageFilter filterAdjuster = new GPUImageFilter();
        try {
            GPUImageTwoInputFilter input = filterClass.newInstance();
            // Reads the resource through AppConfigg's resources rather than context. An unknown id
            // makes openRawResource throw, which the catch below turns into the fallback.
            Bitmap bitmap = getBitmap(resId);
            if (bitmap != null) {
                input.setBitmap(bitmap);
                return input;
            }
        } catch (Exception e) {
        }
        return filterAdjuster;
    }

    public static Bitmap getBitmap(int resId) {
        String lutImageSource = GPUImageFilterCreator.getlutImageSource(resId);
        // Base64.decode throws IllegalArgumentException on malformed text, and decodeByteArray
        // returns null for bytes that are not an image.
        byte[] decodedString = Base64.decode(lutImageSource, Base64.DEFAULT);
        Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
        return decodedByte;
    }
    public static String getlutImageSource(int resourceId) {

        InputStream inputStream = AppConfigg.getInstance().getResources().openRawResource(resourceId);

        byte[] buffer = new byte[0];
        try {
            // The buffer is sized from available() and filled by a single read; new String then
            // converts the bytes using the platform default charset.
            buffer = new byte[inputStream.available()];
            inputStream.read(buffer);
            inputStream.close();
            return new String(buffer);

        } catch (IOException e) {
            // On an IOException the buffer is returned as it stood, without a second read attempt.
            return new String(buffer);
        }
    }
}
