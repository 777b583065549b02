/*
 * Robolectric tests that drive the photo editor by clicks and touches and then check its results:
 * the kept bitmap, the number of operations, and the media rows and recent-files rows a save
 * leaves. Each test starts with openEditor, which writes a 200x120 picture, launches MainActivity
 * with the openEdit extra and polls until the editor fragment has a bitmap. The test then picks a
 * tool, taps its options, presses apply and reads getMainBit. The static helpers hold no state of
 * their own, and the shape-tools tests reuse openEditor.
 */
package selfie.photo.editor.photoeditor.collagemaker.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.content.DialogInterface;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import com.afollestad.materialdialogs.MaterialDialog;
import com.mikepenz.fastadapter.FastAdapter;
import java.util.concurrent.TimeUnit;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import selfie.photo.editor.photoeditor.collagemaker.Enum.BottomEnum;
import selfie.photo.editor.photoeditor.collagemaker.R;
import selfie.photo.editor.photoeditor.collagemaker.adapter.BottomMode;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowLooper;
import selfie.photo.editor.photoeditor.collagemaker.AppConfigg;
import selfie.photo.editor.photoeditor.collagemaker.activities.MainActivity;
import selfie.photo.editor.photoeditor.collagemaker.adapter.RecentItem;
import selfie.photo.editor.photoeditor.collagemaker.db.CVDatabaseHandler;
import selfie.photo.editor.photoeditor.collagemaker.modal.HeaderImageBeen;

/** The photo editor opened from MainActivity's openEdit extra on a picture made here. */
@RunWith(RobolectricTestRunner.class)
public class PhotoEditToolsTest {

