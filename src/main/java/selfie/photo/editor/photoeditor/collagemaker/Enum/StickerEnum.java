/*
 * Sticker packs, each mapped to a relative path string. getName() returns that path rather than
 * the constant's name(); for example, EMOJI gives "stickers/emoji".
 */
package selfie.photo.editor.photoeditor.collagemaker.Enum;

import java.io.Serializable;

public enum StickerEnum implements Serializable {

    FLOWER("stickers/flower"),
    TEXT("stickers/text"),
    TEXT1("stickers/text1"),
    GOGGLES("stickers/goggles"),
    EMOJIS("stickers/emojis"),
    EMOJI("stickers/emoji"),
    /**
     * FRAMES points under "backgrounds" rather than "stickers".
     */
    FRAMES("backgrounds/frames"),
    FACES("stickers/faces"),
    BULB_FACES("stickers/bulbface"),
    CAT_FACES("stickers/catfaces"),
    WEDDINGS("stickers/weddings"),
    FUNNY_EMOJI("stickers/funnyemoji"),
    NEON("stickers/neon"),
    CROWN("stickers/crown"),
    HAIRS("stickers/hairs"),
    DIWALI("stickers/diwali"),
    CHRISTMAS("stickers/christmas");

    private String name;

    public String getName() {
        return name;
    }

    StickerEnum(String name) {
        this.name = name;
    }
}
