/*
 * A FrameLayout that lays stickers over its children. A touch on a sticker selects it (a frame
 * and corner icons are drawn around it) and drags it; two fingers scale and rotate it about their
 * midpoint and move it with them; the corner icons delete it, flip it, or scale and rotate it
 * about its centre. Each step is reported to the OnStickerOperationListener set with
 * setOnStickerOperationListener and to the OnStickerEventListener in stickerListener, the two
 * listener kinds the editor and the collage screens use. setTransformSticker(false) locks the
 * stickers: they are still drawn, but touches pass through and no frame is shown.
 * createBitmap() renders the children and the stickers, without frame, into a new bitmap.
 */
package selfie.photo.editor.photoeditor.collagemaker.stickers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;

import java.util.ArrayList;
import java.util.List;

public class StickerView extends FrameLayout {
    /**
     * Gesture states kept in mode: NONE between gestures, DRAG while one finger holds a sticker,
     * ZOOM_WITH_TWO_FINGER once a second finger lands on a selected sticker, ICON while a corner
     * icon is held. onUp, a pointer lift and a cancel all reset it to NONE.
     */
    private static final int NONE = 0;
    private static final int DRAG = 1;
    private static final int ZOOM_WITH_TWO_FINGER = 2;
    private static final int ICON = 3;
    /**
     * Milliseconds allowed between two taps on the same sticker, compared with MotionEvent event
     * times. The test is strict, so a second tap 250 ms after the first is a double tap, and one
     * at exactly 300 ms is not.
     */
    private static final long DOUBLE_TAP_TIMEOUT = 300;

    /** Listener of the collage screens; may be null. */
    public OnStickerEventListener stickerListener;
    /** The selected sticker, or null; clearing it hides the frame and icons. */
    public Sticker handlingSticker;

    private OnStickerOperationListener operationListener;
    private final List<Sticker> stickers = new ArrayList<>();
    private final List<StickerIcon> icons = new ArrayList<>();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The selected sticker's matrix when the current gesture began. Each move rebuilds the
     * transform from this matrix, so changes are measured from the gesture's start and do not
     * compound from one event to the next.
     */
    private final Matrix downMatrix = new Matrix();
    /**
     * Reused scratch matrix. Sticker.setMatrix copies its values into the sticker's own matrix, so
     * no sticker keeps this instance.
     */
    private final Matrix moveMatrix = new Matrix();
    private final float iconRadius;
    private final int touchSlop;
    private boolean transformSticker = true;
    private int mode = NONE;
    private StickerIcon currentIcon;
    private boolean moved;
    /**
     * downX and downY are the first touch point. midX and midY are the pivot: the two-finger
     * midpoint, or the sticker centre for the zoom icon. oldDistance and oldRotation are the
     * baselines that later moves divide by and subtract from.
     */
    private float downX, downY, midX, midY, oldDistance, oldRotation;
    /**
     * The sticker of the last single tap and its event time. A second tap on the same sticker
     * within DOUBLE_TAP_TIMEOUT makes a double tap.
     */
    private Sticker lastClicked;
    private long lastClickTime;

    public StickerView(Context context) {
        this(context, null);
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // The icon radius in pixels is 12 dp. For example, at density 3 each icon is a 36 px
        // circle, and hits are tested against that same radius.
        iconRadius = 12 * density;
        // The distance a finger must travel before a touch on a sticker counts as a drag rather
        // than a tap.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(1.5f * density);
        iconPaint.setStrokeWidth(2 * density);
        restoreDefaultIcons();
    }

    public void setOnStickerOperationListener(OnStickerOperationListener listener) {
        this.operationListener = listener;
    }

    /**
     * The icons drawn on the selected sticker; clearing the list hides them until
     * restoreDefaultIcons.
     */
    public List<StickerIcon> getIcons() {
        return icons;
    }

    public void restoreDefaultIcons() {
        icons.clear();
        // Corner indexes follow Sticker.getMappedCorners order. Delete sits at the top-left corner
        // (0), flip at the top-right (1) and zoom at the bottom-right (3). The bottom-left corner
        // (2) is left free.
        icons.add(new StickerIcon(StickerIcon.DELETE, 0, iconRadius));
        icons.add(new StickerIcon(StickerIcon.FLIP, 1, iconRadius));
        icons.add(new StickerIcon(StickerIcon.ZOOM, 3, iconRadius));
    }

