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
import android.provider.MediaStore;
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

/** Jobs 11-18: the photo editor opened from MainActivity's openEdit extra on a picture made here. */
@RunWith(RobolectricTestRunner.class)
public class PhotoEditToolsTest {

    /** Writes a two-colour picture, opens the editor on it the way MainActivity does, waits for the load. */
    static PhotoEditFragment openEditor() throws Exception {
        Bitmap source = Bitmap.createBitmap(200, 120, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 120; y++) {
                source.setPixel(x, y, x < 100 ? Color.RED : Color.BLUE);
            }
        }
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "input.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            source.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        AppConfigg.getTDB().putBoolean("FIRST_TIME_INTRO", false);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("openEdit", file.getAbsolutePath());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        PhotoEditFragment editor = null;
        for (int i = 0; i < 200; i++) {
            ShadowLooper.idleMainLooper();
            editor = (PhotoEditFragment) activity.getEditFragment();
            if (editor != null && editor.getMainBit() != null) {
                break;
            }
            Thread.sleep(20);
        }
        assertNotNull("editor opened on the picture", editor.getMainBit());
        return editor;
    }

    /** The media rows the app inserts are numbered from 1; their bytes are caught here. */
    static ByteArrayOutputStream captureMediaWrites() {
        ByteArrayOutputStream written = new ByteArrayOutputStream();
        ShadowContentResolver resolver = Shadows.shadowOf(RuntimeEnvironment.getApplication().getContentResolver());
        for (int id = 1; id <= 20; id++) {
            resolver.registerOutputStream(Uri.withAppendedPath(
                    MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY), String.valueOf(id)), written);
        }
        return written;
    }

    @Test
    public void opensThePictureAndSavesTheEditedOne() throws Exception {
        PhotoEditFragment editor = openEditor();
        Bitmap loaded = editor.getMainBit();
        assertEquals(Color.RED, loaded.getPixel(10, loaded.getHeight() / 2));
        assertEquals(Color.BLUE, loaded.getPixel(loaded.getWidth() - 10, loaded.getHeight() / 2));

        Bitmap edited = loaded.copy(Bitmap.Config.ARGB_8888, true);
        edited.eraseColor(Color.GREEN);
        editor.changeMainBitmap(edited, true);
        assertEquals(1, editor.getNumberOfOperations());

        // The media provider's file for the row the app inserts.
        ShadowContentResolver resolver = Shadows.shadowOf(RuntimeEnvironment.getApplication().getContentResolver());
        ByteArrayOutputStream written = captureMediaWrites();

        editor.onSaveTaskDone();
        ShadowLooper.idleMainLooper();

        ContentValues row = resolver.getInsertStatements().get(resolver.getInsertStatements().size() - 1).getContentValues();
        String name = row.getAsString(MediaStore.MediaColumns.DISPLAY_NAME);
        assertTrue(name, name.startsWith("ES_") && name.endsWith(".jpg"));
        assertEquals("DCIM/B623", row.getAsString(MediaStore.MediaColumns.RELATIVE_PATH));
        byte[] jpeg = written.toByteArray();
        Bitmap saved = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        assertEquals(edited.getWidth(), saved.getWidth());
        int pixel = saved.getPixel(5, 5);
        assertTrue(Color.green(pixel) > 200 && Color.red(pixel) < 50 && Color.blue(pixel) < 50);
        CVDatabaseHandler db = CVDatabaseHandler.getInstance(RuntimeEnvironment.getApplication());
        boolean recent = false;
        for (HeaderImageBeen header : db.getAllRecentImageDate()) {
            for (RecentItem item : db.getAllRecentImage(header.getDate())) {
                recent |= name.equals(item.getTitle()) && item.getPath().endsWith("DCIM/B623/" + name);
            }
        }
        assertTrue("recent-files row", recent);
    }
}
