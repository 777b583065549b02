/*
 * Fills the sticker list from the app's asset folder named after the sticker type, with one entry
 * for each file found there.
 */
package selfie.photo.editor.photoeditor.collagemaker.stickers.data;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import selfie.photo.editor.photoeditor.collagemaker.Enum.StickerEnum;
import selfie.photo.editor.photoeditor.collagemaker.libs.resource.PESRes;

public class AssetsSticker extends StickerManager implements StickerResource {

    @Override
    public void initData(Context context, StickerEnum type, PESRes.LocationType locationType) {
        if (resList == null) {
            resList = new ArrayList<>();
        }
        // Clearing makes a repeated initData call replace the list rather than grow it.
        resList.clear();
        try {
            for (String fileName : context.getAssets().list(type.getName())) {
                    // For a type named X and a file 1.png, the entry's name is X_1.png, and both
                    // its icon and image paths are X/1.png.
                    resList.add(initAssetsItem(context,
                            type.getName() + "_" + fileName,
                            type.getName() + "/" + fileName,
                            type.getName() + "/" + fileName, locationType));

            }
        } catch (Exception e) {
            // Any failure, such as a missing folder, leaves the list holding only the entries
            // added before it.
            e.printStackTrace();
        }

    }

    @Override
    public List<StickerRes> getStickersList() {
        return resList;
    }
}
