/*
 * Exercises the grid and frame collage screens against an in-test media store whose rows are JPEG
 * files in the app's cache directory. Before each test, makePhotos writes three one-colour photos.
 * The grid tests start CollageActivity with two of their URIs, and the frame test goes through the
 * home screen, the frame picker and the album picker. The static helpers drive views as a user
 * would and idle the main looper between steps; other test classes in the package use them too. A
 * save is detected through MediaProvider: it inserts a row, which raises lastId, and that row's
 * file is decoded to check its size and colours.
 */
package selfie.photo.editor.photoeditor.collagemaker.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.collage.callbacks.CollageBottomNavListener;
import app.layout.curve.CollageImageView;
import com.afollestad.materialdialogs.MaterialDialog;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import selfie.photo.editor.photoeditor.collagemaker.AppConfigg;
import selfie.photo.editor.photoeditor.collagemaker.R;
import selfie.photo.editor.photoeditor.collagemaker.fragments.PhotoEditShapeToolsTest;
import selfie.photo.editor.photoeditor.collagemaker.SharedServer;
import selfie.photo.editor.photoeditor.collagemaker.Enum.FramesEnum;
import selfie.photo.editor.photoeditor.collagemaker.collageframes.FramesManager;
import selfie.photo.editor.photoeditor.collagemaker.collageframes.FramesRes;
import selfie.photo.editor.photoeditor.collagemaker.filter.gpu.GPUFilterType;

