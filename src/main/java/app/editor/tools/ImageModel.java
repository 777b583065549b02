/*
 * Actions for an image in the editor, each with a label string resource and an icon. The icon is
 * either a CommunityMaterial font icon or a drawable resource, and variant tells callers which of
 * the two fields to read.
 */
package app.editor.tools;

import com.mikepenz.community_material_typeface_library.CommunityMaterial;

import selfie.photo.editor.photoeditor.collagemaker.R;

public enum ImageModel {
    BREAK(R.string.action_back, CommunityMaterial.Icon.cmd_close),
    EDIT(R.string.menu_edit, CommunityMaterial.Icon.cmd_account_edit),
    REPLACE(R.string.menu_replace, CommunityMaterial.Icon.cmd_account_multiple),
    ZOOM_IN(R.string.menu_zoom_in, CommunityMaterial.Icon.cmd_account_plus),
    ZOOM_OUT(R.string.menu_zoom_out, CommunityMaterial.Icon.cmd_account_minus),
    FLIP(R.string.action_flip, R.drawable.ic_vert_line),
    MIRROR(R.string.action_mirror, R.drawable.ic_horizontal_line),
    ROTATE(R.string.action_rotate, R.drawable.ic_rotate),
    ROTATE_LEFT(R.string.menu_rotate_left, R.drawable.rotate_l),
    CIRCULAR(R.string.action_circular_mask, R.drawable.ic_evenodd);

    /** 0 when {@link #icon} is set, 1 when {@link #iconResId} is set. */
    public final int variant;
    public final int labelResId;
    /**
     * Null for the constants built from a drawable.
     */
    public CommunityMaterial.Icon icon;
    public int iconResId;

    /**
     * Used by the drawable-backed constants, FLIP through CIRCULAR.
     */
    ImageModel(int labelResId, int value) {
        this.labelResId = labelResId;
        this.iconResId = value;
        variant = 1;
    }

    ImageModel(int labelResId, CommunityMaterial.Icon icon) {
        this.labelResId = labelResId;
        this.icon = icon;
        // iconResId stays 0 for constants built with a CommunityMaterial.Icon.
        variant = 0;
    }
}
