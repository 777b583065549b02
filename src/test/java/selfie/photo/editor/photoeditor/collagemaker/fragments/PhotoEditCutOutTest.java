/*
 * Exercises the BG_REMOVE tool end to end on pictures written to the cache directory. The main one
 * is a 200×120 blue picture with a red 80×60 block centred in it; the failure case uses a
 * 20-pixel-high blue strip. Static helpers open the editor, pick the tool with the taps a user
 * makes, send touches and let the main looper settle, and PhotoEditArtTest calls several of them.
 * Each cut-out check relies on that layout: a corner pixel lies in blue that the cut must drop or
 * replace, and the centre lies in red that must survive.
 */
package selfie.photo.editor.photoeditor.collagemaker.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.recyclerview.widget.RecyclerView;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import selfie.photo.editor.photoeditor.collagemaker.R;
import selfie.photo.editor.photoeditor.collagemaker.view.FreeHandCropView;

/** Free-hand and automatic cut-outs from the BG_REMOVE tool, on a picture made here. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = PhotoEditToolsTest.PHONE)
public class PhotoEditCutOutTest {

    /** A blue picture with a red block in its middle. */
    static File writePicture() throws Exception {
        // The red block spans x 60–139 and y 30–89. The middle pixel (100, 60) is therefore red,
        // and the corner (1, 1) is blue, well outside it.
        Bitmap source = Bitmap.createBitmap(200, 120, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.BLUE);
        for (int x = 60; x < 140; x++) {
            for (int y = 30; y < 90; y++) {
                source.setPixel(x, y, Color.RED);
            }
        }
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "input.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless and ignores the quality value, so the exact red and blue come back
            // when the editor reads the file. Every call writes to the same name, input.png.
            source.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    static void settle() {
        // Five idles of 50 ms each move the main looper's clock forward by 250 ms in all, so
        // messages posted with delays inside that span also run.
        for (int i = 0; i < 5; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
    }

    static PhotoEditFragment openEditor() throws Exception {
        PhotoEditFragment editor = PhotoEditToolsTest.openEditor(writePicture());
        // Settling before returning lets start-up work posted by the editor run before any caller
        // taps a tool.
        settle();
        return editor;
    }

    /** Effects tab of the bottom bar, its BG_REMOVE item, then the chooser's entry, by taps. */
    static void pickBgRemove(PhotoEditFragment editor, int choice) throws Exception {
        View root = editor.requireView();
        // The effects tab is tapped first so that navigation shows the effects tools, where
        // position 1 is expected to be BG_REMOVE.
        PhotoEditToolsTest.touch(root.findViewById(R.id.bottom_effects));
        RecyclerView tools = root.findViewById(R.id.navigation);
        RecyclerView.ViewHolder item = tools.findViewHolderForAdapterPosition(1);
        assertNotNull("BG_REMOVE item shown", item);
        PhotoEditToolsTest.touch(item.itemView);
        // The tool's chooser is taken as the most recent dialog. choice is the id of one of its
        // entries: txt_free_hand or txt_auto_remove in these tests.
        Dialog chooser = ShadowDialog.getLatestDialog();
        PhotoEditToolsTest.touch(chooser.findViewById(choice));
        settle();
    }

    static void tap(View view) {
        view.performClick();
        settle();
    }

    static void touch(View view, int action, float x, float y) {
        // Down time and event time are the same moment. Callers send DOWN, then MOVEs, then UP, so
        // the view sees one gesture. Each event is recycled after dispatch because
        // MotionEvent.obtain takes it from a shared pool.
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    static void assertCutOut(Bitmap cut) {
        // Point (1, 1) lies in the blue border, so a correct cut leaves it fully transparent,
        // while the centre must stay exactly red.
        assertEquals("transparent outside", 0, Color.alpha(cut.getPixel(1, 1)));
        assertEquals("red kept inside", Color.RED, cut.getPixel(cut.getWidth() / 2, cut.getHeight() / 2));
    }

    static View applyButton(PhotoEditFragment editor) {
        return editor.requireView().findViewById(R.id.edit_action_bar).findViewById(R.id.img_edit_apply);
    }

    /** Chooses Free hand, traces a diamond round the middle of the picture and confirms the cut. */
    static void traceDiamond(PhotoEditFragment editor) throws Exception {
        pickBgRemove(editor, R.id.txt_free_hand);
        ViewGroup containers = editor.requireView().findViewById(R.id.containers);
        // The free-hand view is expected as the last child of containers, the view added on top
        // once Free hand is chosen.
        View freeHand = containers.getChildAt(containers.getChildCount() - 1);
        assertTrue(freeHand instanceof FreeHandCropView);
        float w = freeHand.getWidth(), h = freeHand.getHeight();
        assertTrue("laid out", w > 0 && h > 0);
        // Points at 10% and 90% along each side trace a diamond around the centre. The red block's
        // middle falls inside the diamond, and the corners fall outside it.
        touch(freeHand, MotionEvent.ACTION_DOWN, w / 2, h * 0.1f);
        touch(freeHand, MotionEvent.ACTION_MOVE, w * 0.9f, h / 2);
        touch(freeHand, MotionEvent.ACTION_MOVE, w / 2, h * 0.9f);
        touch(freeHand, MotionEvent.ACTION_MOVE, w * 0.1f, h / 2);
        touch(freeHand, MotionEvent.ACTION_UP, w * 0.1f, h / 2);
        settle();
        // The positive button of the latest alert confirms the traced path. This needs the UP and
        // the settle before it, so the alert has been shown.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    @Test
    public void freeHandTraceCutsOut() throws Exception {
        PhotoEditFragment editor = openEditor();
        traceDiamond(editor);
        // The cut is read from FreeHandCropView's static cache, not from the editor, so it must
        // hold the cut of this trace.
        assertCutOut(FreeHandCropView.getBitmapFromMemCache());
        // The cut-out goes on the sticker layer over the background choices.
        assertEquals(1, editor.stickerView.getStickerCount());
        assertEquals(View.VISIBLE, editor.stickerView.getVisibility());
    }

    /** The number of pixels of the bitmap that are not transparent. */
    static int opaque(Bitmap bitmap) {
        // Counts every pixel with alpha above zero, reading each of the 200 × 120 = 24,000 pixels
        // with getPixel.
        int count = 0;
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                count += Color.alpha(bitmap.getPixel(x, y)) > 0 ? 1 : 0;
            }
        }
        return count;
    }

    @Test
    public void autoRemovalCutsOut() throws Exception {
        PhotoEditFragment editor = openEditor();
        pickBgRemove(editor, R.id.txt_auto_remove);
        ImageView eraser = editor.requireView().findViewById(R.id.drawingImageView);
        // The test relies on the eraser view showing this very bitmap, so strokes on the view
        // change cut and opaque(cut) follows them.
        Bitmap cut = ((BitmapDrawable) eraser.getDrawable()).getBitmap();
        // A width of 200 means the cut keeps the source's full width rather than cropping around
        // the red block.
        assertEquals(200, cut.getWidth());
        assertCutOut(cut);

        // The eraser: a finger stroke across the cut-out's lower part erases offset (250 px) above it.
        int whole = opaque(cut);
        int[] at = new int[2];
        eraser.getLocationInWindow(at);
        // The stroke runs at 90% of the view's height, 5 px in from each side, in 20 equal steps.
        float y = at[1] + eraser.getHeight() * 0.9f;
        View root = eraser.getRootView();
        long t = SystemClock.uptimeMillis();
        // Events go to the root view in window coordinates from getLocationInWindow, so the view
        // under the finger receives them as a real touch would.
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at[0] + 5, y, 0));
        for (int i = 1; i <= 20; i++) {
            root.dispatchTouchEvent(MotionEvent.obtain(t, t + i, MotionEvent.ACTION_MOVE,
                    at[0] + 5 + i * (eraser.getWidth() - 10) / 20f, y, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, at[0] + eraser.getWidth() - 5, y, 0));
        int erased = opaque(cut);
        // More than 200 pixels must be erased, not just any, so a stroke that barely grazes the
        // cut fails.
        assertTrue(erased + " of " + whole, erased < whole - 200);
        PhotoEditToolsTest.touch(editor.requireView().findViewById(R.id.eraser_seekbar_lay).findViewById(R.id.undo_btn));
        // Undo must restore the exact count from before the stroke, and redo the exact count after
        // it, so each step swaps whole states.
        assertEquals("undo restores", whole, opaque(cut));
        PhotoEditToolsTest.touch(editor.requireView().findViewById(R.id.eraser_seekbar_lay).findViewById(R.id.redo_btn));
        assertEquals("redo erases again", erased, opaque(cut));

        // Apply leaves the eraser: the cut-out goes on the sticker layer over the background choices.
        tap(applyButton(editor));
        assertEquals(1, editor.stickerView.getStickerCount());
        assertEquals(View.VISIBLE, editor.stickerView.getVisibility());
    }

    /** A picture too low for the segmenter (20 px): its failure closes the loading dialog. */
    @Test
    public void autoRemovalFailureClosesTheLoadingDialog() throws Exception {
        Bitmap strip = Bitmap.createBitmap(200, 20, Bitmap.Config.ARGB_8888);
        strip.eraseColor(Color.BLUE);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "strip.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            strip.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        PhotoEditFragment editor = PhotoEditToolsTest.openEditor(file);
        settle();
        // The height is checked first, so the test fails here, not at the dialog check, if the
        // editor changes the picture's size.
        assertEquals(20, editor.getMainBit().getHeight());
        pickBgRemove(editor, R.id.txt_auto_remove);
        // Every dialog shown so far must be closed, not only the latest one. That covers both the
        // chooser and any loading dialog.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse("dialog closed", dialog.isShowing());
        }
    }

    /** The cut-out over a colour background, applied, keeps the photo's shape with the cut-out on it. */
    @Test
    public void cutOutOverColourKeepsThePhotoSize() throws Exception {
        PhotoEditFragment editor = openEditor();
        pickBgRemove(editor, R.id.txt_auto_remove);
        tap(applyButton(editor));
        RecyclerView choices = editor.requireView().findViewById(R.id.text_option);
        PhotoEditShapeToolsTest.snap(editor.requireActivity(), "cut-out-backgrounds");
        PhotoEditShapeToolsTest.readsWhole(choices.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_color_text));
        PhotoEditShapeToolsTest.readsWhole(choices.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.btn_color_text));
        tap(choices.findViewHolderForAdapterPosition(0).itemView); // background colour
        RecyclerView colours = editor.requireView().findViewById(R.id.items_recycler);
        // Position 1 of the colour list is picked. Later checks need only an opaque corner that is
        // not the photo's blue, not a particular colour.
        tap(colours.findViewHolderForAdapterPosition(1).itemView);
        tap(applyButton(editor));

        Bitmap result = editor.getMainBit();
        // Width over height must stay within 0.05 of 200 / 120 ≈ 1.667, so the result may be
        // scaled but not squared.
        assertEquals("the photo's shape", 200f / 120f, result.getWidth() / (float) result.getHeight(), 0.05f);
        assertEquals("cut-out in the middle", Color.RED, result.getPixel(result.getWidth() / 2, result.getHeight() / 2));
        int corner = result.getPixel(2, 2);
        assertEquals("colour behind it", 255, Color.alpha(corner));
        assertTrue("not the photo's blue", corner != Color.BLUE);
    }

    /** A gallery picture chosen behind a free-hand cut-out is what the result shows around it. */
    @Test
    public void galleryPictureBehindAFreeHandCutOutShowsInTheResult() throws Exception {
        PhotoEditFragment editor = openEditor();
        traceDiamond(editor);

        // A plain green picture of the same 200×120 size, encoded as PNG bytes, becomes the
        // gallery picture.
        Bitmap green = Bitmap.createBitmap(200, 120, Bitmap.Config.ARGB_8888);
        green.eraseColor(Color.GREEN);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        green.compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri picked = Uri.parse("content://media/external/images/media/42");
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStreamSupplier(picked, () -> new ByteArrayInputStream(png.toByteArray()));
        RecyclerView choices = editor.requireView().findViewById(R.id.text_option);
        tap(choices.findViewHolderForAdapterPosition(1).itemView); // background picture from the gallery
        ShadowActivity activity = Shadows.shadowOf(editor.requireActivity());
        // The editor started a chooser for a result. receiveResult answers it with RESULT_OK and
        // picked as its data, as a gallery would.
        Intent chooser = activity.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        activity.receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picked));
        settle();
        tap(applyButton(editor));

        Bitmap result = editor.getMainBit();
        // The corner lies outside the traced diamond, so it shows the green picture, while the
        // centre keeps the cut-out's red.
        assertEquals("the gallery picture behind", Color.GREEN, result.getPixel(2, 2));
        assertEquals("the cut-out on it", Color.RED, result.getPixel(result.getWidth() / 2, result.getHeight() / 2));
    }
}
