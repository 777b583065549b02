/*
 * Bitmap helpers of the editor screens: decoding a photo from a path or Uri string sampled down to
 * a requested size and turned upright by its EXIF orientation, turning bitmaps to and from JPEG
 * bytes, a shrunken JPEG copy for filter previews, blurring (two box-blur passes over the pixels,
 * as a bitmap or as a drawable), reading a bitmap from assets and capturing a BrushDrawingView.
 */
package selfie.photo.editor.photoeditor.collagemaker.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.exifinterface.media.ExifInterface;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import selfie.photo.editor.photoeditor.collagemaker.AppConfigg;
import selfie.photo.editor.photoeditor.collagemaker.view.BrushDrawingView;

public class BitmapUtils {

    /**
     * Same as getSampledBitmap; the string may be a content or file Uri or a plain file path.
     */
    public static Bitmap getSampledBitmapFromUri(String uriString, int reqWidth, int reqHeight) {
        return getSampledBitmap(uriString, reqWidth, reqHeight);
    }

    /**
     * Decodes the image at source (a plain path or a Uri string) with the largest power-of-two
     * sample size that keeps both sides at or above the requested size, e.g. 4000x3000 asked for
     * 1000x750 decodes at 1/4. The result is rotated or mirrored by its EXIF orientation. A null
     * source or an unreadable image gives null.
     */
    public static Bitmap getSampledBitmap(String source, int reqWidth, int reqHeight) {
        if (source == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        decode(source, options);
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;
        if (reqWidth > 0 && reqHeight > 0 && (height > reqHeight || width > reqWidth)) {
            int halfHeight = height / 2;
            int halfWidth = width / 2;
            while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
                inSampleSize *= 2;
            }
        }
        options.inSampleSize = inSampleSize;
        options.inJustDecodeBounds = false;
        Bitmap bitmap = decode(source, options);
        if (bitmap == null) {
            return null;
        }
        int orientation = ExifInterface.ORIENTATION_NORMAL;
        try (InputStream in = open(source)) {
            orientation = new ExifInterface(in).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        } catch (IOException e) {
            // Without EXIF data the image is left as decoded.
        }
        return rotateBitmap(bitmap, orientation);
    }

    private static Bitmap decode(String source, BitmapFactory.Options options) {
        try (InputStream in = open(source)) {
            return BitmapFactory.decodeStream(in, null, options);
        } catch (IOException | SecurityException e) {
            e.printStackTrace();
            return null;
        }
    }

