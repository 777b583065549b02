/*
 * Lets the user draw smoothed strokes, glowing strokes or trails of image stamps over a photo, and
 * undo or redo them gesture by gesture. onTouchEvent turns touches into touchDown, touchMove and
 * touchUp calls: a stroke grows in drawPath until touchUp stores it, while stamps are stored as
 * the finger moves. drawnItems holds every visible item in the order onDraw replays them, and each
 * undoStack entry is the list of items one gesture added, which undo and redo remove from or
 * append to drawnItems. In mode 4 onDraw first lays an overlay and/or frame bitmap over the
 * canvas, and strokes drawn with drawing mode off erase through it.
 */
package selfie.photo.editor.photoeditor.collagemaker.view;

import helper.IteratorHelper;

import app.imaging.DensityUtil;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import app.imaging.AppSettingsProvider;

import app.ui.adapter.BrushDrawingListener;

import selfie.photo.editor.photoeditor.collagemaker.widget.adapter.BrushEffectsItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.Stack;

import androidx.annotation.IntRange;
import androidx.annotation.ColorInt;

import selfie.photo.editor.photoeditor.collagemaker.AppConfigg;

public class BrushDrawingView extends View {
    /**
     * Set by the mode setters and resetPaints. Together with frameBitmap it decides in
     * onTouchEvent whether touches draw, and in mode 4 a false value switches drawPaint to CLEAR.
     */
    public boolean brushDrawingMode;
    /**
     * Stroke width in px for drawPaint; the glow paint gets 1.1 times it, so 25 gives 27.5. The
     * paints only pick up a new value when resetPaints runs.
     */
    public float brushSize;
    /**
     * Canvas over a bitmap of the view's size, rebuilt in onSizeChanged; within this class it is
     * only written to by clearAll, which wipes it.
     */
    public Canvas drawCanvas;
    /**
     * Stroke of the gesture in progress; touchUp hands it to a stored item and then starts a fresh
     * Path.
     */
    public Path drawPath;
    public BrushDrawingListener viewChangeListener;

    /**
     * Image laid over the photo in mode 4; removeAndSet sets it and clearAll drops it.
     */
    public Bitmap overlayBitmap = null;

    /**
     * One Rect reused for every stamp's destination in onDraw, so no Rect is allocated per item
     * per frame.
     */
    public final Rect dstRect;
    /**
     * Width that setBrushDrawingEMode puts on drawPaint when it becomes the eraser.
     */
    public float eraserSize;
    /**
     * Alpha that resetPaints applies to both stroke paints through Paint.setAlpha.
     */
    public int opacity;
    /**
     * Alpha for the overlay and frame bitmaps in mode 4, changed by setmOpacity.
     */
    public int overlayAlpha;
    /**
     * A non-null value changes touch handling: touches then draw only while brushDrawingMode is
     * false. It also gates the mode 4 layers in onDraw.
     */
    public Bitmap frameBitmap;
    /**
     * Chooses the mode 4 layers: "Overlay" or "Brush" draws the overlay bitmap, "Frame" the frame
     * bitmap, and any other value draws both.
     */
    public String overlayType;

    /**
     * Main stroke paint: DARKEN for normal strokes, CLEAR while it acts as the eraser.
     */
    public final Paint drawPaint;
    /**
     * Values this class tests: 1 colours drawPaint, 2 adds a glow drawn with paint, 3 places
     * stamps instead of a path, and 4 enables the overlay and frame layers.
     */
    public int drawMode;
    /**
     * Glow paint used only in mode 2. It traces the same path as drawPaint with a blur, so a
     * coloured halo surrounds the stroke.
     */
    public final Paint paint;

    /**
     * Last accepted touch point used for path smoothing. In mode 3 touchMove never updates them,
     * so they stay at the touchDown point.
     */
    public float lastX, lastY;

