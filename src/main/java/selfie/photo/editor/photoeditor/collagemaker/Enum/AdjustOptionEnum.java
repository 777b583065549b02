/*
 * Lists the four adjustment choices, each pairing a string resource id for its label with a
 * CommunityMaterial icon. Both fields are final, and the getters return them unchanged, so
 * values() yields the choices in the order declared here.
 */
package selfie.photo.editor.photoeditor.collagemaker.Enum;

import com.mikepenz.community_material_typeface_library.CommunityMaterial;

import selfie.photo.editor.photoeditor.collagemaker.R;

public enum AdjustOptionEnum {

    BRIGHTNESS(R.string.brightness, CommunityMaterial.Icon.cmd_brightness_3),
    CONTRAST(R.string.contrast, CommunityMaterial.Icon.cmd_contrast_circle),
    SATURATION(R.string.saturation, CommunityMaterial.Icon.cmd_decagram),
    SHARPEN(R.string.sharpen, CommunityMaterial.Icon.cmd_circle_slice_8);

    public final int name;
    public final CommunityMaterial.Icon icon;


    AdjustOptionEnum(int name, CommunityMaterial.Icon icon) {
        this.name = name;
        this.icon = icon;
    }

    public int getName() {
        return name;
    }

    public CommunityMaterial.Icon getIcon() {
        return icon;
    }
}
