/*
 * Draws an ImageViewLayout's bitmap clipped to a vector mask loaded from an SVG asset, both on
 * screen and into an exported bitmap, and hit-tests points against that mask. The mask path is
 * parsed lazily on the first drawInView and scaled to the layout width in layout-local
 * coordinates. isContainImage returns false until that has happened. drawInBitmap reuses the
 * loaded path, rescaled to output coordinates with CollageUtilConfig.screen2out, and draws nothing
 * when the path is still null.
 */
package selfie.photo.editor.photoeditor.collagemaker.collage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Region;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import selfie.photo.editor.photoeditor.collagemaker.collage.core.ImageViewLayout;
import selfie.photo.editor.photoeditor.collagemaker.view.imageZoom.graphic.FastBitmapDrawable;

public class MaskDrawInfo implements ViewDrawInterface {
    private Context context;
    private String maskPathString;
    /**
     * Null means not loaded yet; drawInView triggers loading whenever it is null.
     */
    private Path maskPath;
    private ImageViewLayout imageViewLayout;

    public MaskDrawInfo(ImageViewLayout _imageViewLayout) {
        imageViewLayout = _imageViewLayout;
        context = _imageViewLayout.getContext();
    }

    public MaskDrawInfo(ImageViewLayout _imageViewLayout, String _maskString) {
        this(_imageViewLayout);
        maskPathString = _maskString;
    }

