/*
 * Checks FastBlurFilter.blur on a 20×20 bitmap whose left ten columns are black and whose right
 * ten are white. With a third argument of false, blur returns a new bitmap and leaves the source
 * black. With true, it returns and alters the source itself. Pixel (9, 10) sits in the last black
 * column beside the edge, so a radius-4 blur must pull some white into it.
 */
package selfie.photo.editor.photoeditor.collagemaker.collage.filters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The blur tools rest on FastBlurFilter: a sharp edge spreads, alpha stays. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FastBlurFilterTest {
    private static Bitmap halfBlackHalfWhite() {
        Bitmap b = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 20; x++) {
            for (int y = 0; y < 20; y++) {
                b.setPixel(x, y, x < 10 ? Color.BLACK : Color.WHITE);
            }
        }
        return b;
    }

    @Test
    public void blurSpreadsAnEdgeIntoACopy() {
        Bitmap source = halfBlackHalfWhite();
        Bitmap blurred = FastBlurFilter.blur(source, 4, false);
        assertNotSame(source, blurred);
        // Only red is read, because black and white are grey, and averaging greys keeps red, green
        // and blue equal.
        int edge = Color.red(blurred.getPixel(9, 10));
        assertTrue("edge pixel should turn grey, was " + edge, edge > 0 && edge < 255);
        assertEquals(Color.BLACK, source.getPixel(9, 10));
        // Every source pixel is opaque, so averaging over any radius must leave alpha at 255.
        assertEquals(255, Color.alpha(blurred.getPixel(9, 10)));
    }

    @Test
    public void blurInPlaceChangesTheSource() {
        Bitmap source = halfBlackHalfWhite();
        assertSame(source, FastBlurFilter.blur(source, 4, true));
        assertTrue(Color.red(source.getPixel(9, 10)) > 0);
    }
}
