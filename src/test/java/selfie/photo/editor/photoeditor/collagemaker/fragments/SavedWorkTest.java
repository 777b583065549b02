/*
 * Robolectric tests of the screens that show work already saved: the saved edits list and its
 * preview, recent files, the wallpaper choice, the drip effect reached through the gallery, and
 * the page shown after a save. openHome points Robolectric's external storage at the public root
 * and makes a DCIM subfolder, and savedImage writes small red JPEGs into it before startHome
 * builds MainActivity. tap, shot and sharedTo drive and read the UI the way a user and the share
 * sheet would; tap and shot are public static.
 */
package selfie.photo.editor.photoeditor.collagemaker.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.afollestad.materialdialogs.MaterialDialog;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.Shadows;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import selfie.photo.editor.photoeditor.collagemaker.AppConfigg;
import selfie.photo.editor.photoeditor.collagemaker.Enum.BottomEnum;
import selfie.photo.editor.photoeditor.collagemaker.R;
import selfie.photo.editor.photoeditor.collagemaker.activities.MainActivity;
import selfie.photo.editor.photoeditor.collagemaker.activities.MainHandler;
import selfie.photo.editor.photoeditor.collagemaker.collage.dialog.FullScreenDialogFragment;
import selfie.photo.editor.photoeditor.collagemaker.collage.dialog.SaveImageDialog;
import selfie.photo.editor.photoeditor.collagemaker.db.CVDatabaseHandler;
import selfie.photo.editor.photoeditor.collagemaker.adapter.RecentItem;
import selfie.photo.editor.photoeditor.collagemaker.bgremover.DrawView;
import selfie.photo.editor.photoeditor.collagemaker.modal.Model_images;

/** Saved edits, saved image preview, recent files, wallpaper and drip screens; the saved page after a save. */
@RunWith(RobolectricTestRunner.class)
public class SavedWorkTest {
    /**
     * Reassigned after controller.recreate(), since the rebuilt activity is a new instance.
     */
    private MainActivity home;
    /**
     * Kept so a test can recreate the activity, as a rotation does.
     */
    private ActivityController<MainActivity> controller;
    /**
     * The folder savedImage writes into; openHome makes it before each test.
     */
    private File savedDir;

