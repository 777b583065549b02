/*
 * Defines five bottom-bar categories. The only constructor stores a string id and a drawable id
 * and sets isDrawable to true, so every constant reports the drawable form and getDrawableRes() is
 * the icon to use.
 */
package selfie.photo.editor.photoeditor.collagemaker.Enum;

import com.mikepenz.community_material_typeface_library.CommunityMaterial;

import selfie.photo.editor.photoeditor.collagemaker.R;

public enum BottomCategoriesEnum {

    TOOLS(R.string.tools,R.drawable.ic_home_photo_edit),
    FILTERS(R.string.filter,R.drawable.ic_photo_adjust),
    EFFECTS(R.string.effects,R.drawable.ic_photo_crop_24),
    STICKER(R.string.stickers, R.drawable.ic_photo_stickers_24),
    RESIZE(R.string.resize, R.drawable.ic_photo_frame_24);

    public final int name;
    /**
     * The constructor never assigns icon, so it stays null unless other code sets this public
     * field.
     */
    public CommunityMaterial.Icon icon;
    public int drawableRes;

    public int getDrawableRes() {
        return drawableRes;
    }

    public boolean isDrawable;

    BottomCategoriesEnum(int name, int drawableRes) {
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
