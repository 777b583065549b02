/*
 * Lists the collage screen's bottom-bar tools, each pairing a final string resource id for its
 * label with a final drawable resource id for its icon. The getters return both unchanged.
 */
package selfie.photo.editor.photoeditor.collagemaker.Enum;

import selfie.photo.editor.photoeditor.collagemaker.R;

public enum  CollageBottomEnum {

    ADJUST(R.string.adjust,R.drawable.ic_photo_adjust),
    BACKGROUND(R.string.background, R.drawable.ic_gallery_24),
    TEMPLATE(R.string.template, R.drawable.ic_home_template),
    SHADOW(R.string.shadow, R.drawable.ic_home_shadow),
    CORNER(R.string.corner, R.drawable.ic_blur_circular_24),
    FILTER(R.string.filter,  R.drawable.ic_filter_24),
    STICKER(R.string.stickers, R.drawable.ic_photo_stickers_24),
    TEXT(R.string.text,  R.drawable.ic_photo_text_24),
    /**
     * EDIT uses the same icon as TEXT, so only the label tells them apart on screen.
     */
    EDIT(R.string.edit,  R.drawable.ic_photo_text_24),
    BRUSH(R.string.brush, R.drawable.ic_brush_24);

    public final int name;
    public final int icon;


    CollageBottomEnum(int name, int icon) {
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
