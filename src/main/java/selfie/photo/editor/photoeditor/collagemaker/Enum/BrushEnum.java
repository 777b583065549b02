/*
 * Brush modes with label and icon resource ids; getBrushMode maps a list position back to a mode.
 */
package selfie.photo.editor.photoeditor.collagemaker.Enum;

import selfie.photo.editor.photoeditor.collagemaker.R;

public enum  BrushEnum {

    PENCIL(R.string.normal,R.drawable.ic_brush_24),
    NEON(R.string.neon, R.drawable.ic_brush_neon_24),
    EFFECTS(R.string.effects, R.drawable.ic_brush_effects_24),
    ERASER(R.string.eraser, R.drawable.ic_eraser_24);

    public final int name;
    public final int icon;
    /**
     * Cached once, because values() returns a fresh array copy on every call.
     */
    private static BrushEnum[] values=values();

    BrushEnum(int name, int icon) {
        this.name = name;
        this.icon = icon;
    }

    public int getName() {
        return name;
    }

    public int getIcon() {
        return icon;
    }

    /**
     * Position must be 0 to 3; for example, 1 gives NEON, and any other value throws
     * ArrayIndexOutOfBoundsException.
     */
    public static BrushEnum getBrushMode(int position) {
        return values[position];
    }
}
