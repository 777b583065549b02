/*
 * Static bitmap helpers: shrinking an image toward a size target, RenderScript Gaussian blur,
 * snapshotting a drawing view, and loading a content URI at reduced resolution with its EXIF
 * orientation applied. loadScaledBitmap reads the bounds through decodeBounds, picks a
 * power-of-two sample size, decodes, reads the orientation from a second stream, and passes both
 * to rotateBitmap. Both URI helpers read AppConfigg.appContext, so it must be set before they run.
 */
package app.imaging;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.renderscript.Allocation;
import android.renderscript.Allocation.MipmapControl;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import exif.ExifReader;
import selfie.photo.editor.photoeditor.collagemaker.AppConfigg;
import selfie.photo.editor.photoeditor.collagemaker.view.BrushDrawingView;

public abstract class BitmapUtils {

    /**
     * Returns a bitmap decoded from the last JPEG bytes the loop produces; the input bitmap is
     * only read and is not recycled here.
     */
    public static Bitmap compressBitmap(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(CompressFormat.JPEG, 100, baos);
        int options = 100;
        // The size is measured in whole KB, so only an encoding of 1,049,600 bytes or more is
        // redone at quality 50; this affects only the bytes decoded below, because the sampled
        // bitmap is later re-encoded at quality 100.
        if (baos.toByteArray().length / 1024 > 1024) {
            baos.reset();
            bitmap.compress(CompressFormat.JPEG, 50, baos);
        }
        InputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        Options newOpts = new Options();
        newOpts.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(isBm, null, newOpts);
        newOpts.inJustDecodeBounds = false;
        int width = newOpts.outWidth;
        int height = newOpts.outHeight;
        float hh = 800.0f;
        float ww = 480.0f;
        int sampleSize;
        // Sampling is keyed to a 480x800 box. A landscape 1920x1080 image gets 1920/480 = 4, a
        // portrait 1080x1920 gets (int) 2.4 = 2, and a square or small image keeps 1.
        if (width <= height || width <= ww) {
            sampleSize = 1;
            if (width < height && height > hh) {
                sampleSize = (int) (((float) height) / hh);
            }
        } else {
            sampleSize = (int) (((float) width) / ww);
        }
        if (sampleSize <= 0) {
            sampleSize = 1;
        }
        // BitmapFactory may round inSampleSize down to a power of two, so a value of 3 decodes
        // like 2.
        newOpts.inSampleSize = sampleSize;
        isBm = new ByteArrayInputStream(baos.toByteArray());
        bitmap = BitmapFactory.decodeStream(isBm, null, newOpts);
        baos = new ByteArrayOutputStream();
        bitmap.compress(CompressFormat.JPEG, 100, baos);
        // Lower the JPEG quality until the result fits in 100 KB.
        while (baos.toByteArray().length / 1024 > 100) {
            baos.reset();
            // Because options is lowered after each compress, the first pass repeats quality 100,
            // and the passes after it try 90, 80 and so on.
            bitmap.compress(CompressFormat.JPEG, options, baos);
            options -= 10;
        }
        return BitmapFactory.decodeStream(new ByteArrayInputStream(baos.toByteArray()), null, null);
    }

    /**
     * Runs the same RenderScript blur as blurBitmap and wraps the result in a BitmapDrawable built
     * from the context's resources; radius reaches setRadius unchanged.
     */
    public static BitmapDrawable blurToDrawable(Context context, Bitmap sourceBitmap, int radius) {
        if (sourceBitmap == null) {
            return null;
        }
        Bitmap bitmapToBlur = sourceBitmap;
        // The blur runs on ARGB_8888 pixels, so a source in any other config is first copied into
        // a mutable ARGB_8888 bitmap.
        if (sourceBitmap.getConfig() != Config.ARGB_8888) {
            bitmapToBlur = sourceBitmap.copy(Config.ARGB_8888, true);
        }
        Bitmap outputBitmap = Bitmap.createBitmap(bitmapToBlur.getWidth(), bitmapToBlur.getHeight(), bitmapToBlur.getConfig());
        RenderScript renderScript = RenderScript.create(context);
        Allocation tmpIn = Allocation.createFromBitmap(renderScript, bitmapToBlur, MipmapControl.MIPMAP_NONE, 1);
        Allocation tmpOut = Allocation.createTyped(renderScript, tmpIn.getType());
        ScriptIntrinsicBlur theIntrinsic = ScriptIntrinsicBlur.create(renderScript, tmpOut.getElement());
        theIntrinsic.setRadius((float) radius);
        theIntrinsic.setInput(tmpIn);
        theIntrinsic.forEach(tmpOut);
        // The pixels are copied out before destroy releases the RenderScript context.
        tmpOut.copyTo(outputBitmap);
        renderScript.destroy();
        return new BitmapDrawable(context.getResources(), outputBitmap);
    }

