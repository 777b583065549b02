/*
 * Checks the editor's bundled art through its UI, reusing the openers and tap helpers of the other
 * PhotoEdit tests. The first test picks the first frame of each frame category, applies it and
 * compares the photo's left edge with the frame picture. The second test turns the photo into a
 * cut-out, visits each picture-background kind and puts one picture behind the cut-out. Expected
 * colours are read from the asset files with assetColour, so the tests follow the pictures rather
 * than fixed numbers.
 */
package selfie.photo.editor.photoeditor.collagemaker.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.mikepenz.fastadapter.FastAdapter;
import java.io.InputStream;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import selfie.photo.editor.photoeditor.collagemaker.Enum.BottomEnum;
import selfie.photo.editor.photoeditor.collagemaker.R;
import selfie.photo.editor.photoeditor.collagemaker.activities.MainActivity;
import selfie.photo.editor.photoeditor.collagemaker.widget.adapter.FreeHandAdapter;

/** The editor's built-in frame categories and the cut-out's picture backgrounds (assets/backgrounds). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoEditArtTest {

    /** The first pixel of an asset picture: a frame's border colour, a background's fill. */
    private static int assetColour(String path) throws Exception {
        // Decodes the whole asset only to read pixel (0, 0). try-with-resources closes the asset
        // stream however the read ends.
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(path)) {
            return BitmapFactory.decodeStream(in).getPixel(0, 0);
        }
    }

    /**
     * Sums the absolute differences of red, green and blue and ignores alpha. Black to white gives
     * 255 × 3 = 765, and identical colours give 0.
     */
    private static int distance(int a, int b) {
        return Math.abs(Color.red(a) - Color.red(b)) + Math.abs(Color.green(a) - Color.green(b))
                + Math.abs(Color.blue(a) - Color.blue(b));
    }

    /** Each built-in frame category lists two frames; its first frames the photo in its colour. */
    @Test
    public void eachFrameCategoryFramesThePhoto() throws Exception {
        PhotoEditFragment edit = PhotoEditToolsTest.openEditor();
        // AssetsData.getFrameImage's order; Border is PhotoEditPaintToolsTest's.
        String[] folders = {"celebrations", "summernew", "flowers", null, "caption", "party", "love"};
        for (int i = 0; i < folders.length; i++) {
            // The null slot keeps the array indices in step with frame_list, whose index 3 is the
            // Border category, and the loop skips it.
            if (folders[i] == null) {
                continue;
            }
            ((MainActivity) edit.requireActivity()).setOnClickbottomMode(BottomEnum.FRAMES);
            PhotoEditPaintToolsTest.idle();
            PhotoEditPaintToolsTest.tap(edit, R.id.frame_list, i);
            RecyclerView frames = edit.requireView().findViewById(R.id.text_option);
            assertEquals(folders[i], 2, frames.getAdapter().getItemCount());
            TextView name = frames.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.bg_itme_name);
            assertTrue("name light on the dark strip", Color.luminance(name.getCurrentTextColor()) > 0.5f);
            PhotoEditPaintToolsTest.tap(edit, R.id.text_option, 0);
            // Sleeping and then idling gives any work the frame tap started on other threads time
            // to post back before the edge is sampled.
            Thread.sleep(300);
            PhotoEditPaintToolsTest.idle();
            // Sampled after the frame is picked but before Apply, at x = 1 on the middle row: the
            // point the frame is expected to cover.
            int edgeBefore = edit.getMainBit().getPixel(1, edit.getMainBit().getHeight() / 2);
            PhotoEditPaintToolsTest.apply(edit);
            Bitmap after = edit.getMainBit();
            int h = after.getHeight();
            // The frame is laid over the photo's edge at the frame slider's opacity.
            int edge = after.getPixel(1, h / 2);
            int frame = assetColour("backgrounds/" + folders[i] + "/1.png");
            // A relative test, not an exact one: it passes when the edge after Apply is nearer the
            // frame's colour than the edge was before.
            assertTrue(folders[i] + " " + Integer.toHexString(edge), distance(edge, frame) < distance(edge, edgeBefore));
            // Three quarters across the middle row lies in the photo's blue part, which the frame
            // must leave exactly blue.
            assertEquals(folders[i], Color.BLUE, after.getPixel(after.getWidth() * 3 / 4, h / 2));
        }
    }

    /** Each picture kind of the cut-out's backgrounds lists two pictures; one sits behind the cut-out. */
    @Test
    public void eachCutOutBackgroundKindListsPicturesAndOneSitsBehind() throws Exception {
        PhotoEditFragment editor = PhotoEditCutOutTest.openEditor();
        // Auto removal followed by Apply leads to the list of background kinds in text_option, the
        // same state cutOutOverColourKeepsThePhotoSize uses.
        PhotoEditCutOutTest.pickBgRemove(editor, R.id.txt_auto_remove);
        PhotoEditCutOutTest.tap(PhotoEditCutOutTest.applyButton(editor));
        List<String> folders = Arrays.asList("art", "interior", "nature", "airbg", "city", "door", "graphics",
                "road", "room", "summer");
        RecyclerView kinds = editor.requireView().findViewById(R.id.text_option);
        RecyclerView pictures = editor.requireView().findViewById(R.id.items_recycler);
        FastAdapter<?> adapter = (FastAdapter<?>) kinds.getAdapter();
        int listed = 0;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Each kind's enum name, lower-cased, is matched against the folder names. Kinds whose
            // names are not in the list are passed over without a tap.
            String kind = ((FreeHandAdapter) adapter.getItem(i)).mode.name().toLowerCase();
            if (folders.contains(kind)) {
                PhotoEditToolsTest.tap(kinds, i);
                assertEquals(kind, 2, pictures.getAdapter().getItemCount());
                listed++;
            }
        }
        // Ten matches are needed, one per folder. A missing kind lowers the count, and a kind name
        // appearing twice raises it, so either case fails.
        assertEquals(folders.size(), listed);
        // The last kind listed (summer): its light picture behind the cut-out.
        PhotoEditToolsTest.tap(pictures, 0);
        PhotoEditCutOutTest.tap(PhotoEditCutOutTest.applyButton(editor));
        Bitmap result = editor.getMainBit();
        // Corner (2, 2) lies outside the red block, so it must show the background picture's own
        // first pixel unchanged.
        assertEquals(assetColour("backgrounds/summer/1.png"), result.getPixel(2, 2));
        assertEquals(Color.RED, result.getPixel(result.getWidth() / 2, result.getHeight() / 2));
    }
}
