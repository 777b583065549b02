/*
 * Pairs each text-editing option with a string resource for its label and a drawable resource for
 * its icon; TextAdapter reads both through the getters when binding a row.
 */
package selfie.photo.editor.photoeditor.collagemaker.text;

import selfie.photo.editor.photoeditor.collagemaker.R;

public enum TextOptionEnum
{
    ADD(R.string.add, R.drawable.ic_text_add_24),
    EDIT(R.string.edit, R.drawable.ic_text_edit_24),
    COLOR(R.string.color, R.drawable.ic_color_select_24),
    FONT(R.string.font, R.drawable.ic_text_font_24),
    OPACITY(R.string.opacity, R.drawable.ic_text_opacity_24);

    /**
     * Both fields hold resource ids, not text or images, and must be resolved through Resources or
     * a resource-taking setter.
     */
    public final int name;
    public final int icon;

    TextOptionEnum(int name, int icon)
    {
        this.name = name;
        this.icon = icon;
    }

    public int getName(){
        return name;
    }

    public int getIcon(){
        return icon;
    }

}