    public static Bitmap captureView(BrushDrawingView drawingView) {
        // The layout params must hold positive pixel sizes; MATCH_PARENT and WRAP_CONTENT are
        // negative values and make createBitmap throw IllegalArgumentException.
        Bitmap returnedBitmap = Bitmap.createBitmap(drawingView.getLayoutParams().width, drawingView.getLayoutParams().height, Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        // The view is laid out again at its current bounds, so it draws at its present size.
        drawingView.layout(drawingView.getLeft(), drawingView.getTop(), drawingView.getRight(), drawingView.getBottom());
        drawingView.draw(canvas);
        return returnedBitmap;
    }

    public static Bitmap blurBitmap(Context context, Bitmap sourceBitmap, int radius) {
        if (sourceBitmap == null) {
            return null;
        }
        // ScriptIntrinsicBlur accepts only radii above 0 and up to 25, so 0 becomes 1; any other
        // value passes through unchanged.
        int blurRadius = radius != 0 ? radius : 1;
        Bitmap bitmapToBlur = sourceBitmap;
        if (sourceBitmap.getConfig() != Config.ARGB_8888) {
            bitmapToBlur = sourceBitmap.copy(Config.ARGB_8888, true);
        }
        Bitmap outputBitmap = Bitmap.createBitmap(bitmapToBlur.getWidth(), bitmapToBlur.getHeight(), bitmapToBlur.getConfig());
        RenderScript renderScript = RenderScript.create(context);
        Allocation tmpIn = Allocation.createFromBitmap(renderScript, bitmapToBlur, MipmapControl.MIPMAP_NONE, 1);
        Allocation tmpOut = Allocation.createTyped(renderScript, tmpIn.getType());
        ScriptIntrinsicBlur theIntrinsic = ScriptIntrinsicBlur.create(renderScript, tmpOut.getElement());
        theIntrinsic.setRadius((float) blurRadius);
        theIntrinsic.setInput(tmpIn);
        theIntrinsic.forEach(tmpOut);
        tmpOut.copyTo(outputBitmap);
        renderScript.destroy();
        return outputBitmap;
    }

    /**
     * When the image is larger than requested, each decoded side stays at or above the requested
     * size. If reading fails, the result is null or an unrotated bitmap.
     */
    public static Bitmap loadScaledBitmap(int reqWidth, int reqHeight, String url) {
        Options options = new Options();
        options.inJustDecodeBounds = true;
        decodeBounds(Uri.parse(url), options);
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;
        int halfHeight = height / 2;
        int halfWidth = width / 2;
        if (height > reqHeight || width > reqWidth) {
            // The sample size doubles while halving once more still keeps both sides at or above
            // the request. For example, 4000x3000 with a 1000x1000 request stops at 2 and decodes
            // to 2000x1500.
            while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
                inSampleSize *= 2;
            }
        }
        options.inSampleSize = inSampleSize;
        // RGB_565 stores 2 bytes per pixel and no alpha, which is half the memory of ARGB_8888.
        options.inPreferredConfig = Config.RGB_565;
        int rotation = 0;
        options.inJustDecodeBounds = false;
        Uri uri = Uri.parse(url);
        Bitmap bitmap = null;
        try {
            Context context = AppConfigg.appContext;
            // Reads the sampled bitmap through the content resolver, then opens a second stream just
            // for orientation.
            InputStream bitmapStream = context.getContentResolver().openInputStream(uri);
            bitmap = BitmapFactory.decodeStream(bitmapStream, null, options);
            bitmapStream.close();
            InputStream inputStream = null;
            try {
                inputStream = context.getContentResolver().openInputStream(uri);
                rotation = new ExifReader(inputStream).getOrientation();
            } catch (IOException e) {
                // Without orientation data the image is left unrotated.
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        // Closing failures are ignored.
                    }
                }
            }
            return rotateBitmap(bitmap, rotation);
        } catch (IOException e) {
            e.printStackTrace();
            return bitmap;
        }
    }

    /**
     * Fills outWidth and outHeight in options; the caller sets inJustDecodeBounds, so no pixels
     * are decoded here. The options are left as they were if opening the stream fails.
     */
    private static void decodeBounds(Uri uri, Options options) {
        InputStream inputStream = null;
        try {
            inputStream = AppConfigg.appContext.getContentResolver().openInputStream(uri);
            BitmapFactory.decodeStream(inputStream, null, options);
        } catch (IOException e) {
            // Without bounds the sample size stays at 1.
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    // Closing failures are ignored.
                }
            }
        }
    }

    /**
     * Maps EXIF orientation values 2 to 8 to flips and quarter turns; any other value returns the
     * same bitmap untouched. On success the input is recycled, so callers must use only the
     * returned bitmap. On OutOfMemoryError the method returns null and the input is left
     * unrecycled.
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, int orientation) {
        Matrix matrix = new Matrix();
        switch (orientation) {
            case 2:
                matrix.setScale(-1.0f, 1.0f);
                break;
            case 3:
                matrix.setRotate(180.0f);
                break;
            case 4:
                matrix.setRotate(180.0f);
                matrix.postScale(-1.0f, 1.0f);
                break;
            case 5:
                matrix.setRotate(90.0f);
                matrix.postScale(-1.0f, 1.0f);
                break;
            case 6:
                // Orientation 6 turns the image 90 degrees clockwise, so a 4000x3000 bitmap comes
                // out as 3000x4000.
                matrix.setRotate(90.0f);
                break;
            case 7:
                matrix.setRotate(-90.0f);
                matrix.postScale(-1.0f, 1.0f);
                break;
            case 8:
                matrix.setRotate(-90.0f);
                break;
            default:
                return bitmap;
        }
        try {
            Bitmap bmRotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
            bitmap.recycle();
            return bmRotated;
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            return null;
        }
    }
}
