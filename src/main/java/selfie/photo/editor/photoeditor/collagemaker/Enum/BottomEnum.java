/*
 * Defines the editor's bottom-bar tools, each with a string label id plus either a
 * CommunityMaterial icon or a drawable id. The constructor overload chosen sets isDrawable to
 * match, so callers should check isDrawable() before using getIcon() or getDrawableRes(). Every
 * listed constant passes an int and so takes the drawable form.
 */
package selfie.photo.editor.photoeditor.collagemaker.Enum;

import com.mikepenz.community_material_typeface_library.CommunityMaterial;

import selfie.photo.editor.photoeditor.collagemaker.R;

public enum BottomEnum {

    FILTER(R.string.filter,R.drawable.ic_home_photo_edit),
    ADJUST(R.string.adjust,R.drawable.ic_photo_adjust),
    LOOKS(R.string.looks, R.drawable.ic_photo_crop_24),
    STICKER(R.string.stickers, R.drawable.ic_photo_stickers_24),
    BRUSH(R.string.brush, R.drawable.ic_photo_brush_24),
    TEXT(R.string.text, R.drawable.ic_photo_text_24),
    ROTATE(R.string.rotate, R.drawable.ic_photo_rotate_24),
    CROP(R.string.crop, R.drawable.ic_photo_crop_24),
    BLUR(R.string.blur, R.drawable.ic_photo_blur_24),
    FREEHAND(R.string.freeHand, R.drawable.ic_photo_free_hand_24),
    AUTO_BG_REMOVE(R.string.auto, R.drawable.ic_photo_bg_remove),
    SQUARE(R.string.square, R.drawable.ic_photo_square_24),
    MIRROR(R.string.mirror, R.drawable.ic_nav_mirror),
    OVERLAY(R.string.overlay, R.drawable.ic_photo_overlay_24),
    FRAMES(R.string.frames, R.drawable.ic_photo_frame_24),
    RICH_COLOR(R.string.rich_color, R.drawable.ic_photo_brush_24),
    BG_REMOVE(R.string.bg_remove, R.drawable.ic_photo_free_hand_24);

    public final int name;
    /**
     * These fields are public and mutable, and each constant fills only one of icon and
     * drawableRes, depending on its constructor.
     */
    public CommunityMaterial.Icon icon;
    public int drawableRes;

    public int getDrawableRes() {
        return drawableRes;
    }

    public boolean isDrawable;

    /**
     * Icon form: drawableRes stays 0 and isDrawable is false.
     */
    BottomEnum(int name, CommunityMaterial.Icon icon) {
        this.name = name;
        this.icon = icon;
        this.isDrawable=false;
    }

    /**
     * Drawable form: icon stays null and isDrawable is true. All current constants resolve here
     * because their second argument is an int.
     */
    BottomEnum(int name, int drawableRes) {
        this.name = name;
        this.drawableRes = drawableRes;
        this.isDrawable=true;
    }

    public int getName() {
        return name;
    }

    public CommunityMaterial.Icon getIcon() {
        return icon;
    }
    public boolean isDrawable(){
        return isDrawable;
    }
}
