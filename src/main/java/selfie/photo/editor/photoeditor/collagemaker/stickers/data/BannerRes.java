/*
 * One sticker category as shown in the tab strip: the icon, name and location fields of PESRes,
 * plus the StickerEnum naming the assets folder of a built-in category (null for an online one).
 */
package selfie.photo.editor.photoeditor.collagemaker.stickers.data;

import selfie.photo.editor.photoeditor.collagemaker.Enum.StickerEnum;
import selfie.photo.editor.photoeditor.collagemaker.libs.resource.PESRes;

public class BannerRes extends PESRes {
    private StickerEnum typeEnum;

    public StickerEnum getTypeEnum() {
        return typeEnum;
    }

    public void setTypeEnum(StickerEnum typeEnum) {
        this.typeEnum = typeEnum;
    }
}
