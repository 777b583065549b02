package selfie.photo.editor.photoeditor.collagemaker.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import selfie.photo.editor.photoeditor.collagemaker.Enum.BottomEnum;
import selfie.photo.editor.photoeditor.collagemaker.R;
import selfie.photo.editor.photoeditor.collagemaker.activities.MainActivity;

/** Job 18: crop and rotate, picked from the editor's tool bar. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoEditShapeToolsTest {

    private MainActivity activity;
    private PhotoEditFragment editor;

    /** Opens the editor on a 200x120 picture, red on the left half and blue on the right. */
    private void openEditor() throws Exception {
        editor = PhotoEditToolsTest.openEditor();
        activity = (MainActivity) editor.requireActivity();
    }

    private View find(int id) {
        return editor.requireView().findViewById(id);
    }

    /** Taps the item at position of a list, as a finger does. */
    private void tapItem(int listId, int position) {
        tapItem((RecyclerView) find(listId), position);
    }

    private void tapItem(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 300);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("item " + position + " of " + list.getAdapter() + " " + (list.getAdapter() == null ? -1 : list.getAdapter().getItemCount()) + " " + list.getLayoutManager() + " " + list.getChildCount(), holder);
        holder.itemView.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The tool bar's click ends here (its menu is not in the rebuilt layout, so it is called as the bar does). */
    private void pickTool(BottomEnum tool) {
        activity.setOnClickbottomMode(tool);
        ShadowLooper.idleMainLooper();
    }

    private void apply() {
        find(R.id.img_edit_apply).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Waits for background work (decoding, saving) that ends on the main thread. */
    private void settle(long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void cropToSquare() throws Exception {
        openEditor();
        pickTool(BottomEnum.CROP);
        settle(300);
        tapItem(R.id.thumbnails, 3); // "Ins 1:1"
        apply();
        settle(2000);
        Bitmap cropped = editor.getMainBit();
        assertEquals(cropped.getWidth(), cropped.getHeight());
        assertTrue(cropped.getWidth() <= 120);
    }

    @Test
    public void rotateQuarterTurnSwapsWidthAndHeight() throws Exception {
        openEditor();
        pickTool(BottomEnum.ROTATE);
        tapItem(R.id.edit_mode, 2); // ROTATE, a quarter turn right
        apply();
        Bitmap rotated = editor.getMainBit();
        assertEquals(120, rotated.getWidth());
        assertEquals(200, rotated.getHeight());
        // A quarter turn right puts the photo's left (red) half on top.
        assertEquals(Color.RED, rotated.getPixel(60, 10));
        assertEquals(Color.BLUE, rotated.getPixel(60, 190));
    }

    @Test
    public void mirrorLeftRepeatsTheLeftHalfMirrored() throws Exception {
        openEditor();
        pickTool(BottomEnum.MIRROR); // applies the first mirror type, "Left"
        settle(2000);
        ShadowLooper.idleMainLooper(5, java.util.concurrent.TimeUnit.SECONDS); // the cell's delayed show animation
        apply();
        settle(500);
        Bitmap mirrored = editor.getMainBit();
        int w = mirrored.getWidth();
        int h = mirrored.getHeight();
        // The input is red on the left and blue on the right; mirrored, both edges show the same half.
        int left = mirrored.getPixel(w / 8, h / 2);
        int right = mirrored.getPixel(w - 1 - w / 8, h / 2);
        assertEquals(w + "x" + h + " " + Integer.toHexString(left) + " " + Integer.toHexString(right), left, right);
        assertTrue(Integer.toHexString(left), Color.red(left) > 200 && Color.blue(left) < 60);
    }

    @Test
    public void blurShapeBlursAroundTheCentre() throws Exception {
        openEditor();
        pickTool(BottomEnum.BLUR);
        tapItem(R.id.text_option, 2); // SHAPES: everything outside a centred shape is blurred
        apply();
        Bitmap blurred = editor.getMainBit();
        assertEquals(200, blurred.getWidth());
        // Far from the centre, the red pixel next to the red/blue edge takes some blue.
        int edge = blurred.getPixel(99, 5);
        assertTrue(Integer.toHexString(edge), Color.blue(edge) > 30 && Color.red(edge) > 30);
        assertEquals(Color.RED, blurred.getPixel(5, 5));
        // Inside the centred shape (blur/icons/blur_2_mask) the photo stays sharp next to the edge.
        assertEquals(Color.RED, blurred.getPixel(98, 60));
        assertEquals(Color.BLUE, blurred.getPixel(101, 60));
    }

    @Test
    public void stickerFromThePickerIsDrawnOnThePhoto() throws Exception {
        openEditor();
        pickTool(BottomEnum.STICKER);
        // The picker's first page is the Flower asset folder (one green 64x64 sticker).
        ViewPager pager = find(R.id.sticker_menu).findViewById(R.id.sticker_pager);
        pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 1080, 800);
        ShadowLooper.idleMainLooper();
        tapItem((RecyclerView) pager.findViewById(R.id.sticker_content), 0);
        settle(300);
        apply();
        Bitmap result = editor.getMainBit();
        int green = 0;
        for (int x = 0; x < result.getWidth(); x++) {
            for (int y = 0; y < result.getHeight(); y++) {
                int c = result.getPixel(x, y);
                if (Color.green(c) > 150 && Color.red(c) < 60 && Color.blue(c) < 60) {
                    green++;
                }
            }
        }
        assertTrue(result.getWidth() + "x" + result.getHeight() + " green " + green, green > 100);
    }
}