    private void loadMaskPath() {
        // With no asset name the method returns early with an empty path.
        if (maskPathString == null || maskPathString.equals("")) {
            maskPath = new Path();
            return;
        }

        String svgData = null;

        Element root;
        InputStream is = null;
        try {
            DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance();
            DocumentBuilder docBuilder;

            docBuilder = docBuilderFactory.newDocumentBuilder();

            // Only the "d" attribute of the first path element in the asset's XML is used. A
            // missing asset, no path element or no "d" attribute all end in the catch block,
            // leaving svgData null.
            is = this.context.getAssets().open(maskPathString);

            Document doc = docBuilder.parse(is);

            root = doc.getDocumentElement();
            NodeList g_list = root.getElementsByTagName("path");

            svgData = g_list.item(0).getAttributes().getNamedItem("d").getNodeValue();

        } catch (Exception e) {
            svgData = null;
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ignored) {
                }
            }
        }

        PathParserSvg pps = new PathParserSvg();
        if (svgData != null && svgData.length() > 0) {
            try {
                maskPath = pps.parsePath(svgData);
            } catch (ParseException e) {
                e.printStackTrace();
                maskPath = new Path();
                return;
            }

            RectF pathRect = new RectF();
            maskPath.computeBounds(pathRect, false);

            //取layout的布局大小
            RectF layoutRect = new RectF();
            imageViewLayout.getLocationRect(layoutRect);


            Matrix matrix = new Matrix();
            // The path is scaled uniformly by the width ratio and not translated. For example, a
            // path 200 wide in a layout 400 wide gets a scale of 2 on both axes, so its height
            // follows the path's own aspect.
            float scale = layoutRect.width() / pathRect.width();
            matrix.setScale(scale, scale);
            maskPath.transform(matrix);
        } else {
            maskPath = new Path();
        }

    }

    public String getMaskPathString() {
        return maskPathString;
    }

    public void setMaskPathString(String maskPathString) {
        this.maskPathString = maskPathString;
    }

    public boolean isContainImage(float x, float y) {
        if (maskPath == null) {
            return false;
        }

        // The rect is shifted to the origin, so x and y must be given in layout-local coordinates.
        // For example, a location of (100,50,300,250) becomes (0,0,200,200).
        RectF rect = new RectF();
        imageViewLayout.getLocationRect(rect);

        float left = rect.left;
        float top = rect.top;
        rect.left -= left;
        rect.top -= top;
        rect.right -= left;
        rect.bottom -= top;

        if (maskPath == null) return false;
        Region reg_clip = new Region();
        RectF region = new RectF();

        if (!rect.contains(x, y)) return false;

        maskPath.computeBounds(region, true);
        // Converts the path into a pixel region clipped to its own bounds. The point is truncated
        // to int before testing.
        reg_clip.setPath(maskPath, new Region((int) (region.left), (int) (region.top), (int) (region.right), (int) (region.bottom)));

        if (reg_clip.contains((int) (x), (int) (y))) {
            return true;
        }
        return false;
    }

    @Override
    public void drawInView(Canvas canvas) {
        if (maskPath == null) {
            loadMaskPath();
        }

        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG
                | Paint.FILTER_BITMAP_FLAG));

        Paint paint = new Paint();
        paint.setColor(0xFFFFFFFF);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);

        // Drawing into an offscreen layer limits the DST_IN mask to the bitmap alone, so whatever
        // is already on the canvas survives. restoreToCount then composites the layer back.
        int sc = canvas.saveLayer(0, 0, imageViewLayout.getWidth(),
                imageViewLayout.getHeight(), null,
                Canvas.ALL_SAVE_FLAG);


        Bitmap mBitmap = imageViewLayout.getmBitmap();
        if (mBitmap != null && !mBitmap.isRecycled()) {
            canvas.drawBitmap(mBitmap, imageViewLayout.getImageMatrix(), paint);
        }

        // DST_IN keeps the bitmap's pixels only where the opaque white path is drawn, which cuts
        // the image to the mask shape.
        paint.setXfermode(new PorterDuffXfermode(
                PorterDuff.Mode.DST_IN));
        canvas.drawPath(maskPath, paint);
        canvas.restoreToCount(sc);

        // This runs after the layer is restored, so the translucent black overlay lands directly
        // on the canvas over the mask area.
        if (imageViewLayout.isAvoid()) {

            Paint oPaint = new Paint();

            oPaint.setStyle(Paint.Style.FILL);
            oPaint.setColor(Color.parseColor("#99000000"));
            canvas.drawPath(maskPath, oPaint);
        }

        // Fills the whole canvas with the color, not only the mask shape.
        if (imageViewLayout.isMaskColor()) {
            canvas.drawColor(imageViewLayout.getMaskColor());
        }
    }


    @Override
    public void drawInBitmap(Canvas canvas, int bitmapWidth, int bitmapHeight,
                             int destWidth, int destHeight) {
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG
                | Paint.FILTER_BITMAP_FLAG));

        RectF layoutRect = new RectF();
        // Screen coordinates are converted to output coordinates by the width and height ratios.
        // For example, a left of 100 with destWidth 1080 and bitmapWidth 2160 becomes 200.
        imageViewLayout.getShowLocationRect(layoutRect);
        // The result is unused, but the call throws if CreateSingleton has not run.
        CollageUtilConfig.getSingleton();

        //取目标的位置大小
        RectF srcRect = new RectF(CollageUtilConfig.screen2out(layoutRect.left, bitmapWidth, destWidth),
                CollageUtilConfig.screen2out(layoutRect.top, bitmapHeight, destHeight),
                CollageUtilConfig.screen2out(layoutRect.right, bitmapWidth, destWidth),
                CollageUtilConfig.screen2out(layoutRect.bottom, bitmapHeight, destHeight));

        // The drawable must be a FastBitmapDrawable for this cast; a null drawable exits without
        // drawing.
        FastBitmapDrawable fDrawable = (FastBitmapDrawable) imageViewLayout.getDrawable();
        if (fDrawable == null) return;

        Bitmap mBitmap = imageViewLayout.getmBitmap();
        if (mBitmap == null || mBitmap.isRecycled()) {
            return;
        }

        Matrix srcMatrix = imageViewLayout.getImageViewMatrix();
        Matrix destMatrix = new Matrix();
        // destMatrix is a separate Matrix, so the post-operations below leave srcMatrix unchanged.
        destMatrix.set(srcMatrix);

        Paint paint = new Paint();
        paint.setColor(0xFFFFFFFF);
        paint.setStyle(Paint.Style.FILL);

        RectF matrixRect = new RectF();
        matrixRect.set(srcRect);

        if (maskPath != null) {

            Path pathDest = null;

            RectF rect = new RectF();
            maskPath.computeBounds(rect, false);

            // The on-screen path is scaled by the ratio of output width to the path's width. It is
            // then moved to the layout's absolute output position, because the export canvas
            // covers the whole collage rather than one layout.
            float scale = matrixRect.width() / rect.width();

            pathDest = new Path(maskPath);

            Matrix mat = new Matrix();
            mat.setScale(scale, scale);
            mat.postTranslate(srcRect.left, srcRect.top);
            pathDest.transform(mat);


            // The image matrix is first moved to the layout's screen position and then scaled to
            // output size, using the width ratio for both axes.
            float scale_b = (float) bitmapWidth / destWidth;
            destMatrix.postTranslate(layoutRect.left, layoutRect.top);

            destMatrix.postScale(scale_b, scale_b);

            // The bitmap's corners, inset by one pixel, are mapped through destMatrix to bound the
            // offscreen layer to where the image lands.
            float[] f = {1, 1, mBitmap.getWidth() - 1, mBitmap.getHeight() - 1};
            destMatrix.mapPoints(f);

            int sc = canvas.saveLayer(f[0], f[1], f[2], f[3], null,
                    Canvas.ALL_SAVE_FLAG);

            // The order here is reversed from drawInView: the mask is drawn first, and SRC_IN then
            // keeps the bitmap only where the mask has coverage.
            canvas.drawPath(pathDest, paint);
            paint.setXfermode(new PorterDuffXfermode(
                    PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(mBitmap, destMatrix, paint);
            // The Xfermode is cleared before the layer is composited back.
            paint.setXfermode(null);
            canvas.restoreToCount(sc);
        }
    }

}
