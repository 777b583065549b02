/*
 * Overlay categories, each with a string resource id for its label and a CommunityMaterial icon
 * from that icon font. Both fields are final and set once per constant, and the getters return
 * them unchanged.
 */
package selfie.photo.editor.photoeditor.collagemaker.Enum;

import com.mikepenz.community_material_typeface_library.CommunityMaterial;

import selfie.photo.editor.photoeditor.collagemaker.R;

public enum OverlayEnum {
    LIGHT(R.string.light, CommunityMaterial.Icon.cmd_flash),
    TEXTURE(R.string.texture, CommunityMaterial.Icon.cmd_format_textdirection_l_to_r),
    ART(R.string.art, CommunityMaterial.Icon.cmd_artist),
    NATURE(R.string.nature, CommunityMaterial.Icon.cmd_chili_hot),
    NIGHT(R.string.night, CommunityMaterial.Icon.cmd_chess_knight),
    COLOR(R.string.color, CommunityMaterial.Icon.cmd_format_color_fill);

    /**
     * Holds the icon-font glyph, not a drawable id, so it must be rendered through the
     * CommunityMaterial typeface library.
     */
    public final int name;
    public final CommunityMaterial.Icon icon;

    OverlayEnum(int name, CommunityMaterial.Icon icon) {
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
