/*
 * Draws a collage cell's bitmap clipped to its outline, in two ways. drawLayer renders into an
 * output canvas whose size may differ from the reference layout: it builds the outline in target
 * pixels, fills it in an offscreen layer and draws the bitmap over it with SRC_IN so only the
 * inside survives. It handles ScaleLayout cells, whose outline is a polygon or a quadratic curve
 * chain, and EdgeClipView cells, whose outline is a copied path; for any other view it draws
 * nothing. drawBackground does the same on the view's own canvas using the stored drawPath, then
 * adds the optional selection tint and mask color.
 */
package app.drawable;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.Log;

import java.util.List;

import bitmap.BitmapDrawableWrapper;
import app.layout.curve.CollageImageView;
import app.layout.curve.EdgeClipView;
import app.layout.curve.ScaleLayout;

public final class PathMaskDrawer implements OverlayLayer {

    /**
     * Supplies the bitmap, image matrix and layout geometry for both drawing methods.
     */
    public final CollageImageView view;
    /**
     * Outline in view coordinates, used only by drawBackground; when null no shape is filled, so
     * SRC_IN finds no destination pixels and the bitmap leaves nothing visible.
     */
    public Path drawPath;

    public PathMaskDrawer(CollageImageView view, Path drawPath) {
        this.view = view;
        this.drawPath = drawPath;
    }

    @Override
    public void drawLayer(Canvas canvas, int sWidth, int sHeight, int rWidth, int rHeight) {
        var view = this.view;
        if(view instanceof final ScaleLayout scaleContentView)
        {
            var rect = new RectF();
            var offsetRect = scaleContentView.bounds;
            rect.set(offsetRect);
            var sc = ScreenScale.getInstance();

            // A missing drawable or a recycled bitmap returns before saveLayer, so the canvas is
            // left untouched.
            var hasBitmap = (BitmapDrawableWrapper) view.getDrawable();
            if(hasBitmap == null)
                return;

            var bitmap = hasBitmap.bitmap;
            if(bitmap == null || bitmap.isRecycled())
                return;

            var imageMatrix = view.getImageViewMatrix();
            var imageMatrix2 = new Matrix(); //不能修改ImageView的matrix, 只能新建
            imageMatrix2.set(imageMatrix);

            var paint = new Paint();
            paint.setColor(Color.BLUE);
            paint.setStyle(Paint.Style.FILL);

            // The offscreen layer makes SRC_IN composite only against the mask drawn in it, not
            // against content already on the canvas; restoreToCount then merges the result down.
            var saveIndex = canvas.saveLayer(0, 0, canvas.getWidth(), canvas.getHeight(), null, Canvas.ALL_SAVE_FLAG);

            var clipInDisplay = new Path();
            // A nonzero round value selects the curved outline, zero the straight polygon.
            var borderWidth = scaleContentView.getLayoutRound() ;
            if (borderWidth != 0)
            {
                // The list is read in triples: point i is reached with a straight line, point i+1
                // is the quadratic control point and point i+2 the curve's end; six points give
                // two curved segments.
                List<PointF> vertexPoints = scaleContentView.getBezierPointList();
                boolean moved = false;

                for(int i = 0; i < vertexPoints.size(); i += 3)
                {
                    var x = vertexPoints.get(i).x;
                    var y = vertexPoints.get(i).y;

                    var scaleRatio = (float)sWidth / rWidth;

                    x *= scaleRatio;
                    y *= scaleRatio;

                    if(!moved)
                    {
                        // After the moveTo, the lineTo below goes to the same point, so the first
                        // segment has zero length and only later triples add straight joins.
                        clipInDisplay.moveTo(x, y); //start point
                        moved = true;
                    }

                    clipInDisplay.lineTo(x, y);
                    x = vertexPoints.get(i + 1).x;
                    y = vertexPoints.get(i + 1).y;

                    x *= scaleRatio;
                    y *= scaleRatio;

                    var x2 = vertexPoints.get(i + 2).x;
                    var y2 = vertexPoints.get(i + 2).y;

                    x2 *= scaleRatio;
                    y2 *= scaleRatio;

                    clipInDisplay.quadTo(x, y, x2, y2);
                }
            } else
            {
                List<PointF> vertexPoints = scaleContentView.getVertexPointList();
                boolean moved = false;

                for(var vertexPoint : vertexPoints)
                {
                    var x = vertexPoint.x;
                    var y = vertexPoint.y;

                    var scaleRatio = (float) sWidth / rWidth;

                    x *= scaleRatio;
                    y *= scaleRatio;

                    if(!moved)
                    {
                        clipInDisplay.moveTo(x, y); //start point
                        moved = true;
                    }

                    Log.i("MyData", "name " + scaleContentView.getName() + " x " + x + " y " + y);

                    clipInDisplay.lineTo(x, y);
                }
            }
            // Closing joins the last point back to the start so the fill covers the whole shape.
            clipInDisplay.close();

            // Only the alpha of this fill matters; with SRC_IN the bitmap keeps its own colors
            // wherever the fill is opaque.
            canvas.drawPath(clipInDisplay, paint);

            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

            var scaleRatio = (float) sWidth / rWidth;
            // The offset is added before scaling, so it is scaled too: left 100 with ratio 2
            // places the image at x 200, matching the scaled outline.
            imageMatrix2.postTranslate(rect.left, rect.top);
            imageMatrix2.postScale(scaleRatio, scaleRatio); //此处要按屏幕实际像素缩放

            canvas.drawBitmap(bitmap, imageMatrix2, paint);
            canvas.restoreToCount(saveIndex);
        } else if(view instanceof final EdgeClipView edgeClipView) {
            var rect = new RectF();
            var offsetRect = edgeClipView.layoutRect;
            rect.set(offsetRect);
            var sc = ScreenScale.getInstance();

            var hasBitmap = (BitmapDrawableWrapper) view.getDrawable();
            if(hasBitmap == null)
                return;

            var bitmap = hasBitmap.bitmap;
            if(bitmap == null || bitmap.isRecycled())
                return;

            var imageMatrix = view.getImageViewMatrix();
            var imageMatrix2 = new Matrix(); //不能修改ImageView的matrix, 只能新建
            imageMatrix2.set(imageMatrix);

            var paint = new Paint();
            paint.setColor(Color.BLUE);
            paint.setStyle(Paint.Style.FILL);

            var saveIndex = canvas.saveLayer(0, 0, canvas.getWidth(), canvas.getHeight(), null, Canvas.ALL_SAVE_FLAG);

            // The path is copied so the transform below leaves the EdgeClipView's own path
            // unchanged.
            Path clipInDisplay = new Path(edgeClipView.getDrawPath());
            var scaleRatio = (float) sWidth / rWidth;
            var matScroll = new Matrix();
            matScroll.setScale(scaleRatio, scaleRatio);
            var srcRect = new RectF();
            srcRect.set(edgeClipView.layoutRect);
            // The horizontal offset uses the width ratio and the vertical offset the height ratio,
            // while the path itself is scaled uniformly by the width ratio.
            matScroll.postTranslate(srcRect.left * scaleRatio, srcRect.top * ((float) sHeight / rHeight));
            clipInDisplay.transform(matScroll);
            clipInDisplay.close();

            canvas.drawPath(clipInDisplay, paint);

            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

            imageMatrix2.postTranslate(rect.left, rect.top);
            imageMatrix2.postScale(scaleRatio, scaleRatio); //此处要按屏幕实际像素缩放

            canvas.drawBitmap(bitmap, imageMatrix2, paint);
            canvas.restoreToCount(saveIndex);
        }

    }

