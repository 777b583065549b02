/*
 * Masks one collage cell's photo to the cell's outline, both for on-screen drawing and for
 * rendering the final output bitmap. Each path works the same way. It opens an offscreen layer and
 * fills the outline as an opaque mask. It then draws the bitmap with SRC_IN so only pixels inside
 * the mask survive, and merges the layer back. drawInView uses the stored path and the layout's
 * current image matrix. drawInBitmap rebuilds the outline from the layout's points or draw path,
 * rescaled from screen size to output size.
 */
package selfie.photo.editor.photoeditor.collagemaker.collage;

import android.graphics.Bitmap;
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

import selfie.photo.editor.photoeditor.collagemaker.collage.core.ImageViewLayout;
import selfie.photo.editor.photoeditor.collagemaker.collage.core.LinePathImageViewLayout;
import selfie.photo.editor.photoeditor.collagemaker.collage.core.ShapePathImageViewLayout;
import selfie.photo.editor.photoeditor.collagemaker.view.imageZoom.graphic.FastBitmapDrawable;

/**
 * Holds the cell being drawn and an optional mask path; the path can be supplied at construction
 * or replaced later through setPath.
 */
public class PathMaskDrawInfo implements ViewDrawInterface {
    private Path path;
    private ImageViewLayout imageViewLayout;

    public PathMaskDrawInfo(ImageViewLayout imageViewLayout) {
        this.imageViewLayout = imageViewLayout;
    }

    public PathMaskDrawInfo(ImageViewLayout imageViewLayout, Path path) {
        this.imageViewLayout = imageViewLayout;
        this.path = path;
    }

    public void setPath(Path path) {
        this.path = path;
    }

