package selfie.photo.editor.photoeditor.collagemaker.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import selfie.photo.editor.photoeditor.collagemaker.Enum.BottomEnum;
import selfie.photo.editor.photoeditor.collagemaker.R;
import selfie.photo.editor.photoeditor.collagemaker.activities.MainActivity;
import selfie.photo.editor.photoeditor.collagemaker.stickers.view.CustomTabSliding;

/** Adjust, mirror, crop, rotate, blur shapes and stickers, at a phone's size. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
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

    /** Lets the screen lay out, draws it and saves it as target/<name>.png to be looked at. */
    static void snap(Activity activity, String name) throws Exception {
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        View root = activity.getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        try (FileOutputStream out = new FileOutputStream("target/" + name + ".png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** The view's place in its window. */
    static Rect place(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }

    /** Asserts the view is sized and wholly inside its window. */
    static Rect shown(View view) {
        Rect r = place(view);
        View root = view.getRootView();
        assertTrue(view + " at " + r, view.isShown() && !r.isEmpty()
                && new Rect(0, 0, root.getWidth(), root.getHeight()).contains(r));
        return r;
    }

    /** Asserts the name is shown whole: on one line, in the width it needs. */
    public static void readsWhole(TextView name) {
        shown(name);
        float needs = name.getPaint().measureText(name.getText().toString());
        assertTrue(name.getText() + " cut", name.getLineCount() == 1
                && needs <= name.getWidth() - name.getTotalPaddingLeft() - name.getTotalPaddingRight());
    }

    /** Taps the view's centre through its window's root, as a finger does. */
    static void tapCentre(View view) {
        Rect r = shown(view);
        long t = SystemClock.uptimeMillis();
        View root = view.getRootView();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, r.exactCenterX(), r.exactCenterY(), 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, r.exactCenterX(), r.exactCenterY(), 0));
        ShadowLooper.idleMainLooper();
    }

    /** The four adjust tiles sit side by side, named whole; a tap on one makes it the active tile. */
    @Test
    public void adjustTilesSitInARowAndTakeTaps() throws Exception {
        openEditor();
        pickTool(BottomEnum.ADJUST);
        settle(300);
        snap(activity, "adjust");
        ViewGroup tiles = (ViewGroup) find(R.id.adjust_layout);
        assertEquals(4, tiles.getChildCount());
        Rect previous = null;
        for (int i = 0; i < 4; i++) {
            Rect tile = shown(tiles.getChildAt(i));
            readsWhole((TextView) tiles.getChildAt(i));
            if (previous != null) {
                assertEquals(previous.top, tile.top);
                assertTrue(previous + " " + tile, previous.right <= tile.left);
            }
            previous = tile;
        }
        TextView saturation = (TextView) tiles.getChildAt(2);
        tapCentre(saturation);
        assertEquals(activity.getColor(R.color.colorAccent), saturation.getCurrentTextColor());
    }

    @Test
    public void rotateQuarterTurnSwapsWidthAndHeight() throws Exception {
        openEditor();
        pickTool(BottomEnum.ROTATE);
        settle(300);
        snap(activity, "rotate");
        RecyclerView kinds = (RecyclerView) find(R.id.edit_mode);
        readsWhole(kinds.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.icon_name)); // Flip Vertical
        readsWhole(kinds.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.icon_name)); // Flip Horizontal
        tapItem(R.id.edit_mode, 2); // ROTATE, a quarter turn right
        apply();
        Bitmap rotated = editor.getMainBit();
        assertEquals(120, rotated.getWidth());
        assertEquals(200, rotated.getHeight());
        // A quarter turn right puts the photo's left (red) half on top.
        assertEquals(Color.RED, rotated.getPixel(60, 10));
        assertEquals(Color.BLUE, rotated.getPixel(60, 190));
    }

    /** The five mirror types show, each with its own icon; "Right" repeats the right half mirrored. */
    @Test
    public void mirrorTypesShowTheirIconsAndRightRepeatsTheRightHalf() throws Exception {
        openEditor();
        pickTool(BottomEnum.MIRROR); // applies the first mirror type, "Left"
        settle(2000);
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS); // the cell's delayed show animation
        snap(activity, "mirror");
        RecyclerView types = (RecyclerView) find(R.id.text_option);
        assertEquals(5, types.getAdapter().getItemCount());
        List<Bitmap> icons = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            View item = types.findViewHolderForAdapterPosition(i).itemView;
            shown(item.findViewById(R.id.bg_itme_name));
            ImageView iconView = item.findViewById(R.id.bg_icon_image);
            shown(iconView);
            Drawable icon = iconView.getDrawable();
            assertNotNull("icon of type " + i, icon);
            Bitmap drawn = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
            icon.setBounds(0, 0, 16, 16);
            icon.draw(new Canvas(drawn));
            for (Bitmap other : icons) {
                assertTrue("icon " + i + " told apart", !drawn.sameAs(other));
            }
            icons.add(drawn);
        }
        tapCentre(types.findViewHolderForAdapterPosition(1).itemView); // "Right"
        settle(2000);
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        apply();
        settle(500);
        Bitmap mirrored = editor.getMainBit();
        int w = mirrored.getWidth();
        int h = mirrored.getHeight();
        // The input is red on the left and blue on the right; mirrored, both edges show the right half.
        int left = mirrored.getPixel(w / 8, h / 2);
        int right = mirrored.getPixel(w - 1 - w / 8, h / 2);
        assertEquals(w + "x" + h + " " + Integer.toHexString(left) + " " + Integer.toHexString(right), left, right);
        assertTrue(Integer.toHexString(left), Color.blue(left) > 200 && Color.red(left) < 60);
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

    /** The sheet's tabs take taps over the pages; a sticker picked from a page is drawn on the photo. */
    @Test
    public void stickerTabsTakeTapsAndAPickedStickerIsDrawnOnThePhoto() throws Exception {
        openEditor();
        pickTool(BottomEnum.STICKER);
        settle(300);
        snap(activity, "sticker");
        View sheet = find(R.id.sticker_menu);
        shown(sheet.findViewById(R.id.btn_back_sticker));
        ViewPager pager = sheet.findViewById(R.id.sticker_pager);
        ViewGroup tabs = ((CustomTabSliding) sheet.findViewById(R.id.sticker_bar)).tabsContainer;
        tapCentre(tabs.getChildAt(1));
        assertEquals("the tab turns the page", 1, pager.getCurrentItem());
        assertEquals("no sticker from the page under the tab", 0, editor.stickerView.getStickerCount());
        tapCentre(tabs.getChildAt(0));
        settle(300);
        // The first page is the Flower asset folder (one green 64x64 sticker).
        RecyclerView page = pager.findViewById(R.id.sticker_content);
        tapCentre(page.getChildAt(0));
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
