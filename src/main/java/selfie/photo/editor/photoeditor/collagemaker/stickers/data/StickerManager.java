/*
 * Base for sticker sources. It holds the StickerRes list that subclasses fill and gives count and
 * index access to it. initAssetsItem builds one entry whose icon and image share the same location
 * type.
 */
package selfie.photo.editor.photoeditor.collagemaker.stickers.data;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import selfie.photo.editor.photoeditor.collagemaker.Enum.StickerEnum;
import selfie.photo.editor.photoeditor.collagemaker.libs.resource.PESManager;
import selfie.photo.editor.photoeditor.collagemaker.libs.resource.PESRes;

public class StickerManager implements PESManager {
    protected Context mContext;
    protected StickerEnum type;
    protected List<StickerRes> resList;
    protected PESRes.LocationType locationType;

    /**
     * Leaves resList null; subclasses create it before they use it.
     */
    public StickerManager() {
        super();
    }

    public StickerManager(Context context, StickerEnum type, PESRes.LocationType locationType) {
        mContext = context;
        // Without a type the list stays null, so getCount and getRes throw until a subclass sets
        // it.
        if (type != null) {
            this.type = type;
            resList = new ArrayList<>();
        }
        this.locationType = locationType;
    }

    protected StickerRes initAssetsItem(Context context,
                                        String name, String iconFileName,
                                        String imageFileName, PESRes.LocationType locationType) {
        StickerRes res = new StickerRes();
        res.setContext(context);
        res.setName(name);
        res.setIconType(locationType);
        res.setIconFileName(iconFileName);
        res.setImageFileName(imageFileName);
        res.setImageType(locationType);
        return res;
    }

    @Override
    public int getCount() {
        // Requires resList to have been set.
        return resList.size();
    }

    public List<StickerRes> resList() {
        return resList;
    }

    public PESRes getRes(int index) {
        return resList.get(index);
    }

    public StickerEnum getType() {
        return type;
    }
}