    public void setTransformSticker(boolean transformSticker) {
        this.transformSticker = transformSticker;
        invalidate();
    }

    public Sticker getCurrentSticker() {
        return handlingSticker;
    }

    public int getStickerCount() {
        return stickers.size();
    }

    /**
     * Adds the sticker in the middle of the view, scaled to fit half of it, and selects it. Before
     * a layout (the first, or one pending after the view is shown) its size is unknown, so the
     * sticker is placed after it.
     */
    public StickerView addSticker(final Sticker sticker) {
        // Place the sticker now only when the view has been measured and no new layout is pending.
        // Otherwise getWidth and getHeight may be stale or 0.
        if (ViewCompat.isLaidOut(this) && !isLayoutRequested()) {
            placeInCenter(sticker);
        } else {
            // Just shown (e.g. from GONE): placed once the coming layout gives the view its size.
            addOnLayoutChangeListener(new OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
                    // The listener removes itself first, so the sticker is placed once, on the
                    // first layout, and not again on later layouts.
                    removeOnLayoutChangeListener(this);
                    placeInCenter(sticker);
                }
            });
        }
        return this;
    }

    /**
     * Adds the sticker where its matrix already puts it, e.g. a sticker taken from another view
     * of the same size.
     */
    public void addStickerToPosition(Sticker sticker) {
        addOnTop(sticker);
    }

    /**
     * Puts sticker in the place of the selected one, centred where that one was, with its scale,
     * rotation and flip, and selects it. Passing the selected sticker itself (as the text tools do
     * after resizeText) keeps it in place and redraws it. False when nothing is selected.
     */
    public boolean replace(Sticker sticker) {
        if (handlingSticker == null || sticker == null) {
            return false;
        }
        // Keep the old sticker's on-screen centre, then run the new sticker's own centre through a
        // copy of the old matrix. Example: an old 100x100 sticker with an identity matrix has its
        // centre at (50,50). A new 200x100 sticker's centre (100,50) maps to (100,50), so the copy
        // is translated by (-50,0).
        PointF center = handlingSticker.getMappedCenter();
        Matrix matrix = new Matrix(handlingSticker.getMatrix());
        float[] newCenter = {sticker.getWidth() / 2f, sticker.getHeight() / 2f};
        matrix.mapPoints(newCenter);
        matrix.postTranslate(center.x - newCenter[0], center.y - newCenter[1]);
        sticker.setMatrix(matrix);
        sticker.flipped = handlingSticker.flipped;
        // The new sticker takes the old one's index, so it keeps the old one's place in drawing
        // order. No listener is told about the swap.
        stickers.set(stickers.indexOf(handlingSticker), sticker);
        handlingSticker = sticker;
        invalidate();
        return true;
    }

    public void removeAllStickers() {
        stickers.clear();
        handlingSticker = null;
        invalidate();
    }

    /**
     * The view as it looks, children and stickers, without the selection frame and icons.
     */
    public Bitmap createBitmap() {
        // Clearing the selection for the draw makes showsControls false, so dispatchDraw leaves
        // out the frame and icons. The selection is put back afterwards.
        Sticker selected = handlingSticker;
        handlingSticker = null;
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap));
        handlingSticker = selected;
        return bitmap;
    }

    private void placeInCenter(Sticker sticker) {
        // Scale to half the tighter fit. Example: a 1000x800 view and a 400x400 sticker give
        // min(2.5, 2) / 2 = 1, so the sticker keeps its size. The translate centres the sticker
        // first, and scaling about the view centre keeps it centred.
        float scale = Math.min(getWidth() / (float) sticker.getWidth(),
                getHeight() / (float) sticker.getHeight()) / 2;
        Matrix matrix = new Matrix();
        matrix.postTranslate((getWidth() - sticker.getWidth()) / 2f, (getHeight() - sticker.getHeight()) / 2f);
        matrix.postScale(scale, scale, getWidth() / 2f, getHeight() / 2f);
        sticker.setMatrix(matrix);
        addOnTop(sticker);
    }

    private void addOnTop(Sticker sticker) {
        // Later stickers sit at the end of the list. dispatchDraw draws them last and findSticker
        // tests them first, so a new sticker is on top both visually and for touches.
        stickers.add(sticker);
        handlingSticker = sticker;
        if (operationListener != null) {
            operationListener.onStickerAdded(sticker);
        }
        if (stickerListener != null) {
            stickerListener.onStickerAdded(sticker);
        }
        invalidate();
    }

    private void remove(Sticker sticker) {
        stickers.remove(sticker);
        // Only the selected sticker clears the selection. Removing any other sticker leaves the
        // current one selected.
        if (handlingSticker == sticker) {
            handlingSticker = null;
        }
        if (operationListener != null) {
            operationListener.onStickerDeleted(sticker);
        }
        if (stickerListener != null) {
            stickerListener.onStickerDeleted(sticker);
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The children are drawn first, so every sticker lies over them.
        super.dispatchDraw(canvas);
        for (Sticker sticker : stickers) {
            canvas.save();
            canvas.concat(sticker.getMatrix());
            // The mirror is applied after the sticker's matrix, about the centre of the sticker's
            // own frame. The flipped sticker therefore covers the same area, and the matrix, hit
            // tests and icons ignore flipped.
            if (sticker.flipped) {
                canvas.scale(-1, 1, sticker.getWidth() / 2f, sticker.getHeight() / 2f);
            }
            sticker.draw(canvas);
            canvas.restore();
        }
        if (showsControls()) {
            // The frame runs top-left, top-right, bottom-right, bottom-left and back. Each c[2i],
            // c[2i+1] pair is corner i from getMappedCorners.
            float[] c = handlingSticker.getMappedCorners();
            canvas.drawLine(c[0], c[1], c[2], c[3], borderPaint);
            canvas.drawLine(c[2], c[3], c[6], c[7], borderPaint);
            canvas.drawLine(c[6], c[7], c[4], c[5], borderPaint);
            canvas.drawLine(c[4], c[5], c[0], c[1], borderPaint);
            placeIcons();
            for (StickerIcon icon : icons) {
                icon.draw(canvas, iconPaint);
            }
        }
    }

    private boolean showsControls() {
        // The contains check hides the controls if the selected sticker is no longer in the list.
        return transformSticker && handlingSticker != null && stickers.contains(handlingSticker);
    }

    private void placeIcons() {
        float[] corners = handlingSticker.getMappedCorners();
        for (StickerIcon icon : icons) {
            // Each icon is moved to the view position of its corner. The positions are recomputed
            // from the current matrix on every call.
            icon.x = corners[2 * icon.corner];
            icon.y = corners[2 * icon.corner + 1];
        }
    }

    private StickerIcon findIcon(float x, float y) {
        if (!showsControls()) {
            return null;
        }
        // The icons are placed again before hit testing, since the sticker may have moved since
        // the last draw.
        placeIcons();
        for (StickerIcon icon : icons) {
            if (icon.isHit(x, y)) {
                return icon;
            }
        }
        return null;
    }

    private Sticker findSticker(float x, float y) {
        // Search from the end of the list so that, where stickers overlap, the one drawn on top
        // wins.
        for (int i = stickers.size() - 1; i >= 0; i--) {
            if (stickers.get(i).contains(x, y)) {
                return stickers.get(i);
            }
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // On a touch-down, the view takes the gesture from its children only when the point hits
        // an icon or a sticker. When the stickers are locked, it never takes it. All other touches
        // go to the children.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            return transformSticker
                    && (findIcon(event.getX(), event.getY()) != null || findSticker(event.getX(), event.getY()) != null);
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!transformSticker) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return onDown(event.getX(), event.getY());
            case MotionEvent.ACTION_POINTER_DOWN:
                // Only the second finger starts a pinch, and only when a sticker is selected. The
                // baselines come from pointers 0 and 1, and a third finger is ignored.
                if (handlingSticker != null && event.getPointerCount() == 2) {
                    oldDistance = distance(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
                    oldRotation = rotation(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
                    midX = (event.getX(0) + event.getX(1)) / 2;
                    midY = (event.getY(0) + event.getY(1)) / 2;
                    downMatrix.set(handlingSticker.getMatrix());
                    // A drag that turns into a pinch is reported to stickerListener as ended.
                    // operationListener gets no drag-finished call in this case.
                    if (mode == DRAG && stickerListener != null) {
                        stickerListener.onStickerDragEnded(handlingSticker);
                    }
                    mode = ZOOM_WITH_TWO_FINGER;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                onMove(event);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Lifting a finger ends the pinch, and mode NONE makes later moves of the
                // remaining finger do nothing until the next touch-down.
                if (mode == ZOOM_WITH_TWO_FINGER && operationListener != null) {
                    operationListener.onStickerZoomFinished(handlingSticker);
                }
                mode = NONE;
                break;
            case MotionEvent.ACTION_UP:
                onUp(event.getEventTime());
                break;
            case MotionEvent.ACTION_CANCEL:
                if (mode == DRAG && handlingSticker != null && stickerListener != null) {
                    stickerListener.onStickerDragEnded(handlingSticker);
                }
                mode = NONE;
                break;
        }
        // Returning true keeps the rest of the stream coming to this view. When onDown returns
        // false, the children or the parent get the gesture instead.
        return true;
    }

    private boolean onDown(float x, float y) {
        downX = x;
        downY = y;
        moved = false;
        currentIcon = findIcon(x, y);
        // An icon is hit only while showsControls holds, so handlingSticker is non-null here. The
        // pivot is the sticker's centre, and the baselines are the touch point's distance and
        // angle from that centre.
        if (currentIcon != null) {
            mode = ICON;
            PointF center = handlingSticker.getMappedCenter();
            midX = center.x;
            midY = center.y;
            oldDistance = distance(midX, midY, x, y);
            oldRotation = rotation(midX, midY, x, y);
            downMatrix.set(handlingSticker.getMatrix());
            return true;
        }
        Sticker touched = findSticker(x, y);
        // Returning false declines the touch-down, so this view gets none of the gesture's later
        // events.
        if (touched == null) {
            // A touch beside every sticker drops the selection and is left to the children.
            mode = NONE;
            if (handlingSticker != null) {
                handlingSticker = null;
                invalidate();
            }
            return false;
        }
        handlingSticker = touched;
        downMatrix.set(touched.getMatrix());
        mode = DRAG;
        if (operationListener != null) {
            operationListener.onStickerTouchedDown(touched);
        }
        if (stickerListener != null) {
            stickerListener.onStickerDragStarted(touched);
        }
        invalidate();
        return true;
    }

    private void onMove(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        if (mode == DRAG) {
            // No movement happens until the finger leaves the touch slop. Once it does, the offset
            // is measured from downX and downY, so the sticker catches up with the whole distance,
            // slop included.
            if (!moved && Math.hypot(x - downX, y - downY) < touchSlop) {
                return;
            }
            moved = true;
            moveMatrix.set(downMatrix);
            moveMatrix.postTranslate(x - downX, y - downY);
            handlingSticker.setMatrix(moveMatrix);
            if (stickerListener != null) {
                stickerListener.onStickerDragged(handlingSticker);
            }
        } else if (mode == ZOOM_WITH_TWO_FINGER && event.getPointerCount() >= 2) {
            float x0 = event.getX(0), y0 = event.getY(0), x1 = event.getX(1), y1 = event.getY(1);
            // The scale is the current finger spacing over the starting spacing. For example,
            // fingers 200 px apart at the start and 300 px now give 1.5.
            float scale = distance(x0, y0, x1, y1) / oldDistance;
            moveMatrix.set(downMatrix);
            moveMatrix.postScale(scale, scale, midX, midY);
            // The turn is the change in the angle of the line between the two fingers, in degrees.
            // The translate then carries the sticker along with the moving midpoint.
            moveMatrix.postRotate(rotation(x0, y0, x1, y1) - oldRotation, midX, midY);
            moveMatrix.postTranslate((x0 + x1) / 2 - midX, (y0 + y1) / 2 - midY);
            handlingSticker.setMatrix(moveMatrix);
        } else if (mode == ICON && currentIcon.action == StickerIcon.ZOOM) {
            // There is no slop here. Any move while the zoom icon is held counts as a change, and
            // the sticker scales and rotates about its fixed centre.
            moved = true;
            float scale = distance(midX, midY, x, y) / oldDistance;
            moveMatrix.set(downMatrix);
            moveMatrix.postScale(scale, scale, midX, midY);
            moveMatrix.postRotate(rotation(midX, midY, x, y) - oldRotation, midX, midY);
            handlingSticker.setMatrix(moveMatrix);
        } else {
            return;
        }
        invalidate();
    }

    private void onUp(long eventTime) {
        Sticker sticker = handlingSticker;
        // Delete and flip act when the finger lifts, wherever it is lifted. The zoom icon reports
        // finished only if it was dragged.
        if (mode == ICON && sticker != null) {
            if (currentIcon.action == StickerIcon.DELETE) {
                remove(sticker);
            } else if (currentIcon.action == StickerIcon.FLIP) {
                sticker.flipped = !sticker.flipped;
                if (operationListener != null) {
                    operationListener.onStickerFlipped(sticker);
                }
                if (stickerListener != null) {
                    stickerListener.onStickerFlipped(sticker);
                }
            } else if (moved && operationListener != null) {
                operationListener.onStickerZoomFinished(sticker);
            }
        } else if (mode == DRAG && sticker != null) {
            if (moved) {
                if (operationListener != null) {
                    operationListener.onStickerDragFinished(sticker);
                }
                if (stickerListener != null) {
                    stickerListener.onStickerDragEnded(sticker);
                }
            } else {
                // A tap without movement still reports the drag as ended, then reports the click
                // and the selection.
                if (stickerListener != null) {
                    stickerListener.onStickerDragEnded(sticker);
                }
                if (operationListener != null) {
                    operationListener.onStickerClicked(sticker);
                }
                if (stickerListener != null) {
                    stickerListener.onStickerSelected(sticker);
                }
                // The double-tap check uses MotionEvent event times in milliseconds. lastClicked
                // is cleared on a double tap, so a third quick tap starts a new pair.
                if (sticker == lastClicked && eventTime - lastClickTime < DOUBLE_TAP_TIMEOUT) {
                    lastClicked = null;
                    if (operationListener != null) {
                        operationListener.onStickerDoubleTapped(sticker);
                    }
                    if (stickerListener != null) {
                        stickerListener.onStickerIconsToggled(sticker);
                    }
                } else {
                    lastClicked = sticker;
                    lastClickTime = eventTime;
                }
            }
        }
        mode = NONE;
        currentIcon = null;
        invalidate();
    }

    private static float distance(float x0, float y0, float x1, float y1) {
        return (float) Math.hypot(x1 - x0, y1 - y0);
    }

    private static float rotation(float x0, float y0, float x1, float y1) {
        // atan2 gives -180 to 180 degrees. Across that seam, a difference near ±360 is the same
        // turn for postRotate.
        return (float) Math.toDegrees(Math.atan2(y1 - y0, x1 - x0));
    }

    /**
     * Listener of the photo editor and the selfie camera.
     */
    public interface OnStickerOperationListener {
        void onStickerAdded(@NonNull Sticker sticker);

        /**
         * Sent for a tap that stayed within the touch slop.
         */
        void onStickerClicked(@NonNull Sticker sticker);

        void onStickerDeleted(@NonNull Sticker sticker);

        /**
         * Sent only when a one-finger drag moved beyond the touch slop.
         */
        void onStickerDragFinished(@NonNull Sticker sticker);

        void onStickerTouchedDown(@NonNull Sticker sticker);

        /**
         * Sent when a finger lifts during a pinch, and after the zoom icon was dragged.
         */
        void onStickerZoomFinished(@NonNull Sticker sticker);

        void onStickerFlipped(@NonNull Sticker sticker);

        void onStickerDoubleTapped(@NonNull Sticker sticker);
    }

    /**
     * Listener of the collage screens: a touch down starts a drag, each move reports it, a tap
     * selects, and a double tap toggles the icons.
     */
    public interface OnStickerEventListener {
        void onStickerAdded(Sticker sticker);

        void onStickerDeleted(Sticker sticker);

        void onStickerFlipped(Sticker sticker);

        void onStickerSelected(Sticker sticker);

        void onStickerDragStarted(Sticker sticker);

        void onStickerDragged(Sticker sticker);

        /**
         * Sent on a tap, at the end of a drag, on a cancel during a drag, and when a second finger
         * turns a drag into a pinch.
         */
        void onStickerDragEnded(Sticker sticker);

        void onStickerIconsToggled(Sticker sticker);
    }
}
