/*
 * Records finger strokes as path-and-paint pairs and redraws them every frame, with undo and redo
 * moving one stroke at a time between two stacks. onTouchEvent builds currentPath while touchable
 * and brushDrawingMode are both set. On ACTION_UP it paints the stroke onto the offscreen
 * drawCanvas and pushes it, with a copy of drawingPaint, onto undoStack. onDraw replays undoStack,
 * not drawCanvas. brushEraser textures drawingPaint with a bitmap scaled to a given size, so
 * strokes show that bitmap's pixels.
 */
package selfie.photo.editor.photoeditor.collagemaker.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;

import java.util.Iterator;
import java.util.Stack;

import androidx.annotation.IntRange;
import androidx.annotation.ColorInt;
import androidx.annotation.VisibleForTesting;

public class BrushDrawingViewNew extends View {

    /**
     * ACTION_UP reports onTouchUp followed by onRedo; undo reports onUndo and redo reports onRedo,
     * whether or not anything moved.
     */
    public interface BrushViewChangeListener {
        void onUndo();
        void onRedo();
        void onTouchDown();
        void onTouchUp();
    }

    /**
     * Receives "down" when a stroke starts and "up" when it ends.
     */
    public interface HideListener {
        void onButtonClicked(String text);
    }

    /**
     * Last accepted touch point; moves under 4 px in both axes do not replace it.
     */
    public float lastX, lastY;
    public final Paint drawingPaint;
    public Canvas drawCanvas;
    public float brushSize;
    public float eraserSize;
    /**
     * setOpacity and getOpacity work on eraserOpacity, which resetPaint applies to plain strokes.
     * brushOpacity is applied only by brushEraser.
     */
    public int brushOpacity, eraserOpacity;
    public Path currentPath;
    /**
     * Each entry is one EncoderRule. undoStack holds the visible strokes, oldest at the bottom.
     */
    public final Stack undoStack, redoStack;
    public boolean brushDrawingMode;
    public BrushViewChangeListener viewChangeListener;

    public BrushDrawingViewNew(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        brushSize = 25;
        eraserSize = 50;
        eraserOpacity = 128;
        brushOpacity = 128;
        undoStack = new Stack<>();
        redoStack = new Stack<>();
        drawingPaint = new Paint();

        // A hosting context that implements HideListener receives "down" and "up".
        if (context instanceof HideListener) {
            touchListener = (HideListener) context;
        }
        setLayerType(LAYER_TYPE_HARDWARE, null);
        // resetPaint never sets a colour, so the default colour is given here.
        drawingPaint.setColor(Color.BLACK);
        resetPaint();
        // Hidden until a setter makes it visible.
        setVisibility(GONE);
    }

    @VisibleForTesting
    public Pair<Stack<EncoderRule>, Stack<EncoderRule>> getDrawingPath() {
        // The Pair wraps the live stacks, not copies.
        return new Pair<>(undoStack, redoStack);
    }

    @VisibleForTesting
    public Paint getDrawingPaint() {
        return this.drawingPaint;
    }

    public boolean touchable = false;

    public void setTouchable(boolean touchable) {
        this.touchable = touchable;
    }