    @Override
    public void drawInView(Canvas canvas) {

        // The offscreen layer is needed so SRC_IN composites only against the mask drawn below.
        // Without it, the bitmap would be clipped by everything already on the canvas.
        int layerId = canvas.saveLayer(0, 0,
                imageViewLayout.getWidth(),
                imageViewLayout.getHeight(),
                null, Canvas.ALL_SAVE_FLAG);


        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, 3));
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(100);
        paint.setAntiAlias(true);


        // With no path the layer stays empty, so the SRC_IN draw below leaves nothing visible for
        // the photo.
        if (this.path != null) {
            canvas.drawPath(path, paint);

        }
        // Keep only the bitmap pixels that fall inside the mask path
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        Bitmap bitmap = imageViewLayout.getmBitmap();
        if (null != bitmap && !bitmap.isRecycled()) {
            canvas.drawBitmap(bitmap, imageViewLayout.getImageMatrix(), paint);
        }

        // The xfermode is cleared before the layer is merged back. restoreToCount then blends the
        // masked result onto the canvas normally.
        paint.setXfermode(null);


        canvas.restoreToCount(layerId);
        // These overlays are drawn after the layer is restored, so they sit on top of the masked
        // photo. Path-based cells get the translucent black only inside their outline. Any other
        // cell darkens the whole canvas.
        if (imageViewLayout.isAvoid()) {
            if (imageViewLayout instanceof LinePathImageViewLayout ||
                    (imageViewLayout instanceof ShapePathImageViewLayout && this.path != null)) {
                Paint paint1 = new Paint();
                paint1.setStyle(Paint.Style.FILL);
                paint1.setColor(Color.parseColor("#99000000"));
                canvas.drawPath(this.path, paint1);

            } else {
                canvas.drawColor(Color.parseColor("#99000000"));
            }
        }

        // Runs after the darkening overlay, so both tints can stack.
        if (imageViewLayout.isMaskColor()) {
            canvas.drawColor(imageViewLayout.getMaskColor());
        }
    }

    @Override
    public void drawInBitmap(Canvas canvas, int width, int height, int outWidth,
                             int outHeight) {
        // Only line-path and shape-path cells are rendered here; any other layout type draws
        // nothing into the output canvas.
        if (imageViewLayout instanceof LinePathImageViewLayout) {


            LinePathImageViewLayout linePathImageViewLayout = (LinePathImageViewLayout) imageViewLayout;

            RectF rectF = new RectF();
            linePathImageViewLayout.getShowLocationRect(rectF);
            CollageUtilConfig.getSingleton();
            FastBitmapDrawable fastBitmapDrawable = (FastBitmapDrawable) linePathImageViewLayout.getDrawable();

            if (fastBitmapDrawable != null) {
                Bitmap mBitmap = fastBitmapDrawable.getBitmap();

                if (mBitmap != null && !mBitmap.isRecycled()) {

                    Matrix mScreenMatrix = linePathImageViewLayout.getImageViewMatrix();

                    Matrix transformationMatrix = new Matrix();
                    transformationMatrix.set(mScreenMatrix);
                    // Blue is only a coverage fill for the mask, for the same SRC_IN reason as in
                    // drawInView.
                    Paint paint = new Paint();
                    paint.setColor(Color.BLUE);
                    paint.setStyle(Paint.Style.FILL);

                    // This layer spans the whole output canvas, because the rebuilt outline is
                    // placed in output coordinates rather than cell-local ones.
                    int layerID = canvas.saveLayer(0, 0,
                            canvas.getWidth(),
                            canvas.getHeight(),
                            null,
                            Canvas.ALL_SAVE_FLAG);
                    Path localPath = new Path();

                    boolean startPoint = true;
                    // A non-zero round value switches from straight vertex edges to the curved
                    // outline built from the bezier point list.
                    float round = linePathImageViewLayout.getLayoutRound();
                    if (round != 0) {
                        // Points come in triples: line point, quad control point, quad end point
                        List<PointF> path = linePathImageViewLayout.getBezierPointList();
                        // The list length must be a multiple of three, or get(i + 1) and get(i +
                        // 2) run past its end.
                        for (int i = 0; i < path.size(); i += 3) {
                            float mix = CollageUtilConfig.screen2out(path.get(i).x, width, outWidth);
                            float miy = CollageUtilConfig.screen2out(path.get(i).y, width, outWidth);
                            // The first point starts the contour with moveTo; every point, the
                            // first included, is then joined with lineTo.
                            if (startPoint) {
                                startPoint = false;
                                localPath.moveTo(mix, miy);
                            }
                            localPath.lineTo(mix, miy);
                            mix = CollageUtilConfig.screen2out(path.get(i + 1).x, width, outWidth);
                            miy = CollageUtilConfig.screen2out(path.get(i + 1).y, width, outWidth);
                            float mx2 = CollageUtilConfig.screen2out(path.get(i + 2).x, width, outWidth);
                            float my2 = CollageUtilConfig.screen2out(path.get(i + 2).y, width, outWidth);
                            localPath.quadTo(mix, miy, mx2, my2);
                        }
                    } else {
                        List<PointF> vertexPoints = linePathImageViewLayout.getVertexPointList();
                        for (PointF vertex : vertexPoints) {
                            float mix = CollageUtilConfig.screen2out(vertex.x, width, outWidth);
                            float miy = CollageUtilConfig.screen2out(vertex.y, width, outWidth);
                            if (startPoint) {
                                localPath.moveTo(mix, miy);
                                startPoint = false;
                            }

                            Log.i("MyData", "name " + linePathImageViewLayout.getName() + " x " + mix + " y " + miy);
                            localPath.lineTo(mix, miy);

                        }
                    }
                    // Closing joins the last point back to the first, so the fill covers the whole
                    // cell.
                    localPath.close();

                    canvas.drawPath(localPath, paint);
                    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                    // Maps screen units to output units. For example, width 1080 and outWidth 720
                    // give a scale of 1.5.
                    float scale = ((float) width) / outWidth;
                    // Order matters: the image matrix comes first, then the cell's screen offset,
                    // then the output scale. An image point landing at (10, 20) inside a cell
                    // whose rect starts at (100, 50) moves to (110, 70), then scales by 1.5 to
                    // (165, 105).
                    transformationMatrix.postTranslate(rectF.left, rectF.top);
                    transformationMatrix.postScale(scale, scale);
                    canvas.drawBitmap(mBitmap, transformationMatrix, paint);

                    // Merges the masked photo into the output canvas; each cell gets its own
                    // layer.
                    canvas.restoreToCount(layerID);

                }
            }
        } else if (imageViewLayout instanceof ShapePathImageViewLayout) {
            ShapePathImageViewLayout shapePathImageViewLayout = (ShapePathImageViewLayout) imageViewLayout;

            RectF rectF = new RectF();
            shapePathImageViewLayout.getShowLocationRect(rectF);
            CollageUtilConfig.getSingleton();
            FastBitmapDrawable fastBitmapDrawable = (FastBitmapDrawable) shapePathImageViewLayout.getDrawable();

            if (fastBitmapDrawable != null) {

                Bitmap mBitmap = fastBitmapDrawable.getBitmap();

                if (mBitmap != null && !mBitmap.isRecycled()) {

                    Matrix mScreenMatrix = shapePathImageViewLayout.getImageViewMatrix();

                    Matrix transformationMatrix = new Matrix();
                    transformationMatrix.set(mScreenMatrix);
                    Paint paint = new Paint();
                    paint.setColor(Color.BLUE);
                    paint.setStyle(Paint.Style.FILL);

                    int layerID = canvas.saveLayer(0, 0,
                            canvas.getWidth(),
                            canvas.getHeight(),
                            null,
                            Canvas.ALL_SAVE_FLAG);
                    // Copying the draw path lets the transform below change only this local copy
                    // and not the layout's own path.
                    Path localPath = new Path(shapePathImageViewLayout.getDrawPath());
                    float scale = ((float) width) / outWidth;
                    Matrix scaleM = new Matrix();
                    // The path is scaled first and then shifted by the cell origin in output
                    // units. With a scale of 1.5, a path point (10, 10) becomes (15, 15) before
                    // the offset (mx, my) is added.
                    scaleM.setScale(scale, scale);
                    RectF rect = new RectF();
                    shapePathImageViewLayout.getShowLocationRect(rect);
                    float mx = CollageUtilConfig.screen2out(rect.left, width, outWidth);
                    // The horizontal offset uses the width pair and the vertical offset uses the
                    // height pair.
                    float my = CollageUtilConfig.screen2out(rect.top, height, outHeight);
                    scaleM.postTranslate(mx, my);
                    localPath.transform(scaleM);

                    localPath.close();

                    canvas.drawPath(localPath, paint);
                    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                    // The bitmap follows the same image-matrix, offset, then scale chain as in the
                    // line-path branch, so photo and mask stay aligned.
                    transformationMatrix.postTranslate(rectF.left, rectF.top);
                    transformationMatrix.postScale(scale, scale);
                    canvas.drawBitmap(mBitmap, transformationMatrix, paint);

                    canvas.restoreToCount(layerID);

                }
            }
        }

    }
}
