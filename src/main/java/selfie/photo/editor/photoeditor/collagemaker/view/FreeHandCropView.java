/*
 * Shows a bitmap fitted in the view and lets the user trace an outline over it with one finger.
 * Lifting the finger closes the outline and asks whether to crop: Crop cuts the bitmap to the
 * outline (transparent outside it, trimmed to the outline's bounds), keeps the result for
 * getBitmapFromMemCache and tells the listener's positive button; Cancel clears the outline so
 * the user can trace again, and tells the negative button.
 */
package selfie.photo.editor.photoeditor.collagemaker.view;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import selfie.photo.editor.photoeditor.collagemaker.R;

public class FreeHandCropView extends View {
    private static Bitmap croppedBitmap;

    private final Bitmap bitmap;
    private final ImageCropListener listener;
    private final Matrix bitmapToView = new Matrix();
    private final Path path = new Path();
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint pathPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int pointCount;

    public interface ImageCropListener {
        void onClickDialogPositiveButton();

        void onClickDialogNegativeButton();
    }

    public FreeHandCropView(Context context, Bitmap bitmap, ImageCropListener listener) {
        super(context);
        this.bitmap = bitmap;
        this.listener = listener;
        pathPaint.setStyle(Paint.Style.STROKE);
        pathPaint.setColor(Color.WHITE);
        pathPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        pathPaint.setPathEffect(new DashPathEffect(new float[]{20, 10}, 0));
    }

    /**
     * The last crop made by any FreeHandCropView, or null before the first one.
     */
    public static Bitmap getBitmapFromMemCache() {
        return croppedBitmap;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        bitmapToView.setRectToRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()),
                new RectF(0, 0, w, h), Matrix.ScaleToFit.CENTER);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawBitmap(bitmap, bitmapToView, bitmapPaint);
        canvas.drawPath(path, pathPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                path.reset();
                path.moveTo(event.getX(), event.getY());
                pointCount = 1;
                break;
            case MotionEvent.ACTION_MOVE:
                path.lineTo(event.getX(), event.getY());
                pointCount++;
                break;
            case MotionEvent.ACTION_UP:
                path.close();
                if (pointCount >= 3) {
                    askToCrop();
                } else {
                    path.reset();
                }
                break;
            default:
                break;
        }
        invalidate();
        return true;
    }

    private void askToCrop() {
        new AlertDialog.Builder(getContext())
                .setMessage(R.string.crop)
                .setCancelable(false)
                .setPositiveButton(R.string.crop, (dialog, which) -> {
                    croppedBitmap = crop();
                    listener.onClickDialogPositiveButton();
                })
                .setNegativeButton(R.string.cancel, (dialog, which) -> {
                    path.reset();
                    invalidate();
                    listener.onClickDialogNegativeButton();
                })
                .show();
    }

    /**
     * Cuts the bitmap to the traced outline, mapped from view to bitmap coordinates.
     */
    private Bitmap crop() {
        Matrix viewToBitmap = new Matrix();
        bitmapToView.invert(viewToBitmap);
        Path outline = new Path(path);
        outline.transform(viewToBitmap);
        RectF boundsF = new RectF();
        outline.computeBounds(boundsF, true);
        Rect bounds = new Rect();
        boundsF.roundOut(bounds);
        if (!bounds.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight())) {
            bounds.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        }
        Bitmap result = Bitmap.createBitmap(bounds.width(), bounds.height(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.translate(-bounds.left, -bounds.top);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        canvas.drawPath(outline, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, 0, 0, paint);
        return result;
    }
}
