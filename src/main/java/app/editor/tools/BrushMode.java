/*
 * Brush modes for the editor, each pairing a label string resource with an icon drawable.
 */
package app.editor.tools;

import selfie.photo.editor.photoeditor.collagemaker.R;

public enum BrushMode {
    PENCIL(R.string.brush_mode_square, R.drawable.ic_stencil),
    NEON(R.string.brush_mode_neon, R.drawable.ic_airbrush),
    EFFECTS(R.string.brush_mode_effects, R.drawable.ic_outline),
    ERASER(R.string.brush_mode_eraser, R.drawable.ic_size);

    /**
     * Cached because values() returns a new array on every call.
     */
    public static final BrushMode[] ALL = BrushMode.values();
    public final int labelRes;
    public final int iconRes;

    BrushMode(int labelRes, int iconRes) {
        this.labelRes = labelRes;
        this.iconRes = iconRes;
    }
}