    private static InputStream open(String source) throws IOException {
        Uri uri = Uri.parse(source);
        if (uri.getScheme() == null) {
            return new FileInputStream(source);
        }
        InputStream in = AppConfigg.getInstance().getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("No stream for " + source);
        }
        return in;
    }

    /**
     * Applies an EXIF orientation (2 to 8: mirror, rotate, or both); any other value returns the
     * input itself. Otherwise the input is recycled once the turned copy exists, and out of memory
     * gives null with the input kept.
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, int orientation) {
        Matrix matrix = new Matrix();
        switch (orientation) {
            case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
                matrix.setScale(-1.0f, 1.0f);
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                matrix.setRotate(180.0f);
                break;
            case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                matrix.setRotate(180.0f);
                matrix.postScale(-1.0f, 1.0f);
                break;
            case ExifInterface.ORIENTATION_TRANSPOSE:
                matrix.setRotate(90.0f);
                matrix.postScale(-1.0f, 1.0f);
                break;
            case ExifInterface.ORIENTATION_ROTATE_90:
                matrix.setRotate(90.0f);
                break;
            case ExifInterface.ORIENTATION_TRANSVERSE:
                matrix.setRotate(-90.0f);
                matrix.postScale(-1.0f, 1.0f);
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                matrix.setRotate(-90.0f);
                break;
            default:
                return bitmap;
        }
        try {
            Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
            if (rotated != bitmap) {
                bitmap.recycle();
            }
            return rotated;
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * JPEG bytes at full quality, so the image loses as little as JPEG allows; null for null.
     */
    public static byte[] bitmapTobytesNoCompress(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        return out.toByteArray();
    }

    public static Bitmap byteToBitmap(byte[] bytes) {
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * A small JPEG-compressed copy for previews: sampled so a landscape side fits 480 or a
     * portrait side fits 800 (1920x1080 decodes at 1/4), then encoded at falling quality until it
     * is at most 100 KB. Null gives null.
     */
    public static Bitmap compress(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        if (baos.size() / 1024 > 1024) {
            baos.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(new ByteArrayInputStream(baos.toByteArray()), null, options);
        int width = options.outWidth;
        int height = options.outHeight;
        int sampleSize = 1;
        if (width > height && width > 480f) {
            sampleSize = (int) (width / 480f);
        } else if (width < height && height > 800f) {
            sampleSize = (int) (height / 800f);
        }
        options.inSampleSize = Math.max(sampleSize, 1);
        options.inJustDecodeBounds = false;
        Bitmap sampled = BitmapFactory.decodeStream(new ByteArrayInputStream(baos.toByteArray()), null, options);
        baos.reset();
        int quality = 100;
        sampled.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        while (baos.size() / 1024 > 100 && quality > 10) {
            quality -= 10;
            baos.reset();
            sampled.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        }
        return BitmapFactory.decodeStream(new ByteArrayInputStream(baos.toByteArray()), null, null);
    }

    /**
     * A blurred copy; a radius of 0 counts as 1. Null gives null.
     */
    public static Bitmap getBlurBitmap(Context context, Bitmap source, int radius) {
        if (source == null) {
            return null;
        }
        return boxBlur(source, Math.max(radius, 1));
    }

    /**
     * A blurred copy as a drawable; a radius of 0 leaves the pixels as they are. Null gives null.
     */
    public static Drawable blur(Context context, Bitmap source, int radius) {
        if (source == null) {
            return null;
        }
        return new BitmapDrawable(context.getResources(), boxBlur(source, radius));
    }

    /**
     * Averages each channel over a (2r+1)-pixel window, first along rows and then along columns;
     * edge pixels repeat past the border. The source is not changed.
     */
    private static Bitmap boxBlur(Bitmap source, int radius) {
        Bitmap out = source.copy(Bitmap.Config.ARGB_8888, true);
        if (radius <= 0) {
            return out;
        }
        int w = out.getWidth();
        int h = out.getHeight();
        int[] pixels = new int[w * h];
        out.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] temp = new int[w * h];
        blurPass(pixels, temp, w, h, radius, 1, w);
        blurPass(temp, pixels, h, w, radius, w, 1);
        out.setPixels(pixels, 0, w, 0, 0, w, h);
        return out;
    }

    /**
     * One pass over `lines` lines of `length` pixels; step moves along a line, lineStep to the
     * next line.
     */
    private static void blurPass(int[] in, int[] out, int length, int lines, int radius, int step, int lineStep) {
        int window = radius * 2 + 1;
        for (int line = 0; line < lines; line++) {
            int base = line * lineStep;
            int a = 0, r = 0, g = 0, b = 0;
            for (int i = -radius; i <= radius; i++) {
                int p = in[base + clamp(i, length) * step];
                a += p >>> 24;
                r += (p >> 16) & 0xFF;
                g += (p >> 8) & 0xFF;
                b += p & 0xFF;
            }
            for (int i = 0; i < length; i++) {
                out[base + i * step] = ((a / window) << 24) | ((r / window) << 16) | ((g / window) << 8) | (b / window);
                int leaving = in[base + clamp(i - radius, length) * step];
                int entering = in[base + clamp(i + radius + 1, length) * step];
                a += (entering >>> 24) - (leaving >>> 24);
                r += ((entering >> 16) & 0xFF) - ((leaving >> 16) & 0xFF);
                g += ((entering >> 8) & 0xFF) - ((leaving >> 8) & 0xFF);
                b += (entering & 0xFF) - (leaving & 0xFF);
            }
        }
    }

    private static int clamp(int i, int length) {
        return i < 0 ? 0 : (i >= length ? length - 1 : i);
    }

    /**
     * Null when the asset cannot be read.
     */
    public static Bitmap getImageFromAssetsFile(Context context, String fileName) {
        try (InputStream in = context.getAssets().open(fileName)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Draws the view into a new bitmap the size of its layout params, which the editor sets to
     * the image's pixel size.
     */
    public static Bitmap get(BrushDrawingView view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getLayoutParams().width, view.getLayoutParams().height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
        view.draw(canvas);
        return bitmap;
    }
}
