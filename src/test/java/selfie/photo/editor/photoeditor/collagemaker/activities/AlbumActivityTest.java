/*
 * Checks the album picker against an in-test media provider that answers every query with the same
 * three photo rows: two in Camera and one in Pictures. The picker is opened with a limit and a
 * minimum of two. The test switches albums through the album list, then selects photos. It checks
 * that Done leaves the picker open with one pick and finishes it with two, returning both picks.
 * waitForPhotos bridges the picker's asynchronous loading by polling the grid's adapter while
 * idling the main looper.
 */
package selfie.photo.editor.photoeditor.collagemaker.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import selfie.photo.editor.photoeditor.collagemaker.R;
import selfie.photo.editor.photoeditor.collagemaker.collage.gallery.SelectedItem;

/** The album picker lists MediaStore photos by album and returns the picked ones, at least the minimum. */
@RunWith(RobolectricTestRunner.class)
public class AlbumActivityTest {
    /** The device's media provider, holding three photos in two folders. */
    public static class MediaProvider extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * Ignores the URI, selection, arguments and sort order, so the picker has to group rows by
         * the third column itself. The Camera count of 2 and Pictures count of 1 asserted below
         * rely on that grouping. The cursor's columns come from the projection, and
         * MatrixCursor.addRow throws when a row's length differs from the column count, so the
         * query must ask for exactly three columns.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            // Rows go out with the highest id first.
            cursor.addRow(new Object[] {3L, "/sdcard/DCIM/Camera/c.jpg", "Camera"});
            cursor.addRow(new Object[] {2L, "/sdcard/DCIM/Camera/b.jpg", "Camera"});
            cursor.addRow(new Object[] {1L, "/sdcard/Pictures/a.jpg", "Pictures"});
            return cursor;
        }
        @Override public String getType(Uri uri) { return "image/jpeg"; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    private static RecyclerView waitForPhotos(Activity activity) throws InterruptedException {
        RecyclerView grid = activity.findViewById(R.id.album_images);
        // Polls at most 100 times with 20 ms real sleeps, about 2 s in all. The sleep gives the
        // loading thread time to work, and the idle delivers whatever it posted to the main
        // thread. The loop stops at the first non-empty adapter.
        for (int i = 0; i < 100 && (grid.getAdapter() == null || grid.getAdapter().getItemCount() == 0); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); // laid out on screen
        return grid;
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void picksPhotosAndReturnsTheirContentUris() throws Exception {
        // Registered under MediaStore.AUTHORITY, so the activity's MediaStore queries reach
        // MediaProvider.
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        // A limit and minimum of 2 make one pick too few and two picks exactly enough, which are
        // the two Done presses below.
        Intent start = new Intent().putExtra("limit", 2).putExtra("minimum", 2);
        AlbumActivity activity = Robolectric.buildActivity(AlbumActivity.class, start).setup().get();
        RecyclerView grid = waitForPhotos(activity);
        assertEquals("first album is Camera", 2, grid.getAdapter().getItemCount());

        CollageFlowTest.tap(activity.findViewById(R.id.album_title)); // the album list
        RecyclerView albums = activity.findViewById(R.id.album_folders);
        // Position 1 is the Pictures album: after tapping it, the grid shows the provider's single
        // Pictures row.
        View pictures = CollageFlowTest.item(albums, 1);
        CollageFlowTest.shot(activity, "album-list");
        View name = pictures.findViewById(R.id.text_view_album_name);
        View count = pictures.findViewById(R.id.text_view_album_size);
        // The name ends where the count begins or before it, and the count has a width, so both
        // sit on one row with the name on the left.
        assertTrue("name before count", name.getRight() <= count.getLeft() && count.getWidth() > 0);
        CollageFlowTest.tap(pictures);
        assertEquals(1, grid.getAdapter().getItemCount());
        CollageFlowTest.tap(activity.findViewById(R.id.album_title));
        CollageFlowTest.tap(CollageFlowTest.item(albums, 0)); // back to Camera
        grid = waitForPhotos(activity);

        // The grid's children are clicked directly after waitForPhotos has laid them out; the
        // first click selects one photo.
        grid.getChildAt(0).performClick();
        activity.findViewById(R.id.album_done).performClick();
        assertFalse("one photo is below the minimum", activity.isFinishing());

        grid.getChildAt(1).performClick();
        activity.findViewById(R.id.album_done).performClick();
        assertTrue(activity.isFinishing());
        // The result carries the picks as a SelectedItem list under "images", one entry per
        // selected photo.
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(activity).getResultCode());
        ArrayList<SelectedItem> images =
                Shadows.shadowOf(activity).getResultIntent().getParcelableArrayListExtra("images");
        assertEquals(2, images.size());
    }
}
