/*
 * Shows the image at an image Uri fitted in the view, with a crop frame over it; the image outside
 * the frame is dimmed. The overlay config sets the frame's aspect ratio (the frame is the largest
 * of that ratio that fits the image, centred) and whether dynamic crop is on: then the corners can
 * be dragged to any shape. A drag inside the frame moves it over the image. crop writes the part
 * of the image under the frame as a PNG to the save config's Uri on a background thread and then
 * tells the save listener on the main thread.
 */
package selfie.photo.editor.photoeditor.collagemaker.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import selfie.photo.editor.photoeditor.collagemaker.crop.config.ConfigChangeListener;
import selfie.photo.editor.photoeditor.collagemaker.crop.config.CropIwaSaveConfig;

public class CropIwaView extends View {
    /**
     * Images are decoded down to at most this many pixels on their longer side.
     */
    private static final int MAX_DECODE_SIZE = 2048;

    /**
     * Kept for the view's life: configureOverlay hands out this same object, and resetCropRect
     * reads its ratio each time the frame is put back.
     */
    private final OverlayConfig overlayConfig = new OverlayConfig();
    private final ImageConfig imageConfig = new ImageConfig();
    /**
     * Maps bitmap pixels to view coordinates; layoutImage rebuilds it, and crop inverts it to go
     * from the frame back to bitmap pixels.
     */
    private final Matrix imageMatrix = new Matrix();
    /**
     * The image's bounds in view coordinates; empty while there is no bitmap or the view has no
     * size yet.
     */
    private final RectF imageRect = new RectF();
    /**
     * The frame in view coordinates; moves and corner drags clamp it to imageRect.
     */
    private final RectF cropRect = new RectF();
    private final Paint imagePaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint dimPaint = new Paint();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint cornerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Half the side, in px, of the square hit area around each corner.
     */
    private final float touchSlop;
    private final float minCropSize;
    private Uri imageUri;
    /**
     * Null until a decode succeeds; onDraw and crop do nothing while it is null.
     */
    private Bitmap bitmap;
    private CropSaveCompleteListener cropSaveCompleteListener;
    /**
     * 0 none, 1 moving the frame, 2..5 dragging the left-top, right-top, right-bottom or
     * left-bottom corner.
     */
    private int dragMode;
    /**
     * Touch point of the previous event, so each move applies only the distance since then.
     */
    private float lastX;
    private float lastY;

    public interface CropSaveCompleteListener {
        void onCroppedRegionSaved(Uri bitmapUri);
    }

