/*
 * The colour swatches offered for the brush and for text: the colour-select icon first (the
 * pickers ignore position 0), then a fixed palette of solid colours.
 */
package selfie.photo.editor.photoeditor.collagemaker.data;

import android.content.Context;

import java.util.ArrayList;

import selfie.photo.editor.photoeditor.collagemaker.R;
import selfie.photo.editor.photoeditor.collagemaker.brush.ColorPickerModel;

public class BrushColor {
    private static final int[] PALETTE = {
            0xFFFFFFFF, 0xFF000000, 0xFF9E9E9E, 0xFFF44336, 0xFFE91E63, 0xFF9C27B0, 0xFF673AB7,
            0xFF3F51B5, 0xFF2196F3, 0xFF03A9F4, 0xFF00BCD4, 0xFF009688, 0xFF4CAF50, 0xFF8BC34A,
            0xFFCDDC39, 0xFFFFEB3B, 0xFFFFC107, 0xFFFF9800, 0xFFFF5722, 0xFF795548, 0xFF607D8B
    };

    public static ArrayList<ColorPickerModel> getDefaultColors(Context context) {
        ArrayList<ColorPickerModel> colors = new ArrayList<>();
        colors.add(new ColorPickerModel(R.drawable.ic_color_select_24, ColorPickerModel.TYPE_DRAWABLE));
        for (int color : PALETTE) {
            colors.add(new ColorPickerModel(color));
        }
        return colors;
    }
}