    /**
     * Side in px of each square stamp; it also sets how far the finger must travel between stamps.
     */
    public int magicBrushSize;
    public final int magicBrushSpacing;
    /**
     * touchMove reads its resIds, bitmaps and stamps in mode 3, so it has to be set before a mode
     * 3 gesture starts.
     */
    public BrushEffectsItem magicBrush;
    /**
     * Each undoStack entry is a List of the items one gesture added; redoStack holds the lists
     * that undo removed.
     */
    public final Stack  undoStack, redoStack;
    /**
     * Every item currently shown. The oldest item sits at the bottom, so onDraw paints newer items
     * over older ones.
     */
    public final Stack drawnItems;
    /**
     * Stamps placed during the current mode 3 gesture, gathered so touchUp can push them as one
     * undo entry.
     */
    public final ArrayList magicItems;
    /**
     * Scaled copies of the frame and overlay bitmaps, recreated at canvas size on each mode 4
     * draw.
     */
    public Bitmap scaledOverlay;
    public Bitmap scaledFrame;

    public BrushDrawingView(Context context, AttributeSet attrs) {
        super(context, attrs);

        overlayBitmap = null;
        frameBitmap = null;
        brushSize = 25;
        eraserSize = 25.0f;
        opacity = 255;
        undoStack = new Stack<>();
        redoStack = new Stack<>();
        drawnItems = new Stack<>();
        magicItems = new ArrayList<>();
        // Blend mode for the mode 4 bitmaps; setOverlayType replaces it.
        overlayMode = PorterDuff.Mode.SCREEN;
        overlayAlpha = 200;
        overlayType = "Overlay";

        // A software layer gives the view its own offscreen bitmap, so the BlurMaskFilter on paint
        // renders and CLEAR strokes wipe only what this view drew.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        drawPaint = new Paint();
        drawPath = new Path();
        drawPaint.setAntiAlias(true);
        drawPaint.setDither(true);
        drawPaint.setColor(Color.BLACK);
        drawPaint.setStyle(Paint.Style.STROKE);
        drawPaint.setStrokeJoin(Paint.Join.ROUND);
        drawPaint.setStrokeCap(Paint.Cap.ROUND);
        drawPaint.setStrokeWidth(brushSize);
        drawPaint.setAlpha(opacity);
        // DARKEN keeps the darker of stroke and backdrop in each channel, so a stroke never
        // lightens what lies under it.
        drawPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DARKEN));

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        // OUTER blur paints only outside the stroke's shape, which leaves a halo around the stroke
        // without filling its core.
        paint.setMaskFilter(new BlurMaskFilter(25.0f, BlurMaskFilter.Blur.OUTER));
        paint.setStrokeCap(Paint.Cap.ROUND);
        // Slightly wider than the main stroke, so the halo starts at its edge: 25 px gives 27.5
        // px.
        paint.setStrokeWidth(brushSize * 1.1f);
        paint.setColor(Color.parseColor("#EF5350"));
        paint.setAlpha(opacity);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));

        // Paint used by onDraw for stamp bitmaps.
        bitmapPaint = new Paint();
        bitmapPaint.setStyle(Paint.Style.FILL);
        bitmapPaint.setStrokeJoin(Paint.Join.ROUND);
        bitmapPaint.setStrokeCap(Paint.Cap.ROUND);
        bitmapPaint.setStrokeWidth(brushSize);
        bitmapPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
        // Hidden until a mode setter calls setVisibility(VISIBLE).
        setVisibility(GONE);

        float scaleFactor = getResources().getDisplayMetrics().density;
        dstRect = new Rect();
        // magicBrushSize plus magicBrushSpacing is the distance touchMove requires between stamps.
        magicBrushSize = DensityUtil.dpToPx(getContext(), 25);
        magicBrushSpacing = DensityUtil.dpToPx(getContext(), 3);
    }



    public final void touchDown(float x, float y) {
        // A new gesture makes the undone lists unreachable, so redo history is dropped.
        redoStack.clear();
        drawPath.reset();
        drawPath.moveTo(x, y);
        lastX = x;
        lastY = y;
        if (viewChangeListener != null) {
            // The listener is told through onDrawEnd at the start of each gesture.
            viewChangeListener.onDrawEnd();
        }
        if (drawMode == 3) {
            // Starts a new stamp group, so the next undo entry holds only this gesture's stamps.
            magicItems.clear();
        }
    }

    public final void touchMove(int x, int y) {
        // Moves below 1 px on both axes are ignored, so the path and stamps do not pile up on one
        // spot.
        if (Math.abs(lastX - x) >= 1 || Math.abs(lastY - y) >= 1) {
            if (drawMode == 3) {
                // Magic brush: stamp a random image, never the same one twice in a row,
                // once the finger has moved farther than the stamp size plus spacing
                float dx = Math.abs(x - lastTouchX);
                float dy = Math.abs(y - lastTouchY);
                float spacing = (float) (magicBrushSize + magicBrushSpacing);

                // The test is per axis, not by straight-line distance: with 56 px, a move of 40 px
                // in both x and y places no stamp.
                if (dx > spacing || dy > spacing) {
                    Random random = new Random();
                    ArrayList<StampItem> stampItems = magicBrush.stamps;
                    // The brush keeps its stamps list across gestures, so the last stamp ever
                    // placed with this brush supplies the index to avoid.
                    int currentStickerId = -1;
                    if (stampItems.size() > 0) {
                        currentStickerId = stampItems.get(stampItems.size() - 1).index;
                    }
                    int nextStickerId;
                    do {
                        nextStickerId = random.nextInt(magicBrush.resIds.size());
                    } while (nextStickerId == currentStickerId);
                    // The touch point is the stamp's top-left corner: x=100, y=200 and size 50
                    // give the rect (100,200)-(150,250).
                    int right = x + magicBrushSize;
                    int bottom = y + magicBrushSize;
                    Bitmap stickerBitmap;

                    BrushEffectsItem magicBrush = this.magicBrush;
                    ArrayList<Bitmap> bitmaps = magicBrush.bitmaps;
                    // Bitmaps are decoded from resIds once, on first use, in the same order, so a
                    // random index into resIds also indexes bitmaps.
                    if (bitmaps == null || bitmaps.isEmpty()) {
                        ArrayList<Bitmap> bitmaps2 = magicBrush.bitmaps;
                        if (bitmaps2 == null || bitmaps2.isEmpty()) {
                            magicBrush.bitmaps = new ArrayList<>();

                            ArrayList<Integer> drawResIds = magicBrush.resIds;
                            for (Integer intValue : drawResIds) {
                                AppConfigg appConfig = AppConfigg.instance;
                                magicBrush.bitmaps.add(BitmapFactory.decodeResource(
                                        AppSettingsProvider.INSTANCE.getAppResources(), intValue));
                            }
                        }
                    }

                    ArrayList<Bitmap> stickerBitmaps = magicBrush.bitmaps;
                    stickerBitmap = stickerBitmaps.get(nextStickerId);

                    StampItem stampItem = new StampItem();
                    stampItem.left = x;
                    stampItem.top = y;
                    stampItem.right = right;
                    stampItem.bottom = bottom;
                    stampItem.bitmap = stickerBitmap;
                    stampItem.index = nextStickerId;
                    // Recording the index on the brush lets the next stamp avoid repeating this
                    // image.
                    stampItems.add(stampItem);

                    DrawItem item = new DrawItem();
                    item.stamp = stampItem;
                    // The stamp goes into drawnItems at once, so it shows while the finger is
                    // still moving, and into magicItems for the undo entry.
                    drawnItems.push(item);
                    Log.d("TAG >>>>>>>>>>>> ", "touchMove: " + x);
                    magicItems.add(item);

                    lastTouchX = x;
                    lastTouchY = y;
                }
                // Mode 3 never extends drawPath, so lastX and lastY are left as they are.
                return;
            }
            // The last point is the control point and the segment ends halfway to the new point:
            // from (10,10) to (20,14) the curve ends at (15,12).
            drawPath.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
            lastX = x;
            lastY = y;
        }
    }

    public final void touchUp() {
        if (drawMode != 3) {
            List<DrawItem> undoItems = new ArrayList<>();
            // The Paint copy freezes the current colour, width and blend mode, so later paint
            // changes do not restyle this stroke.
            DrawItem item = new DrawItem(new EncoderRule(drawPath, new Paint(drawPaint)));
            drawnItems.push(item);
            undoItems.add(item);
            // In mode 2 the glow is stored as a second item after the main stroke, so on replay it
            // is painted over it. Both items share one undo entry.
            if (drawMode == 2) {
                DrawItem item2 = new DrawItem(new EncoderRule(drawPath, new Paint(paint)));
                drawnItems.push(item2);
                undoItems.add(item2);
            }
            undoStack.push(undoItems);
        } else {
            // A copy, because magicItems is cleared on the next line and an uncopied entry would
            // end up empty.
            undoStack.push(new ArrayList(magicItems));
            magicItems.clear();
        }
        // touchDown resets drawPath in place, so a new Path keeps that reset off the Path object
        // just passed to EncoderRule.
        drawPath = new Path();
        if (viewChangeListener != null) {
            viewChangeListener.onBrushChanged(this);
        }
        // Back to 0 so the next gesture's first move is measured from (0,0).
        lastTouchX = 0;
        lastTouchY = 0;
    }


    @Override
    public final void onDraw(Canvas canvas) {

        boolean hasFrame = true;

        if (drawMode == 4 && frameBitmap != null) {
            if (overlayBitmap != null || overlayType.equals("Frame")) {
                if (overlayType.equals("Overlay") || overlayType.equals("Brush")) {
                    // Scaled to the canvas on every draw, then blended with overlayMode at
                    // overlayAlpha.
                    scaledOverlay = Bitmap.createScaledBitmap(overlayBitmap, canvas.getWidth(), canvas.getHeight(), false);
                    Paint paint2 = new Paint();
                    paint2.setXfermode(new PorterDuffXfermode(overlayMode));
                    paint2.setAlpha(overlayAlpha);
                    canvas.drawBitmap(scaledOverlay, 0.0f, 0.0f, paint2);
                } else if (overlayType.equals("Frame")) {
                    scaledFrame = Bitmap.createScaledBitmap(frameBitmap, canvas.getWidth(), canvas.getHeight(), false);
                    Paint paint6 = new Paint();
                    paint6.setAlpha(overlayAlpha);
                    paint6.setXfermode(new PorterDuffXfermode(overlayMode));
                    canvas.drawBitmap(scaledFrame, 0.0f, 0.0f, paint6);
                } else {
                    // For other types the overlay uses overlayAlpha with the default blend, and
                    // the frame is blended over it with overlayMode at full alpha.
                    scaledOverlay = Bitmap.createScaledBitmap(overlayBitmap, canvas.getWidth(), canvas.getHeight(), false);
                    scaledFrame = Bitmap.createScaledBitmap(frameBitmap, canvas.getWidth(), canvas.getHeight(), false);
                    Paint paint3 = new Paint();
                    paint3.setAlpha(overlayAlpha);
                    canvas.drawBitmap(scaledOverlay, 0.0f, 0.0f, paint3);
                    Paint paint4 = new Paint();
                    paint4.setXfermode(new PorterDuffXfermode(overlayMode));
                    canvas.drawBitmap(scaledFrame, 0.0f, 0.0f, paint4);
                }
            }
            // With drawing mode off, drawPaint switches to CLEAR, so the live stroke erases.
            if (!getBrushDrawingMode()) {
                if (frameBitmap == null) {
                    hasFrame = false;
                }
                if (hasFrame) {
                    // CLEAR stays on drawPaint until resetPaints or setDrawMode, and touchUp
                    // copies it into stored strokes, so they keep erasing on later draws.
                    drawPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                }
            }
        }
        Iterator it = drawnItems.iterator();
        while (it.hasNext()) {
            DrawItem item = (DrawItem) it.next();
            if (item.stamp != null) {
                dstRect.set(item.stamp.left, item.stamp.top, item.stamp.right, item.stamp.bottom);
                // A null source rect draws the whole stamp bitmap, scaled into dstRect.
                canvas.drawBitmap(item.stamp.bitmap, null, dstRect, bitmapPaint);
            } else if (item.stroke != null) {
                canvas.drawPath(item.stroke.path, item.stroke.paint);
            }
        }
        // For the live stroke the glow goes down before the main stroke, so the stroke sits on top
        // of its halo.
        if (drawMode == 2) {
            canvas.drawPath(drawPath, paint);
        }
        canvas.drawPath(drawPath, drawPaint);
        // The pointer ring marks where the last touch was, sized like the stroke.
        if (showPointer) {
            canvas.drawCircle(pointerX, pointerY, drawPaint.getStrokeWidth() / 2, pointerPaint);
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A new blank bitmap on every size change; earlier content is not carried over.
        drawCanvas = new Canvas(Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888));
        setDrawingCacheEnabled(true);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        // Coordinates are cut to whole pixels, because touchMove and the stamp rects use ints.
        int x = (int) motionEvent.getX();
        int y = (int) motionEvent.getY();
        // The pointer ring follows every event, including ones this view then declines.
        pointerX = x;
        pointerY = y;
        // Drawing case: drawing mode on and no frame bitmap.
        if (brushDrawingMode && frameBitmap == null) {
            int action = motionEvent.getAction();
            // Raw action codes: 0 is ACTION_DOWN, 1 ACTION_UP and 2 ACTION_MOVE. Any other action,
            // such as ACTION_CANCEL, only triggers a redraw and is still consumed.
            if (action != 0) {
                if (action != 1) {
                    if (action == 2) {
                        touchMove(x, y);
                        invalidate();
                    }
                } else {
                    touchUp();
                }
            } else {
                touchDown(x, y);
                invalidate();
            }
            invalidate();
            return true;
        } else if (brushDrawingMode || frameBitmap == null) {
            return false;
        } else {
            // Remaining case: a frame is set and drawing mode is off, so strokes go through the
            // CLEAR drawPaint.
            int action2 = motionEvent.getAction();
            if (action2 != 0) {
                if (action2 != 1) {
                    if (action2 == 2) {
                        touchMove(x, y);
                        invalidate();
                    }
                } else {
                    touchUp();
                }
            } else {
                touchDown(x, y);
                invalidate();
            }
            invalidate();
            return true;
        }
    }

    public float getBrushSize() {
        return brushSize;
    }

    public void setBrushSize(float size) {
        // In mode 3 the value resizes the stamps instead and leaves the stroke paints alone.
        if (drawMode == 3) {
            magicBrushSize = DensityUtil.dpToPx(getContext(), (int) size);
            return;
        }
        // The new size reaches the paints through setBrushDrawingMode(true) and resetPaints: 40
        // gives drawPaint 40 px and the glow 44 px.
        brushSize = size;
        setBrushDrawingMode(true);
    }

    public void setOpacity(@IntRange int value) {
        // Applied to both stroke paints when setBrushDrawingMode reaches resetPaints.
        opacity = value;
        setBrushDrawingMode(true);
    }

    public void setBrushColor(@ColorInt int color) {
        // Mode 1 colours the main stroke and mode 2 the glow; other modes change no colour.
        // resetPaints does not touch colours, so the choice survives it.
        if (drawMode == 1) {
            drawPaint.setColor(color);
        } else if (drawMode == 2) {
            this.paint.setColor(color);
        }
        setBrushDrawingMode(true);
    }

    public int getBrushColor() {
        // Returns drawPaint's colour even in mode 2, where setBrushColor changes the glow paint.
        return drawPaint.getColor();
    }

    public void setBrushEraserSize(float size) {
        eraserSize = size;
        // Unlike the other setters this goes through setBrushDrawingEMode, which makes drawPaint
        // erase.
        setBrushDrawingEMode(true);
    }

    public void setBrushEraserColor(@ColorInt int color) {
        // resetPaints then puts DARKEN back, so this call also leaves eraser mode.
        drawPaint.setColor(color);
        setBrushDrawingMode(true);
    }

    public float getEraserSize() {
        return eraserSize;
    }

    public boolean getBrushDrawingMode() {
        return brushDrawingMode;
    }

    /**
     * true turns drawPaint into an eraser of width eraserSize without calling resetPaints. false
     * only clears the flag.
     */
    public void setBrushDrawingEMode(boolean enabled) {
        brushDrawingMode = enabled;
        if (enabled) {
            setVisibility(VISIBLE);
            brushDrawingMode = true;
            drawPaint.setStrokeWidth(eraserSize);
            drawPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }
    }

    public void setBrushDrawingMode(boolean enabled) {
        // false only clears the flag and leaves the view visible. true reapplies every paint
        // setting through resetPaints.
        brushDrawingMode = enabled;
        if (enabled) {
            setVisibility(VISIBLE);
            resetPaints();
        }
    }

    /**
     * Discards any stroke in progress, then reapplies brushSize, opacity, DARKEN and the glow
     * settings. The glow blur here is 30, against 25 in the constructor. Colours are left alone.
     */
    public final void resetPaints() {
        brushDrawingMode = true;
        drawPath = new Path();
        drawPaint.setAntiAlias(true);
        drawPaint.setDither(true);
        drawPaint.setStyle(Paint.Style.STROKE);
        drawPaint.setStrokeJoin(Paint.Join.ROUND);
        drawPaint.setStrokeCap(Paint.Cap.ROUND);
        drawPaint.setStrokeWidth(brushSize);
        drawPaint.setAlpha(opacity);
        drawPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DARKEN));
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setMaskFilter(new BlurMaskFilter(30.0f, BlurMaskFilter.Blur.OUTER));
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(brushSize * 1.1f);
        paint.setAlpha(opacity);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
        bitmapPaint.setStyle(Paint.Style.FILL);
        bitmapPaint.setStrokeJoin(Paint.Join.ROUND);
        bitmapPaint.setStrokeCap(Paint.Cap.ROUND);
        bitmapPaint.setStrokeWidth(brushSize);
        bitmapPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
    }

    public void setBrushViewChangeListener(BrushDrawingListener brushDrawingListener) {
        viewChangeListener = brushDrawingListener;
    }

    public final boolean undo() {
        // Pops the newest gesture's list and removes each of its items from drawnItems. The list
        // stays on redoStack so redo can restore it.
        if (!undoStack.empty()) {
            List list = (List) undoStack.pop();
            redoStack.push(list);
            drawnItems.removeAll(list);
            invalidate();
        }
        if (viewChangeListener != null) {
            // The listener hears onDrawStart on every call, even when there was nothing to undo.
            viewChangeListener.onDrawStart();
        }
        // The result says whether another undo is possible, not whether this call undid anything.
        if (!undoStack.empty()) {
            return true;
        }
        return false;
    }

    public final boolean redo() {
        if (!redoStack.empty()) {
            List list = (List) redoStack.pop();
            Iterator it = list.iterator();
            while (it.hasNext()) {
                // Restored items go on top of drawnItems, so a redone gesture is painted above
                // everything still shown.
                drawnItems.push((DrawItem) it.next());
            }
            undoStack.push(list);
            invalidate();
        }
        if (viewChangeListener != null) {
            viewChangeListener.onBrushChanged(this);
        }
        // true while more redo entries remain.
        if (!redoStack.empty()) {
            return true;
        }
        return false;
    }

    public final void clearAll() {
        undoStack.clear();
        redoStack.clear();
        drawnItems.clear();
        if (drawCanvas != null) {
            drawCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
        }
        frameBitmap = null;
        overlayBitmap = null;
        // Only resets the brushSize field; the paints keep their width until resetPaints runs.
        setBrushBlurSize(25.0f);
    }

    public int getOpacity() {
        return opacity;
    }

    public int getDrawMode() {
        return drawMode;
    }

    public void setBrushBlurSize(float size) {
        // Stores the size only; nothing on the paints changes until resetPaints.
        brushSize = size;
    }

    public void setCurrentMagicBrush(BrushEffectsItem brush) {
        magicBrush = brush;
    }

    public void setDrawMode(int mode) {
        drawMode = mode;
        System.out.println("BrushDrawingView.setDrawMode wwwww");
        // Mode 2 gives a white core inside a coloured glow; every other mode puts the fixed colour
        // on drawPaint. Either way resetPaints then drops the current stroke.
        if (drawMode == 2) {
            drawPaint.setColor(Color.WHITE);
            System.out.println("BrushDrawingView.setDrawMode yyyyy");
            this.paint.setColor(Color.parseColor("#EF5350"));
            resetPaints();
            return;
        }
        drawPaint.setColor(Color.parseColor("#EF5350"));
        resetPaints();
    }

    public PorterDuff.Mode overlayMode;

    public void setOverlayType(int blendMode) {
        // Ignored while no overlay bitmap is set. Codes 1 to 6 pick a blend (3 gives MULTIPLY);
        // any other code keeps the current overlayMode.
        if (overlayBitmap != null) {

            PorterDuff.Mode mode = overlayMode;
            switch (blendMode) {
                case 1: {
                    mode = PorterDuff.Mode.SRC_OVER;
                    break;
                }
                case 2: {
                    mode = PorterDuff.Mode.OVERLAY;
                    break;
                }
                case 3: {
                    mode = PorterDuff.Mode.MULTIPLY;
                    break;
                }
                case 4: {
                    mode = PorterDuff.Mode.DARKEN;
                    break;
                }
                case 5: {
                    mode = PorterDuff.Mode.LIGHTEN;
                    break;
                }
                case 6: {
                    mode = PorterDuff.Mode.ADD;
                    break;
                }
            }
            overlayMode = mode;

            invalidate();
        }
    }


    public void setmOpacity(int alpha) {
        // Alpha for the mode 4 bitmaps: 255 opaque, 128 about half.
        overlayAlpha = alpha;
        invalidate();
    }


    /**
     * Paint for stamp bitmaps in onDraw.
     */
    public final Paint bitmapPaint;
    /**
     * Where the last stamp was placed, for the spacing test in touchMove.
     */
    public float lastTouchX;
    public float lastTouchY;

    /**
     * false until removePointer(false) is called.
     */
    private boolean showPointer;
    private float pointerX, pointerY;
    private final Paint pointerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    {
        // An instance initializer, so the ring style is set before the constructor body runs.
        pointerPaint.setStyle(Paint.Style.STROKE);
        pointerPaint.setStrokeWidth(3f);
        pointerPaint.setColor(Color.WHITE);
    }

    /**
     * true hides the ring drawn at the last touch point, false shows it.
     */
    public void removePointer(boolean remove) {
        showPointer = !remove;
        invalidate();
    }

    /**
     * Turns the brush into the eraser: strokes clear with eraserSize as width.
     */
    public void brushEraser() {
        // Same effect as setBrushEraserSize, with the current width kept.
        setBrushDrawingEMode(true);
    }

    /**
     * Sets the base image of mode 4 and what onDraw shows: "Overlay" draws the overlay bitmap
     * over it, "Frame" draws this bitmap itself.
     */
    public void setImage(Bitmap bitmap, String type) {
        // A non-null bitmap also changes which touches onTouchEvent handles.
        frameBitmap = bitmap;
        overlayType = type;
        invalidate();
    }

    /**
     * Drops every stroke (so erased parts come back) and sets the overlay bitmap.
     */
    public void removeAndSet(Bitmap bitmap) {
        // frameBitmap and overlayType stay as they are; only the strokes, the history and the
        // overlay bitmap change.
        undoStack.clear();
        redoStack.clear();
        drawnItems.clear();
        overlayBitmap = bitmap;
        invalidate();
    }
}
