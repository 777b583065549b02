/*
 * Drives the app's server-backed screens under Robolectric against a replacement server: the
 * cartoon effect, AI text-to-image, the template browser and the template composer. Before each
 * test a two-coloured 120x80 JPEG is written to the app's files directory and exposed as
 * media-store photo id 7, through a fake content provider and a registered input stream, so picker
 * results can point at it. Tests start on the home screen, or on a screen built straight from an
 * intent, and follow each started intent through the photo picker into the feature activity. They
 * then poll with waitFor until server answers show up in views, download requests or saved files.
 */
package selfie.photo.editor.photoeditor.collagemaker.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import androidx.recyclerview.widget.RecyclerView;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowLooper;
import selfie.photo.editor.photoeditor.collagemaker.AppConfigg;
import selfie.photo.editor.photoeditor.collagemaker.R;
import selfie.photo.editor.photoeditor.collagemaker.aiimage.AiImageGeneratorActivity;
import selfie.photo.editor.photoeditor.collagemaker.cartooneffect.CartoonActivity;
import selfie.photo.editor.photoeditor.collagemaker.collage.gallery.SelectedItem;
import selfie.photo.editor.photoeditor.collagemaker.fragments.MainFragment;
import selfie.photo.editor.photoeditor.collagemaker.fragments.SavedWorkTest;
import selfie.photo.editor.photoeditor.collagemaker.teamplatsapi.APITemplateActivity;
import selfie.photo.editor.photoeditor.collagemaker.teamplatsapi.templateModel.FramesFragment;
import stubs.server.ReplacementServer;