    public CropIwaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Sizes are given in dp and scaled by density: at density 2, touchSlop is 48 px and
        // minCropSize 96 px.
        float density = getResources().getDisplayMetrics().density;
        touchSlop = 24 * density;
        minCropSize = 48 * density;
        // Black at alpha 0x99, that is 153 of 255, about 60% opaque.
        dimPaint.setColor(0x99000000);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(2 * density);
        cornerPaint.setStyle(Paint.Style.STROKE);
        cornerPaint.setColor(Color.WHITE);
        cornerPaint.setStrokeWidth(4 * density);
    }

    /**
     * Returns the live config, not a copy; changes show only when its apply is called.
     */
    public OverlayConfig configureOverlay() {
        return overlayConfig;
    }

    public ImageConfig configureImage() {
        return imageConfig;
    }

    public void setCropSaveCompleteListener(CropSaveCompleteListener listener) {
        this.cropSaveCompleteListener = listener;
    }

    public Uri getImageUri() {
        return imageUri;
    }

    public void setImageUri(Uri uri) {
        imageUri = uri;
        // A failed decode leaves bitmap null, which blanks the view and makes crop do nothing.
        bitmap = decode(uri);
        layoutImage();
        // Listeners are told after layoutImage, so they see the new image already fitted and
        // framed.
        imageConfig.notifyListeners();
    }

    private Bitmap decode(Uri uri) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the size into outWidth and outHeight, without allocating
            // pixels.
            options.inJustDecodeBounds = true;
            try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            options.inSampleSize = 1;
            // Doubles the sample until the longer side fits: for a 5000x3000 image the longer side
            // goes 5000, 2500, 1250 and the loop stops at inSampleSize 4, giving about 1250x750.
            while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_DECODE_SIZE) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            // The stream is opened again because the bounds pass consumed the first one.
            try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
                return BitmapFactory.decodeStream(in, null, options);
            }
        } catch (IOException e) {
            // An unreadable Uri is logged and yields no bitmap.
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The fitted rectangle depends on the view size, so it is recomputed; this also puts the
        // frame back, dropping any drag.
        layoutImage();
    }

    /**
     * Fits the image in the view and puts the frame back to its starting place.
     */
    private void layoutImage() {
        imageMatrix.reset();
        imageRect.setEmpty();
        // Without a bitmap or a measured size the matrix stays identity and imageRect empty, so
        // the frame is empty too.
        if (bitmap != null && getWidth() > 0 && getHeight() > 0) {
            RectF src = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
            // CENTER scales uniformly to fit and centres: a 1000x500 bitmap in an 800x800 view is
            // scaled by 0.8 to 800x400 and lands at imageRect (0, 200, 800, 600).
            imageMatrix.setRectToRect(src, new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
            imageMatrix.mapRect(imageRect, src);
        }
        resetCropRect();
    }

    private void resetCropRect() {
        cropRect.set(imageRect);
        CropSize ratio = overlayConfig.aspectRatio;
        // With no usable ratio, or an empty image, the frame stays the whole image.
        if (ratio == null || ratio.width <= 0 || ratio.height <= 0 || imageRect.isEmpty()) {
            return;
        }
        // Starts from full width and falls back to full height if that is too tall: ratio 1:1 on
        // an 800x400 imageRect gives height 800 > 400, so 400x400, centred as (200, 200, 600,
        // 600).
        float wanted = (float) ratio.width / ratio.height;
        float width = imageRect.width();
        float height = width / wanted;
        if (height > imageRect.height()) {
            height = imageRect.height();
            width = height * wanted;
        }
        cropRect.set(imageRect.centerX() - width / 2, imageRect.centerY() - height / 2,
                imageRect.centerX() + width / 2, imageRect.centerY() + height / 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        canvas.drawBitmap(bitmap, imageMatrix, imagePaint);
        // With even-odd fill the area inside both rectangles is left out, so only the image
        // outside the frame is dimmed.
        Path outside = new Path();
        outside.setFillType(Path.FillType.EVEN_ODD);
        outside.addRect(imageRect, Path.Direction.CW);
        outside.addRect(cropRect, Path.Direction.CW);
        canvas.drawPath(outside, dimPaint);
        canvas.drawRect(cropRect, framePaint);
        if (overlayConfig.dynamicCrop) {
            // Each corner mark has two arms of half minCropSize; c[2] and c[3] are the signs that
            // turn the arms inward along x and y.
            float len = minCropSize / 2;
            float[][] corners = {{cropRect.left, cropRect.top, 1, 1}, {cropRect.right, cropRect.top, -1, 1},
                    {cropRect.right, cropRect.bottom, -1, -1}, {cropRect.left, cropRect.bottom, 1, -1}};
            for (float[] c : corners) {
                canvas.drawLine(c[0], c[1], c[0] + c[2] * len, c[1], cornerPaint);
                canvas.drawLine(c[0], c[1], c[0], c[1] + c[3] * len, cornerPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The mode is chosen once, at the down event, and kept for the whole gesture.
                dragMode = findDragMode(x, y);
                lastX = x;
                lastY = y;
                // Returning false for a touch outside the frame and its corners lets the gesture
                // go elsewhere, and this view gets no more events from it.
                return dragMode != 0;
            case MotionEvent.ACTION_MOVE:
                if (dragMode == 1) {
                    // The step is clamped so the frame cannot leave the image: with cropRect.left
                    // 210 and imageRect.left 200, a finger move of -30 gives dx = max(-10, -30) =
                    // -10.
                    float dx = Math.max(imageRect.left - cropRect.left, Math.min(imageRect.right - cropRect.right, x - lastX));
                    float dy = Math.max(imageRect.top - cropRect.top, Math.min(imageRect.bottom - cropRect.bottom, y - lastY));
                    cropRect.offset(dx, dy);
                } else if (dragMode > 1) {
                    moveCorner(dragMode, x, y);
                }
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            default:
                // Up, cancel and any other action, a second finger's down among them, end the
                // drag; later moves in the same gesture leave the frame alone.
                dragMode = 0;
                return true;
        }
    }

    private int findDragMode(float x, float y) {
        // Corners are hit-tested only with dynamic crop; otherwise the frame can only be moved.
        if (overlayConfig.dynamicCrop) {
            float[][] corners = {{cropRect.left, cropRect.top}, {cropRect.right, cropRect.top},
                    {cropRect.right, cropRect.bottom}, {cropRect.left, cropRect.bottom}};
            for (int i = 0; i < corners.length; i++) {
                // Corners are tried before the inside, so a touch near a corner drags it even
                // inside the frame; where hit areas overlap, the first corner in left-top,
                // right-top, right-bottom, left-bottom order wins.
                if (Math.abs(x - corners[i][0]) < touchSlop && Math.abs(y - corners[i][1]) < touchSlop) {
                    // Index 0..3 becomes mode 2..5, matching the dragMode numbering.
                    return i + 2;
                }
            }
        }
        return cropRect.contains(x, y) ? 1 : 0;
    }

    /**
     * Moves one corner inside the image, keeping the frame at least minCropSize on each side.
     */
    private void moveCorner(int mode, float x, float y) {
        float cx = Math.max(imageRect.left, Math.min(imageRect.right, x));
        float cy = Math.max(imageRect.top, Math.min(imageRect.bottom, y));
        // Modes 2 and 5 move the left edge, 3 and 4 the right; modes 2 and 3 move the top, 4 and 5
        // the bottom, so width and height change independently.
        if (mode == 2 || mode == 5) {
            // The edge stops minCropSize short of the opposite one: with right at 400 and
            // minCropSize 96, a finger at 350 leaves left at 304.
            cropRect.left = Math.min(cx, cropRect.right - minCropSize);
        } else {
            cropRect.right = Math.max(cx, cropRect.left + minCropSize);
        }
        if (mode == 2 || mode == 3) {
            cropRect.top = Math.min(cy, cropRect.bottom - minCropSize);
        } else {
            cropRect.bottom = Math.max(cy, cropRect.top + minCropSize);
        }
    }

    /**
     * Saves the framed part of the image to saveConfig's Uri, then calls the save listener.
     */
    public void crop(CropIwaSaveConfig saveConfig) {
        if (bitmap == null) {
            return;
        }
        Matrix viewToImage = new Matrix();
        // The inverse takes view coordinates back to bitmap pixels: with a 0.8 scale and a 200 px
        // top offset, frame (200, 200, 600, 600) maps to (250, 0, 750, 500).
        imageMatrix.invert(viewToImage);
        RectF mapped = new RectF();
        viewToImage.mapRect(mapped, cropRect);
        Rect region = new Rect();
        // Rounds to whole pixels; the intersect then trims any spill past the bitmap's edges.
        mapped.round(region);
        if (!region.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight())) {
            // No overlap with the bitmap means nothing is written and the listener is not called.
            return;
        }
        // Captured into finals so the thread crops the bitmap shown now, even if a new image is
        // set meanwhile.
        final Bitmap source = bitmap;
        final Uri dstUri = saveConfig.getDstUri();
        final Context context = getContext();
        new Thread(() -> {
            Bitmap cropped = Bitmap.createBitmap(source, region.left, region.top, region.width(), region.height());
            try (OutputStream out = context.getContentResolver().openOutputStream(dstUri)) {
                // PNG is lossless, so the quality value of 100 has no effect.
                cropped.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (IOException e) {
                e.printStackTrace();
                // A failed write is logged and the listener is not told.
                return;
            }
            // post runs the callback on the main thread; the listener is read there, so whichever
            // one is set at that moment is called.
            post(() -> {
                if (cropSaveCompleteListener != null) {
                    cropSaveCompleteListener.onCroppedRegionSaved(dstUri);
                }
            });
        }).start();
    }

    /**
     * The frame's shape: a fixed aspect ratio, or none, and whether the corners can be dragged.
     * Changes show after apply.
     */
    public class OverlayConfig {
        /**
         * Null means no fixed ratio.
         */
        private CropSize aspectRatio;
        private boolean dynamicCrop;

        public OverlayConfig setAspectRatio(CropSize aspectRatio) {
            this.aspectRatio = aspectRatio;
            return this;
        }

        public CropSize getAspectRatio() {
            return aspectRatio;
        }

        public OverlayConfig setDynamicCrop(boolean dynamicCrop) {
            this.dynamicCrop = dynamicCrop;
            return this;
        }

        /**
         * Puts the frame back to its centred starting shape, dropping any drag, and redraws; being
         * an inner class lets it reach the view's frame.
         */
        public void apply() {
            resetCropRect();
            invalidate();
        }
    }

    /**
     * Tells its listeners whenever the view is given a new image.
     */
    public static class ImageConfig {
        /**
         * Called in the order added; a listener added twice is called twice.
         */
        private final ArrayList<ConfigChangeListener> listeners = new ArrayList<>();

        public ImageConfig addConfigChangeListener(ConfigChangeListener listener) {
            listeners.add(listener);
            return this;
        }

        /**
         * Package-private; setImageUri calls it after each new image.
         */
        void notifyListeners() {
            for (ConfigChangeListener listener : listeners) {
                listener.onConfigChanged();
            }
        }
    }
}
