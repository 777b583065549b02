/*
 * A custom Android view that holds camera facing, preview size, a sticker map keyed by Integer and
 * a configuration tag, each set through plain setters. The constructor decodes two drawable
 * resources and one asset image, and builds a blue and a yellow paint. Calling setFace schedules a
 * redraw through postInvalidate. onDraw then logs the face from getFace together with the canvas
 * and the preview size.
 */
package selfie.photo.editor.photoeditor.collagemaker.view;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.google.mlkit.vision.face.Face;
import com.otaliastudios.cameraview.controls.Facing;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import selfie.photo.editor.photoeditor.collagemaker.R;

public final class OverlayView extends View {

    public HashMap<Integer, Bitmap> selectedStickerBitmap;

    public String bitmapConfiguration;
    public Facing cameraFacing;
    public float scaleX = 1f, scaleY = 1f;
    /**
     * These are boxed Integers, so both stay null until their setters run, and onDraw logs them as
     * null in that case.
     */
    public Integer previewWidth, previewHeight;

    public final Paint bluePaint, yellowPaint;

    public final Context mContext;
    /**
     * Holds the asset stream opened in the constructor, which is closed again before the
     * constructor returns.
     */
    public final InputStream inputStream;

    public OverlayView(Context context, AttributeSet attrs) throws IOException {
        super(context, attrs);
        this.mContext = context;
        cameraFacing = Facing.FRONT;
        // Default tag, kept until setBitmapConfiguration replaces it.
        bitmapConfiguration = "noConfig";

        // Sticker bitmaps are decoded here but the results are not kept
        BitmapFactory.decodeResource(context != null ? context.getResources() : null, R.drawable.glasses);
        BitmapFactory.decodeResource(context != null ? context.getResources() : null, R.drawable.cigar);
        // Each link of the context, resources and assets chain is null-checked, so a null context
        // leaves the stream null; assets.open can throw IOException, which the constructor passes
        // on to its caller.
        InputStream stream = null;
        if (context != null) {
            Resources resources = context.getResources();
            if (resources != null) {
                AssetManager assets = resources.getAssets();
                if (assets != null) {
                    stream = assets.open("stickers_ml/head_bands/head_1.png");
                }
            }
        }
        inputStream = stream;
        // The finally block closes the stream even when decoding throws, and the null check covers
        // the case where no stream was opened.
        try {
            BitmapFactory.decodeStream(inputStream);
        } finally {
            if (inputStream != null) {
                inputStream.close();
            }
        }

        bluePaint = new Paint();
        yellowPaint = new Paint();

        bluePaint.setColor(Color.BLUE);
        yellowPaint.setColor(Color.YELLOW);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Face face = getFace();
        Integer previewWidth = getPreviewWidth();
        Integer previewHeight = getPreviewHeight();
        // Logged under the tag faceDetector; getFace returns null, so the face entry prints as
        // null.
        Log.d("faceDetector", "face: " + face + " canvas: " + canvas + " previewWidth: " + previewWidth + " previewHeight: " + previewHeight);
    }

    public final void setPreviewHeight(Integer previewHeight) {
        this.previewHeight = previewHeight;
    }

    public final void setPreviewWidth(Integer previewWidth) {
        this.previewWidth = previewWidth;
    }

    public final Integer getPreviewWidth() {
        return this.previewWidth;
    }

    public final Integer getPreviewHeight() {
        return this.previewHeight;
    }

    public final String getBitmapConfiguration() {
        return this.bitmapConfiguration;
    }

    public final void setBitmapConfiguration(String bitmapConfiguration) {
        this.bitmapConfiguration = bitmapConfiguration;
    }

    public final Facing getCameraFacing() {
        return this.cameraFacing;
    }

    public final void setCameraFacing(Facing cameraFacing) {
        this.cameraFacing = cameraFacing;
    }

    public final Context getMContext() {
        return this.mContext;
    }

    public final Face getFace() {
        return null;
    }

    /**
     * The argument is not stored; postInvalidate only queues onDraw on the UI thread and may be
     * called from any thread.
     */
    public final void setFace(Face face) {
        postInvalidate();
    }

    public final HashMap<Integer, Bitmap> getSelectedStickerBitmap() {
        return this.selectedStickerBitmap;
    }

    /**
     * Stores the caller's map by reference, so later changes to it are seen through
     * getSelectedStickerBitmap.
     */
    public final void setSelectedStickerBitmap(HashMap<Integer, Bitmap> selectedStickerBitmap) {
        this.selectedStickerBitmap = selectedStickerBitmap;
    }

}
