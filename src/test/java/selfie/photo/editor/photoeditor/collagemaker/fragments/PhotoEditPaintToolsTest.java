package selfie.photo.editor.photoeditor.collagemaker.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import androidx.recyclerview.widget.RecyclerView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import selfie.photo.editor.photoeditor.collagemaker.Enum.BottomEnum;
import selfie.photo.editor.photoeditor.collagemaker.R;
import selfie.photo.editor.photoeditor.collagemaker.activities.MainActivity;
import selfie.photo.editor.photoeditor.collagemaker.view.BrushDrawingView;

/** Brush, overlay, square background and frames of the photo editor, unpaid user. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoEditPaintToolsTest {

    /** Opens the editor on a red/blue picture and picks the tool as the bottom bar does. */
    static PhotoEditFragment openTool(BottomEnum tool) throws Exception {
        PhotoEditFragment edit = PhotoEditToolsTest.openEditor();
        ((MainActivity) edit.requireActivity()).setOnClickbottomMode(tool);
        idle();
        return edit;
    }

    static void idle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }

    /** Lays the list out and taps its item, as a finger does. */
    static void tap(PhotoEditFragment edit, int listId, int position) throws Exception {
        RecyclerView list = edit.requireView().findViewById(listId);
        list.measure(View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 3000, 200);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    static void apply(PhotoEditFragment edit) throws Exception {
        edit.requireView().findViewById(R.id.edit_action_bar).findViewById(R.id.img_edit_apply).performClick();
        idle();
    }

    static boolean premiumDialogShown() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.tv_Yes) != null;
    }

    /** Draws a straight stroke across the brush view at the given fraction of its height. */
    static void stroke(View brush, float atHeight) throws Exception {
        float w = brush.getWidth(), y = brush.getHeight() * atHeight;
        long t = SystemClock.uptimeMillis();
        brush.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, y, 0));
        for (int i = 1; i <= 20; i++) {
            brush.dispatchTouchEvent(MotionEvent.obtain(t, t + i, MotionEvent.ACTION_MOVE, 5 + i * (w - 15) / 20, y, 0));
        }
        brush.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, w - 10, y, 0));
        idle();
    }

    /**
     * The pencil draws a green stroke, then a yellow one; each keeps its own colour, the
     * undo and redo buttons (tapped at a phone's size) take back and bring back the yellow one, and
     * Apply makes the drawn picture the photo.
     */
    @Test
    @Config(qualifiers = PhotoEditToolsTest.PHONE)
    public void pencilStrokesKeepTheirColoursAndAreApplied() throws Exception {
        PhotoEditFragment edit = openTool(BottomEnum.BRUSH);
        PhotoEditShapeToolsTest.snap(edit.requireActivity(), "brush");
        assertFalse("no stray blur slider", edit.requireView().findViewById(R.id.blur).isShown());
        Bitmap before = edit.getMainBit();
        // The pencil is pre-selected: the first tap deselects it, the second picks it again.
        tap(edit, R.id.text_option, 0);
        tap(edit, R.id.text_option, 0);
        View brush = edit.requireView().findViewById(R.id.brush_view);
        tap(edit, R.id.items_recycler, 13); // green
        stroke(brush, 0.25f);
        tap(edit, R.id.items_recycler, 16); // yellow
        stroke(brush, 0.75f);
        BrushDrawingView drawing = (BrushDrawingView) brush;
        PhotoEditToolsTest.touch(edit.requireView().findViewById(R.id.iv_undo));
        assertEquals("undone", 1, drawing.redoStack.size());
        PhotoEditToolsTest.touch(edit.requireView().findViewById(R.id.iv_redo));
        assertEquals("redone", 0, drawing.redoStack.size());
        apply(edit);
        Bitmap after = edit.getMainBit();
        assertNotSame(before, after);
        int green = after.getPixel(after.getWidth() / 4, after.getHeight() / 4);
        int yellow = after.getPixel(after.getWidth() / 4, after.getHeight() * 3 / 4);
        // Over the red half, at the pencil's opacity: green lowers the red, yellow keeps it.
        assertTrue(Integer.toHexString(green), Color.red(green) < 220 && Color.green(green) > 40);
        assertTrue(Integer.toHexString(yellow), Color.red(yellow) > 240 && Color.green(yellow) > 60);
        assertEquals(Color.RED, after.getPixel(after.getWidth() / 4, after.getHeight() / 2));
    }

    /** A magic brush kept for subscribers shows the premium dialog to the unpaid user. */
    @Test
    public void lockedMagicBrushShowsPremiumDialog() throws Exception {
        PhotoEditFragment edit = openTool(BottomEnum.BRUSH);
        tap(edit, R.id.text_option, 2); // magic brush effects
        tap(edit, R.id.items_recycler, 4); // colorbutter: usable only when subscribed
        assertTrue(premiumDialogShown());
    }

    /** A colour overlay is blended over the photo on Apply. */
    @Test
    public void colourOverlayIsBlended() throws Exception {
        PhotoEditFragment edit = openTool(BottomEnum.OVERLAY);
        tap(edit, R.id.text_option, 1); // COLOR
        tap(edit, R.id.items_recycler, 5); // green
        apply(edit);
        Bitmap after = edit.getMainBit();
        int left = after.getPixel(after.getWidth() / 4, after.getHeight() / 2);
        assertTrue(Integer.toHexString(left), Color.red(left) > 0 && Color.green(left) > 0);
    }

    /** A picture of an overlay category (assets/backgrounds/light) is blended over the photo. */
    @Test
    public void pictureOverlayIsBlended() throws Exception {
        PhotoEditFragment edit = openTool(BottomEnum.OVERLAY);
        tap(edit, R.id.text_option, 2); // LIGHT
        RecyclerView pictures = edit.requireView().findViewById(R.id.items_recycler);
        assertEquals(2, pictures.getAdapter().getItemCount());
        tap(edit, R.id.items_recycler, 0); // its light yellow picture
        apply(edit);
        Bitmap after = edit.getMainBit();
        int left = after.getPixel(after.getWidth() / 4, after.getHeight() / 2);
        assertTrue(Integer.toHexString(left), Color.red(left) > 200 && Color.green(left) > 100);
    }

    /** A picture of a background category (assets/backgrounds/flower) fills the square. */
    @Test
    public void pictureSquareBackground() throws Exception {
        PhotoEditFragment edit = openTool(BottomEnum.SQUARE);
        tap(edit, R.id.text_option, 4); // FLOWER
        tap(edit, R.id.items_recycler, 1); // its dark pink picture
        apply(edit);
        Bitmap after = edit.getMainBit();
        assertEquals(after.getWidth(), after.getHeight());
        assertEquals(0xFFC51162, after.getPixel(after.getWidth() - 2, after.getHeight() - 2));
    }

    /** At a phone's size: the Blur background's strength slider takes a tap and blurs anew. */
    @Test
    @Config(qualifiers = PhotoEditToolsTest.PHONE)
    public void squareBlurSliderTakesATap() throws Exception {
        PhotoEditFragment edit = openTool(BottomEnum.SQUARE);
        PhotoEditToolsTest.touch(((RecyclerView) edit.requireView().findViewById(R.id.text_option))
                .findViewHolderForAdapterPosition(1).itemView); // BLUR
        View square = edit.requireView().findViewById(R.id.squareBackground);
        Object before = square.getBackground();
        SeekBar strength = edit.requireView().findViewById(R.id.filter_seek_container).findViewById(R.id.adjust_seek_bar);
        PhotoEditToolsTest.touch(strength);
        assertEquals("tapped at its middle", strength.getMax() / 2f, strength.getProgress(), 3);
        assertNotSame(before, square.getBackground());
    }

    /** A colour background makes a square picture with the photo on it. */
    @Test
    public void colourSquareBackground() throws Exception {
        PhotoEditFragment edit = openTool(BottomEnum.SQUARE);
        tap(edit, R.id.text_option, 2); // COLOR
        tap(edit, R.id.items_recycler, 5); // green
        apply(edit);
        Bitmap after = edit.getMainBit();
        assertEquals(after.getWidth(), after.getHeight());
        assertEquals(Color.GREEN, after.getPixel(after.getWidth() - 2, after.getHeight() - 2));
    }

    /**
     * A built-in frame (assets/backgrounds/border) is laid over the photo on Apply.
     */
    @Test
    @Config(qualifiers = PhotoEditToolsTest.PHONE)
    public void builtInBorderFrameIsApplied() throws Exception {
        PhotoEditFragment edit = openTool(BottomEnum.FRAMES);
        Bitmap before = edit.getMainBit();
        tap(edit, R.id.frame_list, 3); // the built-in BORDER category
        PhotoEditShapeToolsTest.snap(edit.requireActivity(), "frame-borders");
        RecyclerView borders = edit.requireView().findViewById(R.id.text_option);
        PhotoEditShapeToolsTest.readsWhole(borders.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.bg_itme_name));
        tap(edit, R.id.text_option, 0); // its black border
        for (int i = 0; i < 100 && !edit.requireView().findViewById(R.id.brush_view).isShown(); i++) {
            idle();
        }
        Thread.sleep(300);
        idle();
        apply(edit);
        Bitmap after = edit.getMainBit();
        assertNotSame(before, after);
        assertTrue("frame over the corner", after.getPixel(1, 1) != Color.RED);
        assertEquals(Color.BLUE, after.getPixel(after.getWidth() * 3 / 4, after.getHeight() / 2));
    }
}
