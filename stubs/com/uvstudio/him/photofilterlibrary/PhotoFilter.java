/*
 * Stand-in for the numbered photo filters of com.uvstudio.him photofilterlibrary (not served).
 * Each filter returns a new bitmap of the photo drawn through a colour matrix: three tones it
 * sepia, six turns it gray. The source bitmap is left as it is.
 */
package com.uvstudio.him.photofilterlibrary;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

public class PhotoFilter {

    public Bitmap three(Context context, Bitmap bitmap) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0f);
        ColorMatrix sepia = new ColorMatrix();
        sepia.setScale(1f, 0.95f, 0.82f, 1f);
        matrix.postConcat(sepia);
        return apply(bitmap, matrix);
    }

    public Bitmap six(Context context, Bitmap bitmap) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0f);
        return apply(bitmap, matrix);
    }

    private static Bitmap apply(Bitmap bitmap, ColorMatrix matrix) {
        Bitmap out = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        new Canvas(out).drawBitmap(bitmap, 0f, 0f, paint);
        return out;
    }
}