/** Cartoon effect, AI text-to-image, template browser, against the replacement server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ServerJobsTest {
    /**
     * Set once for the class; its baseUrl is the prefix template URLs must start with, and the
     * filter test builds a template URL from it.
     */
    private static ReplacementServer server;
    /**
     * Rewritten before every test; MediaProvider reads its length and the stream supplier opens it
     * on each read, so both follow the current test's file.
     */
    static File photo;

    /** The device's media store holding one photo, id 7, served from a file made by the test. */
    public static class MediaProvider extends ContentProvider {
        /**
         * Returning true lets the provider be registered and used.
         */
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Whatever uri or projection is asked for, each query answers one row with the file
            // name and its current byte size.
            MatrixCursor cursor = new MatrixCursor(new String[] {OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE});
            cursor.addRow(new Object[] {"photo.jpg", photo.length()});
            return cursor;
        }
        @Override public String getType(Uri uri) { return "image/jpeg"; }
        /**
         * Every insert claims id 8; the save test registers an output stream on
         * EXTERNAL_CONTENT_URI/8 to capture what the app writes there.
         */
        @Override public Uri insert(Uri uri, ContentValues values) { return Uri.withAppendedPath(uri, "8"); }
        /**
         * Deletes and updates change nothing and report zero rows.
         */
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * Runs once, before any test in the class.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        // Retrofit delivers callbacks on the main thread when it sees the Android VM, as on a device
        System.setProperty("java.vm.name", "Dalvik");
        server = selfie.photo.editor.photoeditor.collagemaker.SharedServer.get();
    }

    @Before
    public void makePhoto() throws Exception {
        // Left half is red with green rising with y, right half is blue with blue rising by y/2,
        // so the photo has many colours and a cartoon or filter of it visibly differs; pixel
        // (10,10) is rgb(200,50,30), pixel (100,70) is rgb(20,90,215).
        Bitmap bitmap = Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 120; x++) {
            for (int y = 0; y < 80; y++) {
                bitmap.setPixel(x, y, x < 60 ? Color.rgb(200, 40 + y, 30) : Color.rgb(20, 90, 180 + y / 2));
            }
        }
        photo = new File(RuntimeEnvironment.getApplication().getFilesDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // The cartoon test decodes these JPEG bytes again as the original to compare the
            // result against.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        // Registers MediaProvider under the media-store authority, so queries on media URIs
        // resolve to it.
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        // Each read of EXTERNAL_CONTENT_URI/7 opens a fresh stream on the file, so the app can
        // read it more than once; a missing file surfaces as an unchecked exception thrown from
        // the supplier.
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStreamSupplier(
                Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/7"), () -> {
                    try {
                        return new java.io.FileInputStream(photo);
                    } catch (java.io.FileNotFoundException e) {
                        throw new RuntimeException(e);
                    }
                });
        // Written before any activity is built, so the stored value is in place when the screens
        // start.
        AppConfigg.getTDB().putBoolean("FIRST_TIME_INTRO", false);
    }

    /**
     * Up to 500 rounds of running pending main-looper work and sleeping 20 ms, about 10 s, so
     * callbacks posted to the main thread by network work get delivered; the final check turns a
     * timeout into a failed assertion.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * A TransitionDrawable is read through its layer 1, the second layer; anything not
     * bitmap-backed, or no drawable at all, gives null, which callers poll on.
     */
    static Bitmap bitmapOf(ImageView view) {
        Drawable d = view.getDrawable();
        if (d instanceof android.graphics.drawable.TransitionDrawable) {
            d = ((android.graphics.drawable.TransitionDrawable) d).getDrawable(1);
        }
        return d instanceof BitmapDrawable ? ((BitmapDrawable) d).getBitmap() : null;
    }

    /**
     * Reads the URL directly from the server, outside the app; decodeStream gives null for bytes
     * that are not an image, so a caller's getWidth would then throw.
     */
    static Bitmap fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return BitmapFactory.decodeStream(in);
        }
    }

    /** The row the list shows at position, once the screen has laid it out. */
    static View row(RecyclerView list, int position) throws InterruptedException {
        // The holder is null until layout binds that position, so the wait makes the second lookup
        // non-null.
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The outline width of the style at POSITION as laid out, or -1 while it is not. */
    static float outline(RecyclerView styles, int position) {
        // -1 keeps "not laid out" apart from a stroke width of 0, which the cartoon test reads as
        // not outlined.
        RecyclerView.ViewHolder row = styles.findViewHolderForAdapterPosition(position);
        return row == null ? -1 : ((com.google.android.material.imageview.ShapeableImageView)
                row.itemView.findViewById(R.id.cartoon_icon)).getStrokeWidth();
    }

    /** The last request the app handed to the DownloadManager. */
    static DownloadManager.Request lastDownload(Activity activity) {
        // The shadow keeps requests by id; scanning ids 0 to 9 and keeping the last one found
        // returns the highest id, the newest request as long as fewer than ten were enqueued, or
        // null if none.
        ShadowDownloadManager dm = Shadows.shadowOf((DownloadManager) activity.getSystemService(DownloadManager.class));
        DownloadManager.Request last = null;
        for (long id = 0; id < 10; id++) {
            last = dm.getRequest(id) != null ? dm.getRequest(id) : last;
        }
        return last;
    }

    /**
     * The activity is built through setup, posted work is run so the home fragment is attached,
     * and the activity goes back through the one-element array because the return value is the
     * fragment.
     */
    private static MainFragment home(MainActivity[] out) {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        out[0] = home;
        return (MainFragment) home.getSupportFragmentManager().findFragmentById(R.id.fragment_placeholder);
    }

    /**
     * A picker result holding one SelectedItem for id 7 at the test photo's path, under the
     * "images" extra.
     */
    private static Intent pickedPhoto() {
        ArrayList<SelectedItem> images = new ArrayList<>();
        images.add(new SelectedItem(7L, photo.getPath(), null, null));
        return new Intent().putParcelableArrayListExtra("images", images);
    }

    /**
     * Walks cartoon card, offer dialog, ad button, single-photo picker, CartoonActivity, style 2,
     * buy, upload, delayed poll, result, then save and the result dialog.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xhdpi") // a phone screen: the style strip leaves room for the picture
    public void unpaidCartoonTapOffersAdsAndTheRewardedAdOpensThePickerThenCartoonSaves() throws Exception {
        MainActivity[] a = new MainActivity[1];
        MainFragment main = home(a);
        main.getView().findViewById(R.id.cartoon_card_layout).performClick();
        android.app.Dialog offer = ShadowDialog.getLatestDialog();
        assertNotNull("unpaid user gets the ad/pro offer", offer.findViewById(R.id.view_ads));
        offer.findViewById(R.id.view_ads).performClick();
        ShadowLooper.idleMainLooper();
        // getNextStartedActivity takes started intents in order, so each call sees the next one
        // the activity launched.
        Intent album = Shadows.shadowOf(a[0]).getNextStartedActivity();
        assertEquals("rewarded ad then the picker", AlbumActivity.class.getName(), album.getComponent().getClassName());
        assertEquals(1, album.getIntExtra("limit", 0));

        // Delivers the picked photo as if the picker had finished, after which the home activity
        // starts CartoonActivity.
        Shadows.shadowOf(a[0]).receiveResult(album, Activity.RESULT_OK, pickedPhoto());
        ShadowLooper.idleMainLooper();
        Intent cartoonStart = Shadows.shadowOf(a[0]).getNextStartedActivity();
        assertEquals(CartoonActivity.class.getName(), cartoonStart.getComponent().getClassName());

        // Built from the captured intent so it receives the picked photo's extras.
        CartoonActivity cartoon = Robolectric.buildActivity(CartoonActivity.class, cartoonStart).setup().get();
        RecyclerView styles = cartoon.binding.styleList;
        row(styles, 2).findViewById(R.id.cartoon_icon).performClick();
        // Waits until style 2 has stroke width 1 and row 0 is laid out (not -1), then checks row 0
        // has width 0.
        waitFor(() -> outline(styles, 2) == 1f && outline(styles, 0) >= 0);
        assertEquals("only the tapped style is outlined", 0f, outline(styles, 0), 0f);
        android.app.Dialog gate = ShadowDialog.getLatestDialog();
        Button buy = gate.findViewById(R.id.button_buy);
        assertNotNull("unpaid style tap shows the result dialog", buy);
        // No task id yet before buy is tapped.
        assertTrue(cartoon.getText().isEmpty());
        buy.performClick();

        waitFor(() -> !cartoon.getText().isEmpty()); // upload answered with a task id
        // idleFor advances the looper clock, so the delayed poll runs at once instead of after 17
        // real seconds.
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(17)); // the app polls after 17 s
        waitFor(() -> cartoon.getCartoonData() != null && cartoon.binding.imageDone.getVisibility() == View.VISIBLE);
        String resultUrl = cartoon.getCartoonData().getData().getResult_url();
        Bitmap result = fetch(resultUrl);
        // A width of 120 matches the test photo, so the result keeps its size.
        assertEquals(120, result.getWidth());
        byte[] sent = java.nio.file.Files.readAllBytes(photo.toPath());
        Bitmap original = BitmapFactory.decodeByteArray(sent, 0, sent.length);
        // (10,10) lies in the red half and (100,70) in the blue half; at least one must differ
        // from the decoded original.
        assertTrue("a cartoon, not the photo", result.getPixel(10, 10) != original.getPixel(10, 10)
                || result.getPixel(100, 70) != original.getPixel(100, 70));
        // Up to 200 rounds of 20 ms, about 4 s, without failing; the assertion message then
        // reports the image, list and window sizes if no bitmap appeared.
        for (int i = 0; i < 200 && bitmapOf(cartoon.binding.imageOriginal) == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertNotNull("shown: " + cartoon.binding.imageOriginal.getWidth() + "x" + cartoon.binding.imageOriginal.getHeight() + " " + cartoon.binding.styleList.getHeight() + " " + cartoon.getWindow().getDecorView().getHeight(), bitmapOf(cartoon.binding.imageOriginal));

        cartoon.binding.imageDone.performClick();
        // The Done tap hands the result URL to DownloadManager; the destination must be
        // CartoonN.jpg under DCIM/B623, allowing repeated slashes before B623.
        DownloadManager.Request request = lastDownload(cartoon);
        assertEquals(resultUrl, Shadows.shadowOf(request).getUri().toString());
        assertTrue(Shadows.shadowOf(request).getDestination().toString(), Shadows.shadowOf(request).getDestination().getPath().matches(".*/DCIM/+B623/Cartoon\\d+\\.jpg"));
        File saved = new File(Shadows.shadowOf(request).getDestination().getPath());
        // Polls until the destination holds a decodable image before its width is checked.
        waitFor(() -> BitmapFactory.decodeFile(saved.getPath()) != null);
        assertEquals("the cartoon is saved", 120, BitmapFactory.decodeFile(saved.getPath()).getWidth());
        assertNotNull("result dialog", cartoon.getResultDialog().findViewById(R.id.agerResultImg));
        waitFor(() -> bitmapOf(cartoon.getResultDialog().findViewById(R.id.agerResultImg)) != null);
        SavedWorkTest.shot(cartoon.getResultDialog().findViewById(R.id.ok_btn), "cartoon-result-dialog");
        SavedWorkTest.tap(cartoon.getResultDialog().findViewById(R.id.ok_btn));
        assertTrue("OK closes the result dialog", !cartoon.getResultDialog().isShowing());
    }

    /**
     * Types a prompt, waits for the image URL, confirms it serves a real image that the screen
     * then shows, and checks the download request and saved file.
     */
    @Test
    public void aiPromptDrawsAnImageAndDownloadsIt() throws Exception {
        AiImageGeneratorActivity ai = Robolectric.buildActivity(AiImageGeneratorActivity.class).setup().get();
        ((EditText) ai.findViewById(R.id.prompt_input)).setText("red sun over blue sea");
        ai.findViewById(R.id.generate_button).performClick();
        waitFor(() -> ai.getImageurl() != null);
        Bitmap picture = fetch(ai.getImageurl());
        assertTrue(picture.getWidth() > 0);
        waitFor(() -> bitmapOf(ai.findViewById(R.id.image)) != null);

        ai.findViewById(R.id.img_download).performClick();
        DownloadManager.Request request = lastDownload(ai);
        assertEquals(ai.getImageurl(), Shadows.shadowOf(request).getUri().toString());
        // Destination must be AI followed by digits, .jpg, in the "CV Image Download" folder under
        // Download.
        assertTrue(Shadows.shadowOf(request).getDestination().toString(), Shadows.shadowOf(request).getDestination().getPath().matches(".*/Download/+CV Image Download/AI\\d+\\.jpg"));
        File saved = new File(Shadows.shadowOf(request).getDestination().getPath());
        waitFor(() -> ai.findViewById(R.id.progress_bar).getVisibility() == View.GONE); // the download's end
        // The saved copy has the same width as the picture fetched directly, tying the file to the
        // served image.
        assertEquals(picture.getWidth(), BitmapFactory.decodeFile(saved.getPath()).getWidth());
    }

    /** After a template tap: the picker opens, and its photo opens the composer on the template. */
    private static Intent pickPhotoForTemplate(MainActivity home) {
        // The template tap must first have opened AlbumActivity.
        Intent album = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(AlbumActivity.class.getName(), album.getComponent().getClassName());
        Shadows.shadowOf(home).receiveResult(album, Activity.RESULT_OK, pickedPhoto());
        ShadowLooper.idleMainLooper();
        Intent compose = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(APITemplateActivity.class.getName(), compose.getComponent().getClassName());
        // The composer gets the photo as media-store URI id 7, not as the file path the picker
        // returned.
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/7", compose.getStringExtra("user_Pic"));
        String template = compose.getStringExtra("image_key");
        // Template URLs must come from the replacement server.
        assertTrue(template, template.startsWith(server.baseUrl()));
        return compose;
    }

    /**
     * View all replaces the home fragment with FramesFragment in the same placeholder; its first
     * template leads through the picker to the composer, whose background must load.
     */
    @Test
    public void templateBrowserListsTemplatesAndOpensTheComposerWithThePickedPhoto() throws Exception {
        MainActivity[] a = new MainActivity[1];
        MainFragment main = home(a);
        main.getView().findViewById(R.id.template_viewall).performClick();
        ShadowLooper.idleMainLooper();
        FramesFragment frames = (FramesFragment) a[0].getSupportFragmentManager().findFragmentById(R.id.fragment_placeholder);
        RecyclerView grid = frames.getView().findViewById(R.id.rvTemplate);
        // The grid fills only once templates arrive, so waits for an adapter with at least one
        // item.
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > 0);
        row(grid, 0).performClick();
        Intent compose = pickPhotoForTemplate(a[0]);
        String template = compose.getStringExtra("image_key");

        APITemplateActivity screen = Robolectric.buildActivity(APITemplateActivity.class, compose).setup().get();
        ImageView background = screen.findViewById(R.id.imgBackground);
        waitFor(() -> bitmapOf(background) != null);
        // Confirms the template URL itself serves a decodable image.
        assertTrue(fetch(template).getWidth() > 0);
    }

    @Test
    public void eachTemplateFilterShowsAPictureComputedFromThePhoto() throws Exception {
        // Opens the composer directly on a fixed template and photo id 7, skipping home and
        // picker.
        Intent compose = new Intent(RuntimeEnvironment.getApplication(), APITemplateActivity.class)
                .putExtra("image_key", server.baseUrl() + "files/template_love_1.png")
                .putExtra("user_Pic", MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/7");
        APITemplateActivity screen = Robolectric.buildActivity(APITemplateActivity.class, compose).setup().get();
        ShadowLooper.idleMainLooper();
        screen.findViewById(R.id.back_button).performClick(); // the filter button
        waitFor(() -> screen.binding.filterRecyclerView.getAdapter() != null);
        // Index 0 is the unfiltered source; indexes 1 to 15 are the filters compared against it.
        Bitmap source = screen.filterList.get(0);
        for (int i = 1; i < 16; i++) {
            // Scrolling first lets row i be laid out; row then waits for its holder.
            screen.binding.filterRecyclerView.scrollToPosition(i);
            row(screen.binding.filterRecyclerView, i).findViewById(R.id.filter_img).performClick();
            Bitmap shown = bitmapOf(screen.binding.filteredImageView);
            // Reference equality: the view must show the exact bitmap object from filterList, not
            // a copy.
            assertTrue("filter " + i + " shown", shown == screen.filterList.get(i));
            java.util.Set<Integer> colours = new java.util.HashSet<>();
            boolean changed = false;
            // Samples every fourth pixel each way; every fully transparent pixel counts as one
            // colour 0, so a blank or transparent output yields few colours and fails the
            // more-than-10 check.
            for (int x = 0; x < shown.getWidth(); x += 4) {
                for (int y = 0; y < shown.getHeight(); y += 4) {
                    colours.add(Color.alpha(shown.getPixel(x, y)) == 0 ? 0 : shown.getPixel(x, y));
                    changed |= shown.getPixel(x, y) != source.getPixel(x, y);
                }
            }
            assertTrue("filter " + i + " is a picture, not blank: " + colours.size(), colours.size() > 10);
            assertTrue("filter " + i + " changes the picture", changed);
        }
    }

    /** Home template tile -> picker -> composer; filter, a filter and save by tap; the saved dialog's OK goes home. */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xhdpi")
    public void templateComposerFiltersAndSavesToTheGalleryAndTheAppFolder() throws Exception {
        // Captures the bytes the app writes to EXTERNAL_CONTENT_URI/8, the URI
        // MediaProvider.insert returns, so the gallery copy can be decoded.
        java.io.ByteArrayOutputStream gallery = new java.io.ByteArrayOutputStream();
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerOutputStream(
                Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/8"), gallery);
        // Marks external storage mounted so the app-folder copy has somewhere to go.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        MainActivity[] a = new MainActivity[1];
        MainFragment main = home(a);
        // The home tiles fill from the server; the first tile leads into the same picker and
        // composer flow as the browser.
        RecyclerView tiles = main.getView().findViewById(R.id.frame_recyclerview);
        waitFor(() -> tiles.getAdapter() != null && tiles.getAdapter().getItemCount() > 0);
        row(tiles, 0).performClick();
        APITemplateActivity screen = Robolectric.buildActivity(APITemplateActivity.class, pickPhotoForTemplate(a[0])).setup().get();
        waitFor(() -> bitmapOf(screen.binding.imgBackground) != null);
        SavedWorkTest.shot(screen.binding.backButton, "template-composer");
        SavedWorkTest.tap(screen.binding.backButton); // the filter button
        // 16 bitmaps means the source plus 15 filters are ready.
        waitFor(() -> screen.filterList.size() == 16); // the source and 15 filters
        View filter = row(screen.binding.filterRecyclerView, 3);
        // Row 3's width times 4 is less than the list width, so at least four rows fit across.
        assertTrue("four filters side by side", filter.getWidth() * 4 < screen.binding.filterRecyclerView.getWidth());
        SavedWorkTest.tap(filter.findViewById(R.id.filter_img));
        assertTrue(bitmapOf(screen.binding.filteredImageView) == screen.filterList.get(3));
        SavedWorkTest.shot(screen.binding.backButton, "template-composer-filtered");

        // Save opens an AlertDialog; tapping its positive button confirms the save.
        SavedWorkTest.tap(screen.binding.saveButton);
        SavedWorkTest.tap(((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        Bitmap saved = BitmapFactory.decodeByteArray(gallery.toByteArray(), 0, gallery.size());
        // The gallery copy has the width of filter 3's bitmap, the one selected above.
        assertEquals(screen.filterList.get(3).getWidth(), saved.getWidth());
        // Exactly one file in the app's external DCIM/B623 folder, named starting with "template".
        File[] copies = new File(screen.getExternalFilesDir(android.os.Environment.DIRECTORY_DCIM), "B623").listFiles();
        assertEquals(1, copies.length);
        assertTrue(copies[0].getName().startsWith("template"));
        // Waits for the saved dialog to show a bitmap before capturing and tapping OK.
        waitFor(() -> bitmapOf(screen.alertDialog.findViewById(R.id.filterView)) != null);
        SavedWorkTest.shot(screen.alertDialog.findViewById(R.id.btn_ok), "template-saved-dialog");
        SavedWorkTest.tap(screen.alertDialog.findViewById(R.id.btn_ok));
        // OK starts MainActivity and dismisses the dialog.
        assertEquals(MainActivity.class.getName(), Shadows.shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue("OK closes the saved dialog", !screen.alertDialog.isShowing());
    }
}