    public HideListener touchListener;

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // An untouchable view returns false, so touches go to the views below.
        if (!touchable) {
            return false;
        }
        if (brushDrawingMode) {
            float x = event.getX();
            float y = event.getY();
            int action = event.getAction();

            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    if (touchListener != null) {
                        touchListener.onButtonClicked("down");
                    }
                    // A new stroke ends the redo history.
                    redoStack.clear();
                    currentPath.reset();
                    currentPath.moveTo(x, y);
                    lastX = x;
                    lastY = y;

                    if (viewChangeListener != null) {
                        viewChangeListener.onTouchDown();
                    }
                    break;

                case MotionEvent.ACTION_MOVE:
                    float dX = Math.abs(x - lastX);
                    float dY = Math.abs(y - lastY);
                    // From (10,10), a move to (12,13) is ignored. A move to (15,10) is accepted
                    // and curves to (12.5,10).
                    if (dX >= 4 || dY >= 4) {
                        currentPath.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
                        lastX = x;
                        lastY = y;
                    }
                    break;

                case MotionEvent.ACTION_UP:
                    if (touchListener != null) {
                        touchListener.onButtonClicked("up");
                    }
                    // Each quadTo stops at a midpoint, so this line carries the stroke to the last
                    // accepted point.
                    currentPath.lineTo(lastX, lastY);
                    // Relies on drawCanvas, which onSizeChanged creates.
                    drawCanvas.drawPath(currentPath, drawingPaint);
                    // The Paint copy keeps later paint changes off this stroke. The new Path keeps
                    // the next ACTION_DOWN's reset off the stored one.
                    undoStack.push(new EncoderRule(currentPath, new Paint(drawingPaint)));
                    currentPath = new Path();

                    if (viewChangeListener != null) {
                        viewChangeListener.onTouchUp();
                        viewChangeListener.onRedo();
                    }
                    break;
            }
            invalidate();
            return true;
        }
        // With drawing mode off the event is still consumed and redrawn.
        invalidate();
        return true;
    }

    public final void undo() {
        if (!undoStack.empty()) {
            // Moves only the newest stroke; older strokes stay on undoStack.
            redoStack.push((EncoderRule) undoStack.pop());
            invalidate();
        }
        if (viewChangeListener != null) {
            viewChangeListener.onUndo();
        }
        undoStack.empty();
    }

    public final void redo() {
        if (!redoStack.empty()) {
            undoStack.push((EncoderRule) redoStack.pop());
            invalidate();
        }
        if (viewChangeListener != null) {
            viewChangeListener.onRedo();
        }
        redoStack.empty();
    }

    public final void resetPaint() {
        currentPath = new Path();
        drawingPaint.setAntiAlias(true);
        drawingPaint.setDither(true);
        drawingPaint.setStyle(Paint.Style.STROKE);
        drawingPaint.setStrokeJoin(Paint.Join.ROUND);
        drawingPaint.setStrokeCap(Paint.Cap.ROUND);
        // Plain strokes take brushSize as width and eraserOpacity as alpha.
        drawingPaint.setStrokeWidth(brushSize);
        drawingPaint.setAlpha(eraserOpacity);
        // Soft edges. The shader is cleared, so any reset drops the texture set by
        // brushEraser.
        drawingPaint.setMaskFilter(new BlurMaskFilter(8, BlurMaskFilter.Blur.NORMAL));
        drawingPaint.setShader(null);
        drawingPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        drawCanvas = new Canvas(bitmap);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // A Stack iterates from the bottom, so older strokes are painted first and newer ones
        // cover them.
        Iterator it = undoStack.iterator();
        while (it.hasNext()) {
            EncoderRule encodedClass = (EncoderRule) it.next();
            canvas.drawPath(encodedClass.path, encodedClass.paint);
        }
        // The stroke in progress is painted last, on top.
        canvas.drawPath(currentPath, drawingPaint);
    }

    public float getBrushSize() {
        return brushSize;
    }

    public void setBrushSize(float value) {
        brushSize = value;
        setBrushDrawingMode(true);
    }

    public void setOpacity(@IntRange int value) {
        eraserOpacity = value;
        setBrushDrawingMode(true);
    }

    public void setBrushColor(@ColorInt int color) {
        drawingPaint.setColor(color);
        setBrushDrawingMode(true);
    }

    public int getBrushColor() {
        return drawingPaint.getColor();
    }

    public final void setEraserOpacity(int value, Bitmap blendBitmap, int width, int height) {
        // The value is stored and then the textured eraser paint is rebuilt with it.
        brushOpacity = value;
        brushEraser(blendBitmap, width, height);
    }

    public void setBrushEraserColor(@ColorInt int color) {
        drawingPaint.setColor(color);
        setBrushDrawingMode(true);
    }

    public int getEraserOpacity() {
        return brushOpacity;
    }

    public float getEraserSize() {
        return eraserSize;
    }

    public boolean getBrushDrawingMode() {
        return brushDrawingMode;
    }

    public void setBrushDrawingMode(boolean enabled) {
        this.brushDrawingMode = enabled;
        if (enabled) {
            setVisibility(VISIBLE);
            brushDrawingMode = true;
            resetPaint();
        }
    }

    public final void brushEraser(Bitmap blendBitmap, int width, int height) {
        brushDrawingMode = true;
        setVisibility(VISIBLE);
        brushDrawingMode = true;
        resetPaint();
        // These overwrite what resetPaint just set: eraserSize 50 and brushOpacity 128 give a 50
        // px stroke at about half opacity.
        drawingPaint.setStrokeWidth(eraserSize);
        drawingPaint.setAlpha(brushOpacity);
        // The shader starts at the view's origin, so the bitmap lines up with the view when width
        // and height match it. CLAMP repeats edge pixels past the bitmap.
        Bitmap rescaledBitmap = Bitmap.createScaledBitmap(blendBitmap, width, height, false);
        BitmapShader shader = new BitmapShader(rescaledBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        drawingPaint.setShader(shader);
        invalidate();
    }

    public final void setBrushEraserSize(float eraserSize, Bitmap blendBitmap, int width, int height) {
        this.eraserSize = eraserSize;
        // Bitmap.createScaledBitmap rejects sizes of 0 or less, so only the size is stored and the
        // next brushEraser call uses it.
        if (width > 0 && height > 0) {
            brushEraser(blendBitmap, width, height);
        }
    }

    /**
     * Drops every stroke, undone ones included, and wipes the drawing canvas.
     */
    public final void clearAll() {
        undoStack.clear();
        redoStack.clear();
        if (drawCanvas != null) {
            drawCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        }
        // Redraws so the emptied stacks take effect on screen.
        invalidate();
    }

    public void setBrushViewChangeListener(BrushViewChangeListener brushViewChangeListener) {
        viewChangeListener = brushViewChangeListener;
    }

    public int getOpacity() {
        return eraserOpacity;
    }
}
