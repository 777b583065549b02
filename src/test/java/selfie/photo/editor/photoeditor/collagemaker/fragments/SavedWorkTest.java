package selfie.photo.editor.photoeditor.collagemaker.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.afollestad.materialdialogs.MaterialDialog;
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
import org.robolectric.Shadows;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import selfie.photo.editor.photoeditor.collagemaker.AppConfigg;
import selfie.photo.editor.photoeditor.collagemaker.R;
import selfie.photo.editor.photoeditor.collagemaker.activities.MainActivity;
import selfie.photo.editor.photoeditor.collagemaker.activities.MainHandler;
import selfie.photo.editor.photoeditor.collagemaker.db.CVDatabaseHandler;
import selfie.photo.editor.photoeditor.collagemaker.adapter.RecentItem;
import selfie.photo.editor.photoeditor.collagemaker.bgremover.DrawView;
import selfie.photo.editor.photoeditor.collagemaker.modal.Model_images;

/** Jobs 36-38, 42, 43: saved edits, saved image preview, recent files, wallpaper and drip screens. */
@RunWith(RobolectricTestRunner.class)
public class SavedWorkTest {
    private MainActivity home;
    private File savedDir;

    @Before
    public void openHome() {
        AppConfigg.getTDB().putBoolean("FIRST_TIME_INTRO", false);
        // On a device DCIM lies under the external storage root; Robolectric keeps the two apart.
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(null).toPath());
        savedDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + File.separator + "B623");
        savedDir.mkdirs();
    }

    private void startHome() {
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
    }

    private File savedImage(String name) throws Exception {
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

    private void waitFor(Cond cond) throws InterruptedException {
        for (int i = 0; i < 250 && !cond.ok(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertTrue("condition reached", cond.ok());
    }

    private static RecyclerView.ViewHolder row(RecyclerView rv, int pos) {
        ShadowLooper.idleMainLooper();
        return rv.findViewHolderForAdapterPosition(pos);
    }

    private EditImagesFragment openSavedEdits(int count) throws Exception {
        startHome();
        View viewAll = home.findViewById(R.id.viewAllSaved);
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
        List<File> shown = new ArrayList<>(saved.getList());
        RecyclerView rv = saved.getBinding().savedImagesRecycler;
        waitFor(() -> ((android.widget.ImageView) row(rv, 2).itemView.findViewById(R.id.edit_image)).getDrawable() != null);
        row(rv, 0).itemView.performLongClick();
        row(rv, 1).itemView.performClick();
        assertEquals(View.VISIBLE, saved.getBinding().deleteEditImage.getVisibility());
        saved.getBinding().deleteEditImage.performClick();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(shown.get(0).exists());
        assertFalse(shown.get(1).exists());
        assertTrue(shown.get(2).exists());
        waitFor(() -> saved.getList().size() == 1 && saved.getList().get(0).equals(shown.get(2)));
    }

    @Test
    public void savedImagePreviewSharesToWhatsApp() throws Exception {
        File image = savedImage("ES_9.jpg");
        PackageInfo wa = new PackageInfo();
        wa.packageName = "com.whatsapp";
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wa);
        EditImagesFragment saved = openSavedEdits(1);
        row(saved.getBinding().savedImagesRecycler, 0).itemView.performClick();
        waitFor(() -> current() instanceof EditImagePreViewFragment);
        EditImagePreViewFragment preview = (EditImagePreViewFragment) current();
        assertEquals(image, preview.getImagepath());
        preview.getBinding().shareonWa.performClick();
        Intent chooser = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("com.whatsapp", share.getPackage());
        assertEquals(image.getPath(), ((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
    }

    private void addRecent(long id, File file, String date) {
        RecentItem item = new RecentItem();
        item.setId(id);
        item.setTitle(file.getName());
        item.setPath(file.getPath());
        item.setDate(date);
        CVDatabaseHandler.getInstance(RuntimeEnvironment.getApplication()).addRecentImage(item);
    }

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
        d.getListView().performItemClick(null, which, which);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void recentFilesSortGroupShareAndDelete() throws Exception {
        File a = savedImage("ES_a.jpg");
        File b = savedImage("ES_b.jpg");
        addRecent(1, a, "2026-11-01 10:00:00");
        addRecent(2, b, "2026-11-02 10:00:00");
        startHome();
        home.getMainHandler().showRecentFile();
        ShadowLooper.idleMainLooper();
        RecentFileFragment recent = (RecentFileFragment) current();
        assertEquals("newest first by default", List.of(2L, 1L), recentIds(recent));
        assertEquals(4, recent.itemAdapter.getAdapterItemCount()); // two day headers + two images

        recent.onOptionsItemSelected(new RoboMenuItem(R.id.sort_by));
        pickInLatestDialog(0);
        assertEquals(List.of(1L, 2L), recentIds(recent));

        recent.onOptionsItemSelected(new RoboMenuItem(R.id.grope_by));
        pickInLatestDialog(1);
        assertEquals("one month header + two images", 3, recent.itemAdapter.getAdapterItemCount());

        recent.onOptionsItemSelected(new RoboMenuItem(R.id.selection_mode));
        MenuBuilder menu = (MenuBuilder) recent.actionMode.getMenu();
        menu.performItemAction(menu.findItem(R.id.share), 0);
        Intent chooser = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
        assertEquals(1, share.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());

        recent.onOptionsItemSelected(new RoboMenuItem(R.id.selection_mode));
        menu = (MenuBuilder) recent.actionMode.getMenu();
        menu.performItemAction(menu.findItem(R.id.delete), 0);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse("first listed image deleted", a.exists());
        assertTrue(b.exists());
        assertEquals(List.of(2L), recentIds(recent));
        assertEquals("row gone from the database", 1, CVDatabaseHandler.getInstance(home).getAllRecentImage("2026-11").size());
    }

    @Test
    public void wallpaperPresetIsStoredAndHomeRebuilt() throws Exception {
        startHome();
        home.getMainHandler().showWallpaper();
        ShadowLooper.idleMainLooper();
        assertTrue(current() instanceof WallpaperFragment);
        home.findViewById(R.id.iv_Heart).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(3, AppConfigg.getTDB().getInt("Wallpaper", -1));
        assertTrue(current() instanceof MainFragment);
        assertEquals(3, current().requireArguments().getInt("WallpaperValue"));
    }

    @Test
    public void galleryTapOpensDripEffectOnThatImage() throws Exception {
        File image = savedImage("ES_d.jpg");
        startHome();
        Model_images folder = new Model_images();
        folder.setStr_folder("B623");
        folder.getAl_imagepath().add(image.getPath());
        folder.getAll_imageUri().add(Uri.fromFile(image));
        DashBoardFragment.Companion.setAl_images(new ArrayList<>(List.of(folder)));
        home.getMainHandler().showGallery(0, MainHandler.NEXT_FRAGMENT.DRIP_EFFECT);
        ShadowLooper.idleMainLooper();
        GalleryFragment gallery = (GalleryFragment) current();
        RecyclerView rv = home.findViewById(R.id.gv_folder);
        row(rv, 1).itemView.findViewById(R.id.iv_image).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(current() instanceof DripEffectFragment);
        DrawView draw = home.findViewById(R.id.drawView_dripEffect);
        assertNotNull("image loaded into the drip view", draw.getCurrentBitmap());
    }
}
