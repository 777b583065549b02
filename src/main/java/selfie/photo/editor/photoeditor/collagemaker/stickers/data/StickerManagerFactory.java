/*
 * Picks the sticker source for a location type: ASSERT gives AssetsSticker, ONLINE gives
 * OnlineSticker, and null or any other value gives null. Each call returns a new, unfilled
 * instance.
 */
package selfie.photo.editor.photoeditor.collagemaker.stickers.data;

import selfie.photo.editor.photoeditor.collagemaker.libs.resource.PESRes;

public class StickerManagerFactory {
    public StickerResource getStickerManager(PESRes.LocationType locationType) {
        if (locationType == null) {
            return null;
        }
        if (locationType == PESRes.LocationType.ASSERT) {
            return new AssetsSticker();

        } else if (locationType == PESRes.LocationType.ONLINE) {
            return new OnlineSticker();
        }
        return null;
    }
}
