/*
 * Options for a selected collage cell, split by type into control items (0), built with a
 * CommunityMaterial icon, and rotate items (1), built with a drawable id. The constructor overload
 * decides which of icon and drawable is filled, so callers can use getType() to choose between
 * getIcon() and getDrawable().
 */
package selfie.photo.editor.photoeditor.collagemaker.Enum;

import com.mikepenz.community_material_typeface_library.CommunityMaterial;

import selfie.photo.editor.photoeditor.collagemaker.R;

public enum CollageOptionEnum {

    BREAK(R.string.button_back, CommunityMaterial.Icon.cmd_close,0),
    EDIT(R.string.edit, CommunityMaterial.Icon.cmd_account_edit,0),
    REPLACE(R.string.replace, CommunityMaterial.Icon.cmd_account_multiple,0),
    ZOOM_IN(R.string.zoom_in, CommunityMaterial.Icon.cmd_account_plus,0),
    ZOOM_OUT(R.string.zoom_out, CommunityMaterial.Icon.cmd_account_minus,0),
    /**
     * From here on the drawable form is used, so icon is null and drawable holds the resource id.
     */
    FLIP(R.string.flip_v, R.drawable.ic_rotate_filp_h_30,1),
    MIRROR(R.string.flip_h, R.drawable.ic_rotate_filp_v_30,1),
    ROTATE(R.string.right,R.drawable.ic_rotate_right_30,1),
    ROTATE_LEFT(R.string.left,R.drawable.ic_rotate_left_30,1),
    CIRCULAR(R.string.circular,R.drawable.ic_blur_circular_24,1);

    public final int name;
    public CommunityMaterial.Icon icon;
    public int drawable;
    public int type;///0=control item and 1=rotate item

    /**
     * Control-item form: drawable stays 0.
     */
    CollageOptionEnum(int name, CommunityMaterial.Icon icon, int type) {
        this.name = name;
        this.icon = icon;
        this.type = type;

    }
    /**
     * Drawable form: icon stays null.
     */
    CollageOptionEnum(int name, int drawable, int type) {
        this.name = name;
        this.drawable = drawable;
        this.type = type;

    }

    public int getName() {
        return name;
    }

    public CommunityMaterial.Icon getIcon() {
        return icon;
    }

    public int getDrawable() {
        return drawable;
    }

    public int getType() {
        return type;
    }
}
