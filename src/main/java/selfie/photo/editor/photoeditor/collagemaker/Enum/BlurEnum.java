/*
 * Blur modes with label and icon resource ids: painting blur with a brush, a circular blur spot,
 * or a blur cut to one of the preset shapes.
 */
package selfie.photo.editor.photoeditor.collagemaker.Enum;

import selfie.photo.editor.photoeditor.collagemaker.R;

public enum BlurEnum {

    BRUSH(R.string.touch_blur, R.drawable.ic_brush_24),
    CIRCULAR(R.string.circular, R.drawable.ic_blur_circular_24),
    SHAPES(R.string.shape_blur, R.drawable.ic_stencil);

    public final int name;
    public final int icon;

    BlurEnum(int name, int icon) {
        this.name = name;
        this.icon = icon;
    }

    public int getName() {
        return name;
    }

    public int getIcon() {
        return icon;
    }
}