    /** Writes a two-colour picture, opens the editor on it the way MainActivity does, waits for the load. */
    static PhotoEditFragment openEditor() throws Exception {
        // The left 100 columns are red and the right 100 blue, so later checks can probe x=10 for
        // red and width-10 for blue, and a probe far from x=100 stays clear of the edge.
        Bitmap source = Bitmap.createBitmap(200, 120, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 120; y++) {
                source.setPixel(x, y, x < 100 ? Color.RED : Color.BLUE);
            }
        }
        // The same cache file name is used on every call, so each test overwrites the previous
        // picture.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "input.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            source.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return openEditor(file);
    }

    /** Opens the editor on the picture in the file, as MainActivity's openEdit extra does. */
    static PhotoEditFragment openEditor(File file) throws Exception {
        // The flag is written before the activity is built, because setup() runs create, start and
        // resume in one call, and anything read at start-up already sees it.
        AppConfigg.getTDB().putBoolean("FIRST_TIME_INTRO", false);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("openEdit", file.getAbsolutePath());
        // setup() returns only after resume, but the picture load finishes later, which is why the
        // loop below polls.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        PhotoEditFragment editor = null;
        // Up to 200 rounds of running the main looper and sleeping 20 ms, about four seconds of
        // real time. The loop leaves as soon as the fragment exists and holds a bitmap, so a quick
        // load costs only a round or two.
        for (int i = 0; i < 200; i++) {
            ShadowLooper.idleMainLooper();
            editor = (PhotoEditFragment) activity.getEditFragment();
            if (editor != null && editor.getMainBit() != null) {
                break;
            }
            Thread.sleep(20);
        }
        // When the rounds run out without a bitmap, the test fails here instead of going on with
        // an editor that has no picture.
        assertNotNull("editor opened on the picture", editor.getMainBit());
        return editor;
    }

    /** The media rows the app inserts are numbered from 1; their bytes are caught here. */
    static ByteArrayOutputStream captureMediaWrites() {
        // A single stream is registered for every id, so the bytes of all writes to these rows are
        // joined. A test that saves once therefore reads exactly one JPEG from it.
        ByteArrayOutputStream written = new ByteArrayOutputStream();
        ShadowContentResolver resolver = Shadows.shadowOf(RuntimeEnvironment.getApplication().getContentResolver());
        // Only rows 1 to 20 are caught. Writes to a row with a higher id go nowhere this stream
        // can see.
        for (int id = 1; id <= 20; id++) {
            resolver.registerOutputStream(Uri.withAppendedPath(
                    MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY), String.valueOf(id)), written);
        }
        return written;
    }

    /** Lays the list out wide enough for all its items and clicks the one at [position]. */
    static void tap(RecyclerView list, int position) {
        // The looper runs first so that pending adapter updates reach the list before it is
        // measured.
        ShadowLooper.idleMainLooper();
        // A 3000-pixel-wide exact layout gives the list room to bind holders for every item.
        // findViewHolderForAdapterPosition returns only laid-out holders, so a position past the
        // laid-out width would give null here.
        list.measure(View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 3000, 300);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** A phone's screen, where the editor's controls are judged. */
    static final String PHONE = "w411dp-h891dp-xhdpi";

    /**
     * Taps as a finger does: down and up at the view's centre, sent to its window's root, so
     * whatever covers the view gets the tap instead. The view must be on screen.
     */
    static void touch(View view) throws Exception {
        // Settling first lets pending layout and animations finish, so the size and position read
        // below are current.
        settle(100);
        assertTrue("shown and sized", view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The centre is in window coordinates. For example, a view placed at (40, 1700) with size
        // 100x60 is touched at (90, 1730).
        touchAt(view.getRootView(), at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f);
    }

    static void touchAt(View root, float x, float y) throws Exception {
        // Both events share t as their down time. The up comes 50 ms later, well short of a long
        // press, so views see it as a tap.
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        settle(100);
    }

    /** Taps the tool's item in the editor's bottom tool bar (R.id.navigation). */
    static void tapTool(PhotoEditFragment editor, BottomEnum tool) {
        // The tool is found by its BottomEnum mode, not by a fixed position, so a reordered tool
        // bar does not change which item is tapped.
        RecyclerView bar = editor.requireView().findViewById(R.id.navigation);
        FastAdapter<?> adapter = (FastAdapter<?>) bar.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (((BottomMode) adapter.getItem(i)).mode == tool) {
                tap(bar, i);
                return;
            }
        }
        // Reached only when no item in the adapter has the wanted mode.
        throw new AssertionError("no " + tool + " in the tool bar");
    }

    /** Presses the action bar's apply button and lets queued work run. */
    static void apply(PhotoEditFragment editor) throws Exception {
        // The apply button is looked up inside edit_action_bar, which keeps the lookup to the
        // action bar's own copy.
        editor.requireView().findViewById(R.id.edit_action_bar).findViewById(R.id.img_edit_apply).performClick();
        settle(300);
    }

    /** Runs a layout pass over the screen, as a frame would, so the shown tool views get their size. */
    static void layOut(PhotoEditFragment editor) {
        // The whole window is laid out at 1080x1920 exactly, so tool views that have just been
        // shown get a size before a test taps into them.
        View root = editor.requireView().getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /**
     * Runs millis/20 rounds, and each round advances the looper clock 20 ms and also sleeps 20 ms,
     * so background threads have time to post back. Integer division means settle(300) runs 15
     * rounds, while anything under 20 runs none.
     */
    static void settle(int millis) throws Exception {
        for (int i = 0; i < millis / 20; i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
    }

    /** Number of pixels of [after] differing from the same pixel of [before] (scaled to its size). */
    static int changedPixels(Bitmap before, Bitmap after) {
        // Scaling without filtering keeps the pixel colours unblended, so a same-size comparison
        // is exact. A 200x120 before compared against a 120x120 after is squeezed to 120x120
        // first.
        Bitmap b = Bitmap.createScaledBitmap(before, after.getWidth(), after.getHeight(), false);
        int changed = 0;
        for (int x = 0; x < after.getWidth(); x++) {
            for (int y = 0; y < after.getHeight(); y++) {
                // Counts exact ARGB inequality, so even a one-step change in a single channel
                // counts as changed.
                changed += b.getPixel(x, y) != after.getPixel(x, y) ? 1 : 0;
            }
        }
        return changed;
    }

    @Test
    public void savesAnEditThroughTheSaveButton() throws Exception {
        PhotoEditFragment editor = openEditor();
        Bitmap loaded = editor.getMainBit();
        // Row height/2 at x=10 lies inside the red half of the picture openEditor writes.
        assertEquals(Color.RED, loaded.getPixel(10, loaded.getHeight() / 2));
        View save = editor.requireView().findViewById(R.id.save);

        // With no operations yet, save only shows the editImage toast and asks nothing.
        save.performClick();
        assertEquals(editor.getString(R.string.editImage), ShadowToast.getTextOfLatestToast());

        // One real edit: the text tool's "add" option, then apply.
        tapTool(editor, BottomEnum.TEXT);
        // The text tool's option list gets its size from this layout pass; without it, tap could
        // not find the holder.
        layOut(editor);
        tap(editor.requireView().findViewById(R.id.text_option), 0);
        apply(editor);
        Bitmap edited = editor.getMainBit();
        // A single applied edit counts as one operation, which also makes the later save ask its
        // question.
        assertEquals(1, editor.getNumberOfOperations());

        ShadowContentResolver resolver = Shadows.shadowOf(RuntimeEnvironment.getApplication().getContentResolver());
        // The streams are registered before the click, since the save writes its bytes as soon as
        // it is confirmed.
        ByteArrayOutputStream written = captureMediaWrites();
        save.performClick();
        ShadowLooper.idleMainLooper();
        // The second save opens a confirmation dialog, and its positive button starts the write.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(200);

        // The save's row is the last insert the shadow resolver has recorded.
        ContentValues row = resolver.getInsertStatements().get(resolver.getInsertStatements().size() - 1).getContentValues();
        String name = row.getAsString(MediaStore.MediaColumns.DISPLAY_NAME);
        assertTrue(name, name.startsWith("ES_") && name.endsWith(".jpg"));
        assertEquals("DCIM/B623", row.getAsString(MediaStore.MediaColumns.RELATIVE_PATH));
        byte[] jpeg = written.toByteArray();
        // The caught bytes decode as one image, and its size must equal the edited bitmap's, so
        // the save neither scales nor crops.
        Bitmap saved = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        assertEquals(edited.getWidth(), saved.getWidth());
        assertEquals(edited.getHeight(), saved.getHeight());
        CVDatabaseHandler db = CVDatabaseHandler.getInstance(RuntimeEnvironment.getApplication());
        boolean recent = false;
        // Recent items are grouped by date, so every date is walked to find the row for this file
        // name.
        for (HeaderImageBeen header : db.getAllRecentImageDate()) {
            for (RecentItem item : db.getAllRecentImage(header.getDate())) {
                // The |= keeps the flag true once any row matches both the title and the path
                // ending.
                recent |= name.equals(item.getTitle()) && item.getPath().endsWith("DCIM/B623/" + name);
            }
        }
        assertTrue("recent-files row", recent);
    }

    @Test
    public void lookChangesThePicture() throws Exception {
        PhotoEditFragment editor = openEditor();
        Bitmap before = editor.getMainBit();
        ((MainActivity) editor.requireActivity()).setOnClickbottomMode(BottomEnum.LOOKS);
        // Position 2 of color_items is a look. Its result is read from the GL view below, not from
        // the main bitmap.
        tap(editor.requireView().findViewById(R.id.color_items), 2);
        // The look is rendered on the GL view; apply has no branch for looks (mode 7) in the app.
        Bitmap[] shown = new Bitmap[1];
        editor.glSurfaceView.getResultBitmap(bmp -> shown[0] = bmp);
        // Any single pixel changed from the scaled original is enough to show the look took
        // effect.
        assertTrue(changedPixels(before, shown[0]) > 0);
    }

    /** At a phone's size, by taps: the Filter tab, a category opens its list, a filter applies. */
    @Test
    @Config(qualifiers = PHONE)
    public void filterFromTheFilterTabAppliesAndKeepsThePicture() throws Exception {
        PhotoEditFragment editor = openEditor();
        Bitmap before = editor.getMainBit();
        View screen = editor.requireView();
        touch(screen.findViewById(R.id.bottom_filter));
        // Position 0 of the category list opens that category's filter list in recycler_view.
        touch(((RecyclerView) screen.findViewById(R.id.text_option)).findViewHolderForAdapterPosition(0).itemView);
        RecyclerView filters = screen.findViewById(R.id.recycler_view);
        // Touches go through the window's root, so if another view covers the item, it gets the
        // tap and the check below fails.
        touch(filters.findViewHolderForAdapterPosition(1).itemView); // its first filter after None
        settle(300);
        touch(screen.findViewById(R.id.img_edit_apply));
        assertEquals(1, editor.getNumberOfOperations());
        Bitmap after = editor.getMainBit();
        // A new bitmap object that is still usable; a recycled one would throw when its pixels are
        // read.
        assertTrue("a new picture", after != before && !after.isRecycled());
        int left = after.getPixel(10, after.getHeight() / 2);
        int right = after.getPixel(after.getWidth() - 10, after.getHeight() / 2);
        // The bounds leave room for a filter's tint while still requiring each half to keep its
        // main colour.
        assertTrue("red half stays", Color.red(left) > 150 && Color.blue(left) < 100);
        assertTrue("blue half stays", Color.blue(right) > 150 && Color.red(right) < 100);
    }

    /** A filter, then a 1:1 crop; the Filter tab applied again with no filter picked keeps the crop. */
    @Test
    @Config(qualifiers = PHONE)
    public void filterAppliedAgainWithoutAPickKeepsTheLaterCrop() throws Exception {
        PhotoEditFragment editor = openEditor();
        View screen = editor.requireView();
        touch(screen.findViewById(R.id.bottom_filter));
        touch(((RecyclerView) screen.findViewById(R.id.text_option)).findViewHolderForAdapterPosition(0).itemView);
        touch(((RecyclerView) screen.findViewById(R.id.recycler_view)).findViewHolderForAdapterPosition(1).itemView);
        settle(300);
        touch(screen.findViewById(R.id.img_edit_apply));
        // The crop comes after the filter, so the next apply must not bring back the filtered,
        // uncropped bitmap.
        Bitmap cropped = cropSquareByTouch(editor);

        touch(screen.findViewById(R.id.bottom_filter));
        touch(screen.findViewById(R.id.img_edit_apply));
        // Identity, not pixel equality: applying the Filter tab with no pick must leave the very
        // same bitmap in place.
        assertTrue("the crop stays", editor.getMainBit() == cropped);
    }

    /** At a phone's size, by taps: the Crop tool, the "Ins 1:1" ratio, apply. */
    @Test
    @Config(qualifiers = PHONE)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void cropRatioPickedByTouch() throws Exception {
        PhotoEditFragment editor = openEditor();
        cropSquareByTouch(editor);
        assertEquals("the crop is one step", 1, editor.getNumberOfOperations());
    }

    /** Taps the Crop tool, the "Ins 1:1" ratio and apply; the picture the editor keeps is square. */
    private static Bitmap cropSquareByTouch(PhotoEditFragment editor) throws Exception {
        View screen = editor.requireView();
        // Position 4 of the navigation list is tapped as the Crop tool, and position 3 of
        // thumbnails as the "Ins 1:1" ratio.
        touch(((RecyclerView) screen.findViewById(R.id.navigation)).findViewHolderForAdapterPosition(4).itemView);
        touch(((RecyclerView) screen.findViewById(R.id.thumbnails)).findViewHolderForAdapterPosition(3).itemView);
        touch(screen.findViewById(R.id.img_edit_apply));
        // 2000 ms is 100 settle rounds, giving the crop time to finish and post back.
        settle(2000);
        Bitmap cropped = editor.getMainBit();
        assertEquals(cropped.getWidth(), cropped.getHeight());
        return cropped;
    }

    @Test
    public void brightnessChangesThePicture() throws Exception {
        PhotoEditFragment editor = openEditor();
        Bitmap before = editor.getMainBit();
        tapTool(editor, BottomEnum.ADJUST);
        // The seek bar is laid out 500 px wide, so x=250 is its middle and x=450 lies near its
        // right end.
        View bar = editor.requireView().findViewById(R.id.adjust_seekBar);
        bar.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.EXACTLY));
        bar.layout(0, 0, 500, 60);
        // A down at the middle and an up near the end, with no move between, sets the bar's
        // progress from where the up lands.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 250, 30, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 450, 30, 0));
        apply(editor);
        assertEquals(1, editor.getNumberOfOperations());
        Bitmap after = editor.getMainBit();
        int pixel = after.getPixel(after.getWidth() - 10, after.getHeight() / 2);
        // Each pure blue pixel has zero red and green, so any red or green above zero shows it was
        // brightened.
        assertTrue("brighter blue", Color.red(pixel) > 0 && Color.green(pixel) > 0);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void typedTextIsDrawnOntoThePicture() throws Exception {
        PhotoEditFragment editor = openEditor();
        Bitmap before = editor.getMainBit();
        tapTool(editor, BottomEnum.TEXT);
        layOut(editor);
        // Option 1 opens an input dialog, which is read back as the latest dialog.
        tap(editor.requireView().findViewById(R.id.text_option), 1);
        MaterialDialog input = (MaterialDialog) ShadowDialog.getLatestDialog();
        input.getInputEditText().setText("HELLO");
        input.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // The font option shows the opacity slider: it starts at opaque, and its end is opaque again.
        tap(editor.requireView().findViewById(R.id.text_option), 3);
        SeekBar opacity = editor.requireView().findViewById(R.id.text_opacity);
        assertTrue(opacity.isShown());
        assertEquals(opacity.getMax(), opacity.getProgress());
        // Moving the slider to 20 and back to max checks that the end value gives opaque text
        // again.
        opacity.setProgress(20);
        opacity.setProgress(opacity.getMax());
        apply(editor);
        Bitmap after = editor.getMainBit();
        // Every source pixel is pure red or pure blue, each with 255 in one channel, so no source
        // pixel passes the dark test. Dark pixels can come only from the drawn text.
        int dark = 0;
        for (int x = 0; x < after.getWidth(); x++) {
            for (int y = 0; y < after.getHeight(); y++) {
                int p = after.getPixel(x, y);
                dark += Color.red(p) < 60 && Color.green(p) < 60 && Color.blue(p) < 60 ? 1 : 0;
            }
        }
        assertTrue("black text pixels: " + dark, dark > 20);
    }
}
