/*
 * The typefaces offered for text stickers: the system families, then every font file found in the
 * app's assets under fonts/.
 */
package selfie.photo.editor.photoeditor.collagemaker.data;

import android.content.Context;
import android.graphics.Typeface;

import java.io.IOException;
import java.util.ArrayList;

import selfie.photo.editor.photoeditor.collagemaker.text.FontPickerModel;

public class TextFonts {

    /**
     * Positions 0 to 3 always hold the four system typefaces; asset fonts follow in the order the
     * listing returns.
     */
    public static ArrayList<FontPickerModel> getDefaultFonts(Context context) {
        ArrayList<FontPickerModel> fonts = new ArrayList<>();
        fonts.add(new FontPickerModel(Typeface.DEFAULT));
        fonts.add(new FontPickerModel(Typeface.DEFAULT_BOLD));
        fonts.add(new FontPickerModel(Typeface.SERIF));
        fonts.add(new FontPickerModel(Typeface.MONOSPACE));
        try {
            // Lists only names directly under fonts, so each gets the folder prefix back when
            // loaded.
            String[] files = context.getAssets().list("fonts");
            if (files != null) {
                for (String file : files) {
                    fonts.add(new FontPickerModel(Typeface.createFromAsset(context.getAssets(), "fonts/" + file)));
                }
            }
        } catch (IOException e) {
            // If the listing fails, only the four system typefaces are returned.
            e.printStackTrace();
        }
        return fonts;
    }
}
