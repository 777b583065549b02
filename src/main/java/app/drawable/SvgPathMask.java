/*
 * Clips a collage cell's bitmap to a shape read from an SVG asset. drawBackground builds the shape
 * lazily: on its first call it reads the first path element's d attribute, parses it into a Path,
 * scales it to the width of the view's location rectangle and caches it in clipPath, then draws
 * the bitmap masked by it on the view's canvas. drawLayer reuses that cached path, rescaled to the
 * cell's rectangle in target pixels, so it draws nothing until drawBackground has set clipPath.
 */
package app.drawable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

import java.io.InputStream;
import java.text.ParseException;

import javax.xml.parsers.DocumentBuilderFactory;

import bitmap.BitmapDrawableWrapper;
import app.layout.curve.CollageImageView;
import selfie.photo.editor.photoeditor.collagemaker.collage.PathParserSvg;

public final class SvgPathMask implements OverlayLayer {

    public final CollageImageView view;
    public final Context context;
    public final String assetPath;

    /**
     * Null until the first drawBackground; after that it is non-null, an empty path on any load
     * failure, and reused on every later call.
     */
    public Path clipPath;

    public SvgPathMask(CollageImageView view, String path) {
        this.view = view;
        context = view.getContext();
        assetPath = path;
    }

    @Override
    public void drawLayer(Canvas canvas, int sWidth, int sHeight, int rWidth, int rHeight) {
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG|Paint.FILTER_BITMAP_FLAG));
        var view = this.view;
        var rect = new RectF();
        view.copyLayoutRect(rect);
        var sc = ScreenScale.getInstance();

        // Separate factors map reference layout coordinates to target pixels on each axis; for
        // example rect left 100 with scaleW 2 gives tempRect left 200.
        var scaleW = (float)sWidth / rWidth;
        var scaleH = (float)sHeight / rHeight;

        var tempRect = new RectF(
                rect.left * scaleW, rect.top * scaleH,
                rect.right * scaleW, rect.bottom * scaleH
        );

        var hasBitmap = (BitmapDrawableWrapper) view.getDrawable();
        if(hasBitmap == null)
            return;

        // The bitmap comes from getmBitmap, while the wrapper above is only checked for presence.
        var bitmap = view.getmBitmap();
        if(bitmap == null || bitmap.isRecycled())
            return;

        var imageMatrix = view.getImageViewMatrix();
        var imageMatrix2 = new Matrix(); //不能修改ImageView的matrix, 只能新建
        imageMatrix2.set(imageMatrix);

        var paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);

        var displayRect = new RectF();
        displayRect.set(tempRect);

        var clipInDisplay = clipPath;
        if(clipPath != null)
        {
            var srcRect = new RectF();
            clipPath.computeBounds(srcRect, false);

            // One factor taken from the widths keeps the shape's aspect ratio; a path 500 wide
            // shown 1000 wide is scaled by 2 on both axes.
            var scaleH2 = displayRect.width() / srcRect.width();

            var hasScale = new Path(clipPath);
            var matScroll = new Matrix();
            matScroll.setScale(scaleH2, scaleH2);
            // Translating after scaling moves the already scaled shape to the cell's top-left
            // corner in target pixels.
            matScroll.postTranslate(tempRect.left, tempRect.top);

            hasScale.transform(matScroll);
            clipInDisplay = hasScale;


            imageMatrix2.postTranslate(rect.left, rect.top);
            var scaleImage = scaleW;
            imageMatrix2.postScale(scaleImage, scaleImage); //此处要按屏幕实际像素缩放

            //图片在最终要绘制的范围内进行缩放
            var tempArr = new float[4];
            // The bitmap's corners, inset by one pixel, are mapped through the final image matrix
            // so the layer below covers only the area the bitmap lands on.
            tempArr[0] = 1;
            tempArr[1] = 1;
            tempArr[2] = bitmap.getWidth() - 1;
            tempArr[3] = bitmap.getHeight() - 1;

            imageMatrix2.mapPoints(tempArr);

            int saveCount5 =
                    canvas.saveLayer(tempArr[0], tempArr[1], tempArr[2], tempArr[3], null, Canvas.ALL_SAVE_FLAG);

            // The shape is filled first and the bitmap drawn with SRC_IN, so only the part of the
            // bitmap inside the shape reaches the canvas.
            canvas.drawPath(clipInDisplay, paint);

            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(bitmap, imageMatrix2, paint);
            paint.setXfermode(null);

            canvas.restoreToCount(saveCount5);
        }
    }

    @Override
    public void drawBackground(Canvas canvas) {
        if(clipPath == null){
            // The single-pass loop lets each failure break out to the shared drawing code below.
            do {
                if(assetPath == null || assetPath.equals(""))
                    break;
                String svgPath = null;
                try (InputStream is = context.getAssets().open(assetPath)) {
                    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                    // Any exception here, such as a missing asset, no path element or no d
                    // attribute, is swallowed and leaves svgPath null.
                    svgPath = factory.newDocumentBuilder().parse(is).getDocumentElement().getElementsByTagName("path").item(0).getAttributes().getNamedItem("d").getNodeValue();
                } catch (Exception e) {}
                PathParserSvg pathParser = new PathParserSvg();
                // A missing or empty path string caches an empty Path, so the asset is not read
                // again and the clipped bitmap shows nothing.
                if(svgPath == null || svgPath.length() <= 0){
                    clipPath = new Path();
                    break;
                }
                try {
                    clipPath = pathParser.parsePath(svgPath);
                } catch (ParseException e) {
                    e.printStackTrace();
                    clipPath = new Path();
                    break;
                }
                RectF rectF = new RectF();
                clipPath.computeBounds(rectF,false);
                RectF dt = new RectF();
                dt.set(view.locationRect);
                Matrix matrix = new Matrix();
                // The shape is scaled uniformly to the location rectangle's width; a path 200 wide
                // with a rectangle 600 wide gets factor 3.
                float scaleP = dt.width() / rectF.width();
                matrix.setScale(scaleP, scaleP);
                clipPath.transform(matrix);
            } while (false);
        }

        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG|Paint.FILTER_BITMAP_FLAG));
        final CollageImageView view = this.view;
        Paint p = new Paint();
        p.setColor(Color.WHITE);
        p.setStyle(Paint.Style.FILL);
        p.setAntiAlias(true);

        // Here the order is reversed from drawLayer: the bitmap is drawn first, then DST_IN with
        // the shape keeps only the bitmap pixels inside it.
        var saveCount = canvas.saveLayer(0, 0, view.getWidth(), view.getHeight(), null, Canvas.ALL_SAVE_FLAG);
        var bitmap = view.getmBitmap();
        if(bitmap != null && !bitmap.isRecycled())
            canvas.drawBitmap(bitmap, view.getImageMatrix(), p);

        p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));

        canvas.drawPath(clipPath, p);
        canvas.restoreToCount(saveCount);

        // The tint is limited to the shape and drawn after the layer is restored, so it lies over
        // the clipped image.
        if(view.isAvoid)
        {
            Paint aPaint = new Paint();
            aPaint.setStyle(Paint.Style.FILL);
            aPaint.setColor(Color.parseColor("#99000000"));
            canvas.drawPath(clipPath, aPaint);
        }

        if(view.isMaskColor)
            canvas.drawColor(view.getMaskColor());
    }
}
