/*
 * Drives MainActivity under Robolectric with native graphics from the home screen's tiles into the
 * photo gallery, and from there into the photo editor or the rich colour screen. The tests check
 * layout, loaded pixels, stroke colours, undo and redo, and the saved file. Each test starts from
 * openGallery, which puts one picture into the MediaStore before it builds the activity. waitFor
 * and the looper idling carry the asynchronous loading. Pixel checks go through isGreen and isRed,
 * on bitmaps rendered with drawn or decoded from the captured media write.
 */
package selfie.photo.editor.photoeditor.collagemaker.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import selfie.photo.editor.photoeditor.collagemaker.AppConfigg;
import selfie.photo.editor.photoeditor.collagemaker.R;
import selfie.photo.editor.photoeditor.collagemaker.activities.MainActivity;
import selfie.photo.editor.photoeditor.collagemaker.collage.dialog.FullScreenDialogFragment;

/** The home screen's photo gallery opening the editor, and the rich colour brush. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class RichColorAndGalleryTest {
    /**
     * Set by openGallery; a test must call that first, because current() and every view lookup
     * read this activity.
     */
    private MainActivity home;

    private interface Cond { boolean ok(); }

    /**
     * Polls up to 250 times, idling the main looper and sleeping 20 ms between checks, which gives
     * background work about five seconds of wall time; the final assert fails the test when the
     * condition never holds.
     */
    private static void waitFor(Cond cond) throws InterruptedException {
        for (int i = 0; i < 250 && !cond.ok(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertTrue("condition reached", cond.ok());
    }

    /**
     * The fragment now in the placeholder container; tests compare its type to follow screen
     * changes.
     */
    private Fragment current() {
        return home.getSupportFragmentManager().findFragmentById(R.id.fragment_placeholder);
    }

    /** Adds one white 200x120 picture to the MediaStore, opens home and taps the tile: the gallery opens. */
    private RecyclerView openGallery(int tile) throws Exception {
        return openGallery(tile, 1);
    }

    /** As openGallery(tile), with the tile tapped that many times before the screen changes. */
    private RecyclerView openGallery(int tile, int taps) throws Exception {
        // A 200x120 white PNG whose size and centre colour galleryPictureOpensInTheEditor checks
        // again once the editor holds it.
        Bitmap picture = Bitmap.createBitmap(200, 120, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.WHITE);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        ContentValues row = new ContentValues();
        row.put(MediaStore.MediaColumns.DISPLAY_NAME, "white.png");
        row.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
        row.put(MediaStore.MediaColumns.RELATIVE_PATH, "DCIM/Camera/");
        Uri uri = RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
        // The inserted row has a uri but no content; the supplier makes opening that uri yield the
        // PNG, with a new stream per open so each read starts at byte zero.
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStreamSupplier(uri,
                () -> new ByteArrayInputStream(png.toByteArray()));

        // Written before the activity is built, so the value is already stored while setup() runs.
        AppConfigg.getTDB().putBoolean("FIRST_TIME_INTRO", false);
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        // No looper idling happens between taps, so all of them land before any screen change
        // runs.
        for (int i = 0; i < taps; i++) {
            home.findViewById(tile).performClick();
        }
        waitFor(() -> current() instanceof DashBoardFragment);
        RecyclerView grid = home.findViewById(R.id.gv_folder);
        // Position 0 is the camera tile and position 1 the inserted picture, so any other stored
        // image would change this count.
        assertEquals("camera tile + the picture", 2, grid.getAdapter().getItemCount());
        // Each poll also advances the looper clock by 20 ms so delayed posts from the thumbnail
        // load can run; the cell counts as ready once its ImageView has a drawable.
        waitFor(() -> {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            RecyclerView.ViewHolder cell = grid.findViewHolderForAdapterPosition(1);
            return cell != null && ((ImageView) cell.itemView.findViewById(R.id.iv_image)).getDrawable() != null;
        });
        PhotoEditShapeToolsTest.snap(home, "gallery");
        return grid;
    }

    /** Taps the gallery's picture, as a finger does. */
    private static void pickPicture(RecyclerView grid) {
        // Position 1 is the picture after the camera tile; its holder must already be bound, which
        // openGallery waits for.
        PhotoEditShapeToolsTest.tapCentre(grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_image));
    }

    /** Home edit tile -> gallery (close, folder name, grid on the screen) -> the picture -> the photo editor holds it. */
    @Test
    public void galleryPictureOpensInTheEditor() throws Exception {
        RecyclerView grid = openGallery(R.id.edit_layout);
        PhotoEditShapeToolsTest.shown(home.findViewById(R.id.img_dashboard_close));
        Rect name = PhotoEditShapeToolsTest.shown(home.findViewById(R.id.txt_folder_name));
        Rect camera = PhotoEditShapeToolsTest.shown(grid.findViewHolderForAdapterPosition(0).itemView);
        // Intersecting rectangles would mean the folder name is drawn over the camera tile.
        assertFalse("folder name clear of the camera tile", Rect.intersects(name, camera));
        // Half the root height is the bound, so a grid squeezed into a strip fails.
        assertTrue("grid fills the screen", grid.getHeight() > grid.getRootView().getHeight() / 2);
        PhotoEditShapeToolsTest.tapCentre(home.findViewById(R.id.linear_folder_name));
        assertEquals("folder list opens", View.VISIBLE, home.findViewById(R.id.rv_folder).getVisibility());
        // Advances the looper 100 ms so the folder list's rows are laid out before row 0 is
        // tapped.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        PhotoEditShapeToolsTest.tapCentre(((RecyclerView) home.findViewById(R.id.rv_folder)).getChildAt(0));
        assertEquals("a folder picked closes it", View.GONE, home.findViewById(R.id.rv_folder).getVisibility());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        pickPicture(grid);
        // The condition also waits for the bitmap, so the size and pixel checks below never read a
        // null.
        waitFor(() -> current() instanceof PhotoEditFragment && ((PhotoEditFragment) current()).getMainBit() != null);
        Bitmap loaded = ((PhotoEditFragment) current()).getMainBit();
        // A full 200x120 size and a white pixel at the centre (100, 60) show the picture reached
        // the editor unscaled.
        assertEquals(200, loaded.getWidth());
        assertEquals(120, loaded.getHeight());
        assertEquals(Color.WHITE, loaded.getPixel(100, 60));
    }

    /** A double tap on the edit tile stacks two galleries: back to the first, its picture still opens the editor. */
    @Test
    public void galleryUnderASecondOneStillOpensThePicture() throws Exception {
        // With two taps, both gallery screens are placed before the looper runs; the back press
        // then removes the top one.
        openGallery(R.id.edit_layout, 2);
        home.getOnBackPressedDispatcher().onBackPressed();
        // The screen below must have its view again before its grid can be looked up.
        waitFor(() -> current() instanceof DashBoardFragment && current().getView() != null);
        RecyclerView grid = home.findViewById(R.id.gv_folder);
        waitFor(() -> {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            return grid.findViewHolderForAdapterPosition(1) != null;
        });
        pickPicture(grid);
        waitFor(() -> current() instanceof PhotoEditFragment && ((PhotoEditFragment) current()).getMainBit() != null);
    }

    /** Picks the swatch at position in the colour row, as a tap does, and lets the recolour finish. */
    private static void pickSwatch(RecyclerView colors, int position) throws InterruptedException {
        // findViewHolderForAdapterPosition returns null for positions not laid out, so the row is
        // scrolled to and the looper idled to bind it first.
        colors.scrollToPosition(position);
        ShadowLooper.idleMainLooper();
        colors.findViewHolderForAdapterPosition(position).itemView.performClick();
        // The sleep plus idle gives the recolour that the click starts time to finish, whether it
        // runs on a worker thread or is posted to the main looper.
        Thread.sleep(200);
        ShadowLooper.idleMainLooper();
    }

    /**
     * True only when green beats both red and blue by more than 40; for example (100, 200, 120)
     * passes, while white (255, 255, 255) fails this and isRed. The margin leaves room for small
     * channel shifts, such as JPEG compression brings.
     */
    private static boolean isGreen(int c) {
        return Color.green(c) > Color.red(c) + 40 && Color.green(c) > Color.blue(c) + 40;
    }

    /**
     * The mirror of isGreen for the red channel; no colour can satisfy both.
     */
    private static boolean isRed(int c) {
        return Color.red(c) > Color.green(c) + 40 && Color.red(c) > Color.blue(c) + 40;
    }

    /**
     * Renders the view into a bitmap of its own size; the view must be laid out, since
     * createBitmap rejects a zero width or height.
     */
    private static Bitmap drawn(View view) {
        Bitmap shot = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new android.graphics.Canvas(shot));
        return shot;
    }

    /**
     * Home rich colour tile -> gallery -> picture; a green stroke, then a red one: each keeps
     * its colour on screen, through undo and redo, and in the saved picture.
     */
    @Test
    public void richColorStrokesKeepTheirColoursAndSave() throws Exception {
        // The rich colour tile leads through the same gallery, but the picked picture opens
        // RichColorFragment instead of the editor.
        pickPicture(openGallery(R.id.rich_color_layout));
        waitFor(() -> current() instanceof RichColorFragment);
        View root = current().requireView();
        View drawing = root.findViewById(R.id.fl_Drawing);
        // The sample points below come from the panel's size, so both views must be laid out
        // first.
        waitFor(() -> drawing.getWidth() > 0 && root.findViewById(R.id.paint_panel).getWidth() > 0);

        root.findViewById(R.id.tv_Recolor).performClick();
        RecyclerView colors = root.findViewById(R.id.recycler_view_color_picker);
        pickSwatch(colors, 9); // green_300
        root.findViewById(R.id.iv_BrushDialog).performClick();
        // The click has just shown the brush dialog, so it is the latest one; full opacity 255 and
        // size 60 make the stroke solid and wide enough for a sampled pixel to read as its colour.
        android.app.Dialog brush = ShadowDialog.getLatestDialog();
        ((SeekBar) brush.findViewById(R.id.sbOpacity)).setProgress(255);
        ((SeekBar) brush.findViewById(R.id.sb_BrushSize)).setProgress(60);
        brush.dismiss();

        View panel = root.findViewById(R.id.paint_panel);
        // w and h scale every sample point: the strokes are drawn with the fractions 1/3 and 2/3,
        // matching the sample rows h/3 and h*2/3.
        int w = panel.getWidth();
        int h = panel.getHeight();
        PhotoEditPaintToolsTest.stroke(panel, 1 / 3f);
        // Changing the swatch between strokes checks that the first stroke keeps its own colour
        // rather than taking the new one.
        pickSwatch(colors, 2); // red_300
        PhotoEditPaintToolsTest.stroke(panel, 2 / 3f);
        Bitmap screen = drawn(drawing);
        assertTrue("first stroke stays green", isGreen(screen.getPixel(w / 4, h / 3)));
        assertTrue("second stroke red", isRed(screen.getPixel(w / 4, h * 2 / 3)));
        // Undo must remove only the last stroke: green at the first row stays, red at the second
        // goes.
        PhotoEditShapeToolsTest.tapCentre(root.findViewById(R.id.iv_rich_color_undo));
        screen = drawn(drawing);
        assertTrue("undo keeps the first green", isGreen(screen.getPixel(w / 4, h / 3)));
        assertFalse("undo takes the red away", isRed(screen.getPixel(w / 4, h * 2 / 3)));
        // The redone red stroke is checked only in the saved file below.
        PhotoEditShapeToolsTest.tapCentre(root.findViewById(R.id.iv_rich_color_redo));

        // Capture starts before the save, so the bytes written to the media row are collected.
        ByteArrayOutputStream written = PhotoEditToolsTest.captureMediaWrites();
        root.findViewById(R.id.img_edit_apply).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits until bytes were written and the full-screen saved dialog is attached.
        waitFor(() -> written.size() > 0 && home.getSupportFragmentManager().findFragmentByTag("") instanceof FullScreenDialogFragment);

        assertTrue("saved dialog shows", ((FullScreenDialogFragment) home.getSupportFragmentManager().findFragmentByTag("")).getDialog().isShowing());
        java.util.List<org.robolectric.shadows.ShadowContentResolver.InsertStatement> inserts =
                Shadows.shadowOf(home.getContentResolver()).getInsertStatements();
        // The newest insert statement belongs to the save, since the picture that openGallery
        // inserted came earlier.
        String name = inserts.get(inserts.size() - 1).getContentValues().getAsString(MediaStore.MediaColumns.DISPLAY_NAME);
        assertTrue(name, name.startsWith("ES_") && name.endsWith(".jpg"));
        byte[] jpeg = written.toByteArray();
        Bitmap saved = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        // A matching width shows the file was written at the drawing's size, so the same sample
        // points can be read from it.
        assertEquals(drawing.getWidth(), saved.getWidth());
        int green = saved.getPixel(w / 4, h / 3);
        int red = saved.getPixel(w / 4, h * 2 / 3);
        // A point in the right half, away from the left-quarter sample points, must read as
        // neither stroke colour.
        int untouched = saved.getPixel(w * 3 / 4, h / 2);
        // Hex strings as messages show the actual colour when a check fails.
        assertTrue(Integer.toHexString(green), isGreen(green));
        assertTrue("redo brings the red back: " + Integer.toHexString(red), isRed(red));
        assertTrue(Integer.toHexString(untouched), !isGreen(untouched) && !isRed(untouched));
    }
}