    @Before
    public void openHome() {
        AppConfigg.getTDB().putBoolean("FIRST_TIME_INTRO", false);
        // On a device DCIM lies under the external storage root; Robolectric keeps the two apart.
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(null).toPath());
        savedDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + File.separator + "B623");
        // mkdirs creates the folder and any missing parents; without it, savedImage's
        // FileOutputStream would fail.
        savedDir.mkdirs();
    }

    private void startHome() {
        // setup() runs the activity through create, start, resume and visible; the idle then runs
        // what those steps posted.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        home = controller.get();
        ShadowLooper.idleMainLooper();
    }

    private File savedImage(String name) throws Exception {
        // A 40x30 all-red JPEG at quality 90; try-with-resources closes the stream before
        // returning, so the file is complete when a screen reads it.
        File f = new File(savedDir, name);
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(f)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return f;
    }

    private Fragment current() {
        return home.getSupportFragmentManager().findFragmentById(R.id.fragment_placeholder);
    }

    /** Runs the main looper (and the IO coroutines) until the condition holds. */
    private interface Cond { boolean ok(); }

    /**
     * Up to 250 rounds of idling plus a 20 ms sleep, about five seconds, then a final assert that
     * fails the test if the condition never held.
     */
    private void waitFor(Cond cond) throws InterruptedException {
        for (int i = 0; i < 250 && !cond.ok(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertTrue("condition reached", cond.ok());
    }

    /**
     * Idles first so a pending layout binds the holder; still returns null when the position is
     * not laid out.
     */
    private static RecyclerView.ViewHolder row(RecyclerView rv, int pos) {
        ShadowLooper.idleMainLooper();
        return rv.findViewHolderForAdapterPosition(pos);
    }

    /**
     * count is the number of files the list must hold; waiting for the adapter as well keeps
     * callers from looking for rows before any can exist.
     */
    private EditImagesFragment openSavedEdits(int count) throws Exception {
        startHome();
        View viewAll = home.findViewById(R.id.viewAllSaved);
        // Waited for because the button may still be hidden right after setup.
        waitFor(() -> viewAll.getVisibility() == View.VISIBLE);
        viewAll.performClick();
        waitFor(() -> current() instanceof EditImagesFragment
                && ((EditImagesFragment) current()).getList().size() == count
                && ((EditImagesFragment) current()).getBinding().savedImagesRecycler.getAdapter() != null);
        return (EditImagesFragment) current();
    }

    @Test
    public void savedEditsDeleteTheSelectedFiles() throws Exception {
        savedImage("ES_1.jpg");
        savedImage("ES_2.jpg");
        savedImage("ES_3.jpg");
        EditImagesFragment saved = openSavedEdits(3);
        // Copied because the fragment's list shrinks after the delete, while the checks need the
        // files as first shown.
        List<File> shown = new ArrayList<>(saved.getList());
        RecyclerView rv = saved.getBinding().savedImagesRecycler;
        // Waiting for row 2's thumbnail means all three rows are bound before selection starts.
        waitFor(() -> ((android.widget.ImageView) row(rv, 2).itemView.findViewById(R.id.edit_image)).getDrawable() != null);
        // A long click starts selection with row 0 and a plain click adds row 1, leaving row 2
        // unselected.
        row(rv, 0).itemView.performLongClick();
        row(rv, 1).itemView.performClick();
        assertEquals(View.VISIBLE, saved.getBinding().deleteEditImage.getVisibility());
        saved.getBinding().deleteEditImage.performClick();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(shown.get(0).exists());
        assertFalse(shown.get(1).exists());
        assertTrue(shown.get(2).exists());
        // The list updates apart from the file deletion, so it is polled until only the unselected
        // file is left.
        waitFor(() -> saved.getList().size() == 1 && saved.getList().get(0).equals(shown.get(2)));
    }

    /** Taps as a finger does: down and up at the view's centre, sent to its window's root; the view itself must get them. */
    public static void tap(View view) {
        ShadowLooper.idleMainLooper();
        // Window coordinates, because the events are dispatched to the root view, which hit-tests
        // from the window's origin.
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        boolean[] got = {false};
        // Returns false so the touch is not consumed and the view still handles it; got[0] only
        // proves hit-testing routed the event to this view rather than to one covering it.
        view.setOnTouchListener((v, e) -> {
            got[0] = true;
            return false;
        });
        // Both events share t as their down time; the up comes 50 ms later, well short of a long
        // press.
        long t = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Removed so later touches on the view are not recorded into this call's array.
        view.setOnTouchListener(null);
        assertTrue("the tap reached " + view, got[0] && view.getWidth() > 0 && view.getHeight() > 0);
        ShadowLooper.idleMainLooper();
    }

    /** Draws the window the view is in to target/NAME.png, to look at. */
    public static void shot(View view, String name) throws Exception {
        ShadowLooper.idleMainLooper();
        // The whole window is rendered, not just the view, so dialogs and bars in it appear too;
        // the path is relative to the working directory, so a target folder must exist there.
        View root = view.getRootView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void install(String... packages) {
        for (String name : packages) {
            // A PackageInfo holding only the name is enough for the package manager to report the
            // package as installed.
            PackageInfo info = new PackageInfo();
            info.packageName = name;
            Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        }
    }

    /** The app the share sheet was opened for (null: any app), after checking it shares the picture at path. */
    private String sharedTo(String path) {
        // getNextStartedActivity removes the intent it returns, so successive calls read
        // successive launches.
        Intent chooser = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(path, ((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        // The package set on the inner intent; null means the chooser offers any app that takes
        // it.
        return share.getPackage();
    }

    /** Home -> saved edits -> a picture; its share buttons and back work by tap. */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void savedImagePreviewSharesAndGoesBackByTap() throws Exception {
        File image = savedImage("ES_9.jpg");
        // The three share buttons target these packages, as the sharedTo checks below expect.
        install("com.whatsapp", "com.facebook.katana", "com.instagram.android");
        EditImagesFragment saved = openSavedEdits(1);
        tap(row(saved.getBinding().savedImagesRecycler, 0).itemView);
        waitFor(() -> current() instanceof EditImagePreViewFragment);
        EditImagePreViewFragment preview = (EditImagePreViewFragment) current();
        // The preview gets the tapped row's file, the only one in the list.
        assertEquals(image, preview.getImagepath());
        waitFor(() -> preview.getBinding().imageview.getDrawable() != null);
        shot(preview.requireView(), "saved-image-preview");
        tap(preview.getBinding().shareonWa);
        assertEquals("com.whatsapp", sharedTo(image.getPath()));
        tap(preview.getBinding().shareFb);
        assertEquals("com.facebook.katana", sharedTo(image.getPath()));
        tap(preview.getBinding().shareonInsta);
        assertEquals("com.instagram.android", sharedTo(image.getPath()));
        ResolveInfo sharer = new ResolveInfo(); // "More" opens the sheet only when some app takes the picture
        sharer.activityInfo = new ActivityInfo();
        sharer.activityInfo.packageName = "com.whatsapp";
        sharer.activityInfo.name = "com.whatsapp.Share";
        Shadows.shadowOf(home.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("image/*"), sharer);
        tap(preview.getBinding().shareonMore);
        Intent chooser = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Unlike the other buttons, only the presence of a stream is checked, not a file path.
        assertNotNull("the picture's media row", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM));
        tap(preview.getBinding().backArrow);
        // Back from the preview returns to the saved edits list.
        assertTrue(current() instanceof EditImagesFragment);

        // A rotation while the preview is shown rebuilds the activity and its fragments.
        tap(row(saved.getBinding().savedImagesRecycler, 0).itemView);
        waitFor(() -> current() instanceof EditImagePreViewFragment);
        // recreate() destroys and rebuilds the activity; the test passes if a fragment is restored
        // into the placeholder without a crash.
        controller.recreate();
        home = controller.get();
        waitFor(() -> current() != null);
    }

    /** The saved page: home edit tile -> gallery -> a picture, one edit, save; its share sheet opens by tap. */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void savedDialogSharesByTap() throws Exception {
        // A 200x120 blue PNG, inserted and given content the same way as in the gallery test, so
        // the gallery lists it after its first tile.
        Bitmap picture = Bitmap.createBitmap(200, 120, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.BLUE);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, "blue.png");
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, "DCIM/Camera/");
        Uri uri = RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStreamSupplier(uri,
                () -> new ByteArrayInputStream(png.toByteArray()));
        startHome();
        // A real tap this time, so the tile must be hit at its on-screen centre.
        tap(home.findViewById(R.id.edit_layout));
        waitFor(() -> current() instanceof DashBoardFragment);
        row(home.findViewById(R.id.gv_folder), 1).itemView.findViewById(R.id.iv_image).performClick(); // the gallery has its own test
        waitFor(() -> current() instanceof PhotoEditFragment && ((PhotoEditFragment) current()).getMainBit() != null);
        PhotoEditFragment editor = (PhotoEditFragment) current();
        // Adds one text item through the text tool and applies it before saving.
        PhotoEditToolsTest.tapTool(editor, BottomEnum.TEXT);
        PhotoEditToolsTest.layOut(editor);
        PhotoEditToolsTest.tap(editor.requireView().findViewById(R.id.text_option), 0);
        PhotoEditToolsTest.apply(editor);
        // Capture starts before the save; each supplier below reads written when its stream is
        // opened, not when it is registered, so it returns whatever the save has written by then.
        ByteArrayOutputStream written = PhotoEditToolsTest.captureMediaWrites();
        for (int id = 1; id <= 20; id++) { // the saved rows read back what was written to them
            Shadows.shadowOf(home.getContentResolver()).registerInputStreamSupplier(Uri.withAppendedPath(
                    MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY), "" + id),
                    () -> new ByteArrayInputStream(written.toByteArray()));
        }
        editor.requireView().findViewById(R.id.save).performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> written.size() > 0 && home.getSupportFragmentManager().findFragmentByTag("") instanceof FullScreenDialogFragment);
        // Reached through the full-screen dialog's child manager, whose first fragment is the
        // SaveImageDialog.
        SaveImageDialog savedPage = (SaveImageDialog) home.getSupportFragmentManager().findFragmentByTag("")
                .getChildFragmentManager().getFragments().get(0);
        // Waits until both image views have drawables before their bounds are read.
        waitFor(() -> savedPage.imgViewSaved.getDrawable() != null && savedPage.imgViewOriginal.getDrawable() != null);
        shot(savedPage.requireView(), "saved-dialog");
        // Decoding the written JPEG gives the expected label; for example, a 640x480 picture must
        // read 640 X 480.
        Bitmap savedPicture = BitmapFactory.decodeByteArray(written.toByteArray(), 0, written.size());
        assertEquals("the saved picture's size", savedPicture.getWidth() + " X " + savedPicture.getHeight(),
                savedPage.imageResolution.getText().toString());
        android.graphics.Rect saved = new android.graphics.Rect();
        android.graphics.Rect original = new android.graphics.Rect();
        assertTrue(savedPage.imgViewSaved.getGlobalVisibleRect(saved) && savedPage.imgViewOriginal.getGlobalVisibleRect(original));
        // Global visible rects are screen positions; intersecting ones would mean one picture is
        // drawn over the other.
        assertFalse("the saved and original pictures apart", android.graphics.Rect.intersects(saved, original));
        tap(row(savedPage.shareList, 3).itemView); // More
        // The shared stream must be the saved media uri's path, and the null package means no app
        // is preselected.
        assertEquals("the share sheet for any app", null, sharedTo(Uri.parse(savedPage.savedImageUriString).getPath()));
    }

    /**
     * Stores a recent-images row for an existing file through the database singleton, with the
     * given id and the date string the list sorts and groups by.
     */
    private void addRecent(long id, File file, String date) {
        RecentItem item = new RecentItem();
        item.setId(id);
        item.setTitle(file.getName());
        item.setPath(file.getPath());
        item.setDate(date);
        CVDatabaseHandler.getInstance(RuntimeEnvironment.getApplication()).addRecentImage(item);
    }

    /**
     * Keeps only RecentItem entries in adapter order, dropping the date headers, so the result
     * shows the sort order alone.
     */
    private static List<Long> recentIds(RecentFileFragment recent) {
        List<Long> ids = new ArrayList<>();
        for (Object o : recent.itemAdapter.getAdapterItems()) {
            if (o instanceof RecentItem) {
                ids.add(((RecentItem) o).getId());
            }
        }
        return ids;
    }

    private static void pickInLatestDialog(int which) {
        androidx.appcompat.app.AlertDialog d = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        // Clicks entry which of the latest AlertDialog, passing which as both position and id,
        // with no row view.
        d.getListView().performItemClick(null, which, which);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void recentFilesSortGroupShareAndDelete() throws Exception {
        File a = savedImage("ES_a.jpg");
        File b = savedImage("ES_b.jpg");
        // The two rows are one day apart within the same month, which the sort and grouping checks
        // below depend on.
        addRecent(1, a, "2026-11-01 10:00:00");
        addRecent(2, b, "2026-11-02 10:00:00");
        startHome();
        home.getMainHandler().showRecentFile();
        ShadowLooper.idleMainLooper();
        RecentFileFragment recent = (RecentFileFragment) current();
        assertEquals("newest first by default", List.of(2L, 1L), recentIds(recent));
        assertEquals(4, recent.itemAdapter.getAdapterItemCount()); // two day headers + two images

        recent.onOptionsItemSelected(new RoboMenuItem(R.id.sort_by));
        // Option 0 sorts oldest first, reversing the default.
        pickInLatestDialog(0);
        assertEquals(List.of(1L, 2L), recentIds(recent));

        recent.onOptionsItemSelected(new RoboMenuItem(R.id.grope_by));
        // Option 1 groups by month; both rows share a month, so one header replaces the two day
        // headers.
        pickInLatestDialog(1);
        assertEquals("one month header + two images", 3, recent.itemAdapter.getAdapterItemCount());

        // Selection mode opens an action mode whose menu is driven directly rather than by tap.
        recent.onOptionsItemSelected(new RoboMenuItem(R.id.selection_mode));
        MenuBuilder menu = (MenuBuilder) recent.actionMode.getMenu();
        menu.performItemAction(menu.findItem(R.id.share), 0);
        Intent chooser = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
        // The share carries one stream, so one image is selected on entering selection mode.
        assertEquals(1, share.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());

        // A second selection round, this time for the delete.
        recent.onOptionsItemSelected(new RoboMenuItem(R.id.selection_mode));
        menu = (MenuBuilder) recent.actionMode.getMenu();
        menu.performItemAction(menu.findItem(R.id.delete), 0);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // After the oldest-first sort, a is listed first and is the one removed; b and its row
        // stay.
        assertFalse("first listed image deleted", a.exists());
        assertTrue(b.exists());
        assertEquals(List.of(2L), recentIds(recent));
        // The month query finds one row left, so the delete removed the database row as well as
        // the file.
        assertEquals("row gone from the database", 1, CVDatabaseHandler.getInstance(home).getAllRecentImage("2026-11").size());
    }

    @Test
    public void wallpaperPresetIsStoredAndHomeRebuilt() throws Exception {
        startHome();
        // Opened through the main handler rather than by a home tile.
        home.getMainHandler().showWallpaper();
        ShadowLooper.idleMainLooper();
        assertTrue(current() instanceof WallpaperFragment);
        home.findViewById(R.id.iv_Heart).performClick();
        ShadowLooper.idleMainLooper();
        // The same number must be stored under Wallpaper and carried in the rebuilt home
        // fragment's arguments; 3 is compared as it stands.
        assertEquals(3, AppConfigg.getTDB().getInt("Wallpaper", -1));
        assertTrue(current() instanceof MainFragment);
        assertEquals(3, current().requireArguments().getInt("WallpaperValue"));
    }

    @Test
    public void galleryTapOpensDripEffectOnThatImage() throws Exception {
        File image = savedImage("ES_d.jpg");
        startHome();
        // A one-folder gallery list built by hand and set on DashBoardFragment's companion, so the
        // index 0 passed to showGallery refers to this folder.
        Model_images folder = new Model_images();
        folder.setStr_folder("B623");
        folder.getAl_imagepath().add(image.getPath());
        folder.getAll_imageUri().add(Uri.fromFile(image));
        DashBoardFragment.Companion.setAl_images(new ArrayList<>(List.of(folder)));
        // DRIP_EFFECT picks the screen that a chosen picture opens.
        home.getMainHandler().showGallery(0, MainHandler.NEXT_FRAGMENT.DRIP_EFFECT);
        ShadowLooper.idleMainLooper();
        GalleryFragment gallery = (GalleryFragment) current();
        RecyclerView rv = home.findViewById(R.id.gv_folder);
        // Row 1 is the image; row 0 is the gallery's first tile.
        row(rv, 1).itemView.findViewById(R.id.iv_image).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(current() instanceof DripEffectFragment);
        DrawView draw = home.findViewById(R.id.drawView_dripEffect);
        assertNotNull("image loaded into the drip view", draw.getCurrentBitmap());

        // Eleven manual strokes keep the last ten steps: ten undos take all of them back.
        home.findViewById(R.id.remove_bg_manual).performClick();
        for (int i = 0; i < 11; i++) {
            long t = SystemClock.uptimeMillis();
            // Each stroke is a down and an up at (5, 5), which the draw view records as one step.
            draw.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
            draw.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 5, 5, 0));
        }
        View undo = home.findViewById(R.id.btnUndo);
        for (int i = 0; i < 10; i++) {
            undo.performClick();
        }
        // Disabled after exactly ten undos means nothing beyond the last ten steps was kept.
        assertFalse("no eleventh copy kept", undo.isEnabled());
    }
}
