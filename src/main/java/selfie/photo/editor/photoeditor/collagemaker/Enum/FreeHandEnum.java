/*
 * Options offered in free-hand mode: two background sources, followed by themed categories. Each
 * carries a final string resource id for its label and a final drawable id for its icon, both
 * exposed through plain getters.
 */
package selfie.photo.editor.photoeditor.collagemaker.Enum;

import selfie.photo.editor.photoeditor.collagemaker.R;

public enum  FreeHandEnum {

    /**
     * BGIMAGE and BGCOLOR come first, so they take ordinals 0 and 1 and lead values(); the themed
     * entries follow them.
     */
    BGIMAGE(R.string.bgImage,R.drawable.ic_gallery_24),
    BGCOLOR(R.string.bgColor, R.drawable.ic_color_select_24),
    FLOWER(R.string.flower, R.drawable.ic_flowericon),
    ART(R.string.art, R.drawable.ic_art_24),
    NIGHT(R.string.night, R.drawable.ic_night_24),
    NATURE(R.string.nature, R.drawable.ic_nature_24),
    INTERIOR(R.string.interior, R.drawable.ic_interior_24),
    CELEBRATION(R.string.celebration, R.drawable.ic_celebrations_24),
    LIGHT(R.string.light, R.drawable.ic_light_24),
    AIRBG(R.string.air, R.drawable.ic_air_24_icon),
    CITY(R.string.city, R.drawable.ic_cityicon),
    DOOR(R.string.door, R.drawable.ic_door_24),
    GRAPHICS(R.string.graphics, R.drawable.ic_graphics_24),
    KIDS(R.string.kids, R.drawable.ic_kids_24),
    NEON(R.string.neon, R.drawable.neonnewicon),
    ROAD(R.string.road, R.drawable.ic_road_24),
    ROOM(R.string.room, R.drawable.ic_room_24),
    SUMMER(R.string.summer, R.drawable.ic_summer_24),
    TEXTURE1(R.string.texture, R.drawable.ic_texture_newicon),
    GRID(R.string.grid, R.drawable.ic_grid_24),
    WEDDING(R.string.wedding, R.drawable.ic_wedding_24);

    /**
     * These are R resource ids, not the text or image themselves.
     */
    public final int name;
    public final int icon;

    FreeHandEnum(int name, int icon) {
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