    @Override
    public void drawBackground(Canvas canvas) {
        CollageImageView view = this.view;
        // The layer spans the view, so SRC_IN below only sees the outline drawn inside it.
        var index = canvas.saveLayer(0, 0, view.getWidth(), view.getHeight(), null, Canvas.ALL_SAVE_FLAG);
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG|Paint.FILTER_BITMAP_FLAG));

        Paint p = new Paint();
        p.setColor(Color.WHITE);
        p.setStyle(Paint.Style.FILL);
        p.setStrokeWidth(100);
        p.setAntiAlias(true);

        if(drawPath != null)
            canvas.drawPath(drawPath, p);

        // From here the bitmap keeps only the pixels that fall inside drawPath.
        p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        var bitmap = view.getmBitmap();

        if(bitmap != null && !bitmap.isRecycled())
            canvas.drawBitmap(bitmap, view.getImageMatrix(), p);

        // The xfermode is cleared and the layer restored before the overlays, so tint and mask
        // color are drawn normally over the clipped image.
        p.setXfermode(null);
        canvas.restoreToCount(index);

        // For ScaleLayout or EdgeClipView cells the tint covers only the outline; for other views
        // it fills the whole canvas.
        if(view.isAvoid)
        {
            if(view instanceof ScaleLayout || view instanceof EdgeClipView && drawPath != null) {
                Paint aPaint = new Paint();
                aPaint.setStyle(Paint.Style.FILL);
                aPaint.setColor(Color.parseColor("#99000000"));
                canvas.drawPath(drawPath, aPaint);
            } else {
                canvas.drawColor(Color.parseColor("#99000000"));
            }
        }

        // The mask color is drawn last over the whole canvas, on top of any tint.
        if(view.isMaskColor)
            canvas.drawColor(view.getMaskColor());
    }
}
