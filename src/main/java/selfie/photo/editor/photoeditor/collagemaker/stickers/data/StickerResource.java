/*
 * Contract for a source that loads the stickers of one category and location and then lists them.
 */
package selfie.photo.editor.photoeditor.collagemaker.stickers.data;

import android.content.Context;

import java.util.List;

import selfie.photo.editor.photoeditor.collagemaker.Enum.StickerEnum;
import selfie.photo.editor.photoeditor.collagemaker.libs.resource.PESRes;

public interface StickerResource {
    /**
     * Must run before getStickersList, which StickerComponentView reads to fill its grid.
     */
    void initData(Context context,StickerEnum stickerType, PESRes.LocationType location);

    List<StickerRes> getStickersList();
}