/** Grid and frame collages of photos made here, saved; back asks before leaving. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CollageFlowTest {
    /** The device's media store: row i is the JPEG file i.jpg; the app's save inserts the next row. */
    public static class MediaProvider extends ContentProvider {
        /**
         * Static so the test code and the provider instance Robolectric creates share the same
         * directory and counter; makePhotos resets both for each test.
         */
        static File dir;
        /**
         * Both the number of rows and the highest id: ids run from 1 to lastId, and row id is
         * stored in file id.jpg.
         */
        static long lastId;

        static File file(long id) { return new File(dir, id + ".jpg"); }

        @Override public boolean onCreate() { return true; }
        /**
         * Returns rows with the highest id first. A URI ending in digits selects just that id, so
         * a query for id 2 returns only the row for 2.jpg. Columns other than _data, _id and
         * bucket_display_name come back null, and every row's album is Camera.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // A null projection falls back to the _id and _data columns.
            String[] columns = projection != null ? projection : new String[] {"_id", "_data"};
            MatrixCursor cursor = new MatrixCursor(columns);
            boolean one = uri.getLastPathSegment().matches("\\d+");
            for (long id = lastId; id >= 1; id--) {
                if (one && id != ContentUris.parseId(uri)) continue;
                Object[] row = new Object[columns.length];
                for (int i = 0; i < columns.length; i++) {
                    row[i] = columns[i].equals("_data") ? file(id).getPath()
                            : columns[i].equals("_id") ? id : columns[i].equals("bucket_display_name") ? "Camera" : null;
                }
                cursor.addRow(row);
            }
            return cursor;
        }
        @Override public String getType(Uri uri) { return "image/jpeg"; }
        /**
         * Ignores the values and hands out the next id. After makePhotos's three rows, the first
         * save gets id 4 and therefore file 4.jpg.
         */
        @Override public Uri insert(Uri uri, ContentValues values) { return ContentUris.withAppendedId(uri, ++lastId); }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
        /**
         * Maps the row id in the URI to its file, so a write through the returned descriptor lands
         * in that id's JPEG. parseMode turns the mode string into open flags.
         */
        @Override public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            return ParcelFileDescriptor.open(file(ContentUris.parseId(uri)), ParcelFileDescriptor.parseMode(mode));
        }
    }

    /**
     * String content URIs of the photos in creation order: red, blue, green. JUnit makes a new
     * test instance per test, so this list starts empty each time.
     */
    private final ArrayList<String> uris = new ArrayList<>();

    /** Three one-colour photos in the media store: red, blue, green. */
    @Before
    public void makePhotos() throws Exception {
        MediaProvider.dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "media");
        MediaProvider.dir.mkdirs();
        // Reset to 0, so the photos made below get ids 1, 2 and 3 in every test.
        MediaProvider.lastId = 0;
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        for (int color : new int[] {Color.RED, Color.BLUE, Color.GREEN}) {
            Bitmap photo = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
            photo.eraseColor(color);
            // lastId is raised before the file is named, so red becomes 1.jpg, blue 2.jpg and
            // green 3.jpg.
            try (FileOutputStream out = new FileOutputStream(MediaProvider.file(++MediaProvider.lastId))) {
                photo.compress(Bitmap.CompressFormat.JPEG, 100, out);
            }
            // Built with the same id as the file, so the app's later query for this URI finds
            // exactly this photo.
            uris.add(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaProvider.lastId).toString());
        }
    }

    static void waitFor(String what, BooleanSupplier done) throws InterruptedException {
        // At most 1500 rounds, each advancing the main looper by 20 ms and sleeping 20 ms of real
        // time: about 30 s of each. The final assert reports WHAT if the condition still fails.
        for (int i = 0; i < 1500 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS); // the app's own delays pass too
            Thread.sleep(20);
        }
        assertTrue(what, done.getAsBoolean());
    }

    static View child(RecyclerView list, int position) {
        // Measured and laid out by hand at 1080 px wide and at most 1920 px tall, so view holders
        // exist without the screen's own layout pass. The second layout, after scrollToPosition,
        // places the target item so its holder can be found.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        list.scrollToPosition(position);
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The list's item at POSITION, as laid out on screen. */
    static View item(RecyclerView list, int position) {
        // Unlike child, relies on the window's own layout: idling 100 ms before and after the
        // scroll lets the pending layout passes run.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        list.scrollToPosition(position);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps Yes on the save question and returns the JPEG written to the new media row. */
    static Bitmap answerYesAndReadSaved(long rowsBefore) throws Exception {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits for a row beyond rowsBefore whose file already has bytes in it.
        waitFor("saved", () -> MediaProvider.lastId > rowsBefore && MediaProvider.file(MediaProvider.lastId).length() > 0);
        // A file can have a nonzero length while the JPEG is still being written, so there is a
        // short pause before decoding.
        Thread.sleep(200);
        return BitmapFactory.decodeFile(MediaProvider.file(MediaProvider.lastId).getPath());
    }

    static boolean near(int pixel, int color) {
        // Each channel must be within 39 of the target, which tolerates JPEG and filter shifts.
        // For example, 0xFFE01010 against red differs by 31, 16 and 16, so it counts as near.
        return Math.abs(Color.red(pixel) - Color.red(color)) < 40 && Math.abs(Color.green(pixel) - Color.green(color)) < 40
                && Math.abs(Color.blue(pixel) - Color.blue(color)) < 40;
    }

    /** A user's tap: down and up at the view's centre, sent to its window's root. */
    static void tap(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The centre in window coordinates, because the events go to the root view, which
        // hit-tests them down to whatever view lies under that point.
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event comes 50 ms after the down event at the same point, so it reads as a short
        // tap and not a long press or a drag.
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
    }

    /** Draws the activity's window to target/NAME.png, to look at. */
    static void shot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // Uses the decor view's laid-out size, so the window must already have been laid out;
        // createBitmap throws on a zero size.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** The view's top and bottom in its window. */
    static int[] span(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new int[] {at[1], at[1] + view.getHeight()};
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xhdpi")
    public void gridCollageTakesTheColumnTemplateAndSaves() throws Exception {
        // The red and blue photos, in that order.
        ArrayList<String> two = new ArrayList<>(uris.subList(0, 2));
        Intent start = new Intent().putStringArrayListExtra("COLLAGE_URIS", two).putExtra("COLLAGE_IMAGE_SIZE", 2);
        CollageActivity activity = Robolectric.buildActivity(CollageActivity.class, start).setup().get();
        waitFor("photos in cells", () -> activity.collageView.getPuzzle() != null
                && activity.collageView.getPuzzle().imageLayouts.size() == 2);
        // A collage cell counts once its layout exists, but the cells' delayed animations need
        // this extra time before the screen looks settled.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS); // the cells' delayed show animations
        assertFalse(activity.isFinishing());

        tap(item(activity.imageRecycler, 0)); // Tools: Templates
        shot(activity, "grid-collage-templates");
        int screen = activity.getWindow().getDecorView().getHeight();
        assertTrue("collage stays large", activity.collageView.getHeight() > screen / 3);
        // The bottom of the template list must be at or above the top of the tab bar.
        assertTrue("templates above the tabs", span(activity.templateRecycler)[1]
                <= span(activity.findViewById(R.id.categories_main_bottom_collage))[0]);
        assertTrue("tabs on screen", span(activity.findViewById(R.id.categories_main_bottom_collage))[1] <= screen);
        tap(item(activity.templateRecycler, 3)); // two photos, one above the other
        waitFor("column template", () -> activity.templatePosition == 3);
        ShadowLooper.idleMainLooper();

        tap(activity.findViewById(R.id.img_edit_apply)); // the edit bar gives way to the toolbar
        View save = activity.findViewById(R.id.save_item);
        assertTrue("save shown", save.isShown());
        tap(save);
        // 3 is the row count before the save, so the collage must arrive as row 4.
        Bitmap saved = answerYesAndReadSaved(3);
        assertEquals(2000, saved.getWidth());
        // At the centre column, a quarter of the way down must be red and three quarters down
        // blue: the first photo sits on top in the column template.
        assertTrue("top red", near(saved.getPixel(1000, saved.getHeight() / 4), Color.RED));
        assertTrue("bottom blue", near(saved.getPixel(1000, saved.getHeight() * 3 / 4), Color.BLUE));
        waitFor("share page", () -> activity.dialogFragment != null && activity.dialogFragment.isAdded());

        android.content.pm.PackageInfo whatsApp = new android.content.pm.PackageInfo();
        whatsApp.packageName = "com.whatsapp";
        // Installed before the share page's item is tapped, so the tapped target resolves to an
        // installed package.
        Shadows.shadowOf(activity.getPackageManager()).installPackage(whatsApp);
        app.share.ShareFragment share = (app.share.ShareFragment) activity.dialogFragment.content;
        tap(item(share.recycler, 2)); // WhatsApp
        // The started intent is a chooser whose wrapped EXTRA_INTENT must be addressed to the
        // installed package.
        Intent chooser = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals("shared with WhatsApp", "com.whatsapp",
                ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getPackage());
    }

    @Test
    public void gridCollageFilterKeepsThePhotosInTheirCells() throws Exception {
        ArrayList<String> two = new ArrayList<>(uris.subList(0, 2));
        Intent start = new Intent().putStringArrayListExtra("COLLAGE_URIS", two).putExtra("COLLAGE_IMAGE_SIZE", 2);
        CollageActivity activity = Robolectric.buildActivity(CollageActivity.class, start).setup().get();
        waitFor("photos in cells", () -> activity.collageView.getPuzzle() != null
                && activity.collageView.getPuzzle().imageLayouts.size() == 2);

        // The effects tab, through the bottom bar's own listener (the bar's menu is the layout's).
        new CollageBottomNavListener(activity).onNavigationItemSelected(new RoboMenuItem(R.id.bottom_effects));
        // child lays each list out itself, so these clicks work without this test waiting for a
        // layout pass.
        child(activity.imageRecycler, 0).performClick(); // filter
        child(activity.templateRecycler, 0).performClick(); // first filter category
        child(activity.findViewById(R.id.recycler_view), 1).performClick(); // its first filter after None
        // The cells are captured before filtering, so the same cell views are checked after it.
        ArrayList<?> cells = activity.collageView.getPuzzle().imageLayouts;
        GPUFilterType chosen = activity.imageSettings.getFilterType();
        // Waits on the second cell, the later of the two, to carry the chosen filter type.
        waitFor("both cells filtered", () -> ((CollageImageView) cells.get(1)).getGpuFilterType() == chosen);
        int[] colors = {Color.RED, Color.BLUE};
        for (int i = 0; i < 2; i++) {
            Bitmap photo = ((CollageImageView) cells.get(i)).getmBitmap();
            // The bitmap must survive filtering without being recycled and keep its own colour,
            // red in cell 0 and blue in cell 1.
            assertTrue("photo " + i + " kept", photo != null && !photo.isRecycled());
            assertTrue("photo " + i + " colour", near(photo.getPixel(photo.getWidth() / 2, photo.getHeight() / 2), colors[i]));
        }
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xhdpi")
    public void frameCollageFromFramePickerAndAlbumSaves() throws Exception {
        // Started before the home screen is built, because the app's REST clients keep the base
        // URL they first read.
        SharedServer.get();
        AppConfigg.getTDB().putBoolean("FIRST_TIME_INTRO", false);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.getMainHandler().showCollageFramesFragment();
        ShadowLooper.idleMainLooper();
        RecyclerView categories = home.findViewById(R.id.rv_frame_cat);
        tap(home.findViewById(R.id.linear_cat_name)); // the category name opens the categories
        // Category 0 is the one whose first frame opens as frames/new_year/frame01.png, as
        // asserted below.
        View newYear = item(categories, 0);
        shot(home, "frame-picker-categories");
        assertTrue(home.findViewById(R.id.img_frames_close).getWidth() > 0);
        tap(newYear);
        assertEquals(View.GONE, categories.getVisibility());
        View frame = item(home.findViewById(R.id.rv_frames), 0).findViewById(R.id.iv_image);
        waitFor("frame tile drawn", () -> frame.getHeight() > 0);
        shot(home, "frame-picker");
        assertTrue("name above the tiles", span(home.findViewById(R.id.txt_cat_name))[1] <= span(frame)[0]);
        tap(frame); // frame01: three photos

        Intent pick = Shadows.shadowOf(home).getNextStartedActivity();
        // The first started intents are permission requests; they are skipped until the one that
        // opens AlbumActivity.
        while (pick.getComponent() == null || !AlbumActivity.class.getName().equals(pick.getComponent().getClassName())) { // past the permission asks
            pick = Shadows.shadowOf(home).getNextStartedActivity();
        }
        // A copy of the pick intent starts the album, and the original stays as the request key
        // for receiveResult.
        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class, new Intent(pick)).setup().get();
        RecyclerView grid = album.findViewById(R.id.album_images);
        waitFor("album", () -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 3);
        // The album lists the newest row first, so positions 2, 1 and 0 are ids 1, 2 and 3.
        // Clicking in this order picks red, blue, green.
        for (int i = 2; i >= 0; i--) {
            child(grid, i).performClick(); // red, blue, green
        }
        album.findViewById(R.id.album_done).performClick();
        // Hands the album's result back to the home screen as the answer to its pick request; the
        // home screen then starts the frame collage.
        Shadows.shadowOf(home).receiveResult(pick, Activity.RESULT_OK, Shadows.shadowOf(album).getResultIntent());

        Intent open = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals("frames/new_year/frame01.png", open.getStringExtra("COLLAGE_IMAGE_PATH"));
        CollageFramesActivity frames = Robolectric.buildActivity(CollageFramesActivity.class, open).setup().get();
        waitFor("photos in cells and frame", () -> frames.collageView.getPuzzle() != null
                && frames.collageView.getPuzzle().imageLayouts.size() == 3
                && frames.collageView.frameImage.getDrawable() != null);
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertFalse(frames.isFinishing());

        frames.findViewById(R.id.board_save).performClick();
        // The three made photos are the rows before, so the frame collage must be saved as row 4.
        Bitmap saved = answerYesAndReadSaved(3);
        assertEquals(2000, saved.getWidth());
        // 20 px in from the left edge at mid-height must be black, so the frame drawn over the
        // photos reaches the saved image.
        assertTrue("black frame edge", near(saved.getPixel(20, saved.getHeight() / 2), Color.BLACK));
        waitFor("share page", () -> frames.bottomSheetHost != null && frames.bottomSheetHost.isAdded());
    }

    @Test
    public void backOnBothCollageScreensAsksAndConfirmLeaves() throws Exception {
        ArrayList<String> two = new ArrayList<>(uris.subList(0, 2));
        Intent start = new Intent().putStringArrayListExtra("COLLAGE_URIS", two).putExtra("COLLAGE_IMAGE_SIZE", 2);
        CollageActivity grid = Robolectric.buildActivity(CollageActivity.class, start).setup().get();
        grid.findViewById(R.id.cancel_item).performClick(); // toolbar back
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        // The grid screen's exit dialog is a custom layout whose Yes is the tv_Yes view, not a
        // standard dialog button.
        exit.findViewById(R.id.tv_Yes).performClick();
        assertTrue(grid.isFinishing());

        FramesRes frame = new FramesManager(grid, FramesEnum.NEW_YEAR).getRes(0); // as the frame picker sends it
        Intent startFrames = new Intent().putStringArrayListExtra("COLLAGE_URIS", uris)
                .putExtra("COLLAGE_IMAGE_PATH", frame.getIconFileName()).putExtra("COLLAGE_IMAGE_LAYOUT", frame.getFrameData())
                .putExtra("COLLAGE_IMAGE_NUMBER", 3);
        CollageFramesActivity frames = Robolectric.buildActivity(CollageFramesActivity.class, startFrames).setup().get();
        // The frame screen asks through a MaterialDialog, whose positive button confirms leaving.
        frames.onBackPressed();
        MaterialDialog ask = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(frames.isFinishing());
    }

    /** The names shown by a tool list's items, each read whole. */
    static String toolNames(RecyclerView list) {
        ArrayList<String> shown = new ArrayList<>();
        // Walks only the children currently attached, so the result names the tools on screen.
        // List.toString gives the "[A, B]" form compared in the test.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.btn_color_text);
            PhotoEditShapeToolsTest.readsWhole(name);
            shown.add(name.getText().toString());
        }
        return shown.toString();
    }

    /** Both collages' tool tabs name their tools, and a tool tapped as a user does opens its panel. */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xhdpi")
    public void collageToolTabsNameTheirToolsAndOpenTheTappedOne() throws Exception {
        Intent start = new Intent().putStringArrayListExtra("COLLAGE_URIS", new ArrayList<>(uris.subList(0, 2))).putExtra("COLLAGE_IMAGE_SIZE", 2);
        CollageActivity grid = Robolectric.buildActivity(CollageActivity.class, start).setup().get();
        waitFor("photos in cells", () -> grid.collageView.getPuzzle() != null && grid.collageView.getPuzzle().imageLayouts.size() == 2);
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        // The tools tab is shown first and lists these four names in order.
        assertEquals("[Templates, Border, Background, Shadow]", toolNames(grid.imageRecycler));
        tap(grid.bottomNavigation.findViewById(R.id.bottom_effects));
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals("[Filter, Sticker, Text, Brush]", toolNames(grid.imageRecycler));
        // Child 2 is the Text tool; the panel title confirms which tool opened.
        tap(grid.imageRecycler.getChildAt(2));
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertTrue(grid.titleText.isShown());
        assertEquals("Text", grid.titleText.getText().toString());
        shot(grid, "CollageActivity-tools");

        FramesRes frame = new FramesManager(grid, FramesEnum.NEW_YEAR).getRes(0);
        Intent startFrames = new Intent().putStringArrayListExtra("COLLAGE_URIS", uris)
                .putExtra("COLLAGE_IMAGE_PATH", frame.getIconFileName()).putExtra("COLLAGE_IMAGE_LAYOUT", frame.getFrameData())
                .putExtra("COLLAGE_IMAGE_NUMBER", 3);
        CollageFramesActivity frames = Robolectric.buildActivity(CollageFramesActivity.class, startFrames).setup().get();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        tap(frames.bottomNav.findViewById(R.id.navSize));
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals("[Border, Filter, Sticker, Text]", toolNames(frames.rowRecycler));
        // Child 1 of the frame screen's size-tab list is Filter, the tool whose panel title is
        // checked next.
        tap(frames.rowRecycler.getChildAt(1));
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertTrue(frames.titleText.isShown());
        assertEquals("Filter", frames.titleText.getText().toString());
        shot(frames, "CollageFramesActivity-tools");
    }
}
