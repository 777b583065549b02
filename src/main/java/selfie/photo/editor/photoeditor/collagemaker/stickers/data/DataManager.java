/*
 * Holds the category banners used as tabs. The constructor creates ten built-in asset categories,
 * and online categories are added later in front of them. Each entry is a BannerRes carrying an
 * icon, a name and, for asset categories, the StickerEnum that selects the assets folder.
 */
package selfie.photo.editor.photoeditor.collagemaker.stickers.data;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import selfie.photo.editor.photoeditor.collagemaker.Enum.StickerEnum;
import selfie.photo.editor.photoeditor.collagemaker.libs.resource.PESManager;
import selfie.photo.editor.photoeditor.collagemaker.libs.resource.PESRes;

public class DataManager implements PESManager {
    private List<PESRes> resList = new ArrayList<>();

    public DataManager(Context context) {
        // This order is the tab order of the built-in categories, which follow any online ones.
        resList.add(initAesstsItem(context, "Flower", "stickers/img_flower.png", StickerEnum.FLOWER));
        resList.add(initAesstsItem(context, "Sunglasses", "stickers/img_goggle.png", StickerEnum.GOGGLES));
        resList.add(initAesstsItem(context, "Sticker 5", "stickers/img_text.png", StickerEnum.TEXT));
        resList.add(initAesstsItem(context, "Sticker 7", "stickers/img_faces.png", StickerEnum.FACES));
        resList.add(initAesstsItem(context, "Cat Face", "stickers/img_catfaces.png", StickerEnum.CAT_FACES));
        resList.add(initAesstsItem(context, "Hair", "stickers/img_hairs.png", StickerEnum.HAIRS));
        resList.add(initAesstsItem(context, "Text", "stickers/text1/1.png", StickerEnum.TEXT1));
        resList.add(initAesstsItem(context, "Wedding", "stickers/weddings/2.png", StickerEnum.WEDDINGS));
        resList.add(initAesstsItem(context, "Neon", "stickers/neon/1.png", StickerEnum.NEON));
        resList.add(initAesstsItem(context, "Crown", "stickers/crown/crown_1_1@2x.png", StickerEnum.CROWN));
    }

    private BannerRes initAesstsItem(Context context, String name, String iconFileName, StickerEnum typeEnum) {
        BannerRes res = new BannerRes();
        res.setContext(context);
        res.setImageType(PESRes.LocationType.ASSERT);
        res.setIconType(PESRes.LocationType.ASSERT);
        res.setIconFileName(iconFileName);
        res.setName(name);
        res.setTypeEnum(typeEnum);
        return res;
    }

    public void addStickerResources(Context context,List<PESRes> resources) {
        for (int i = 0; i < resources.size(); i++) {
            PESRes res =  resources.get(i);
            // Inserting at index i keeps the online categories in their given order ahead of the
            // built-ins. With two online entries, they take positions 0 and 1 and Flower moves to
            // 2. Calling this again puts another set in front instead of replacing the first.
            resList.add(i,
                    initOnlineAsset(context, res.getName(), res.getIconUrl(), res.isCategoryHasNewAssets(), null));
        }


    }

    /**
     * The URL serves as both icon file name and icon URL. Callers pass a null type because online
     * categories have no StickerEnum.
     */
    private BannerRes initOnlineAsset(Context context, String name, String iconFileName, Integer categoryHasNewAssets, StickerEnum typeEnum) {
        BannerRes res = new BannerRes();
        res.setContext(context);
        res.setImageType(PESRes.LocationType.ONLINE);
        res.setIconType(PESRes.LocationType.ONLINE);
        res.setIconFileName(iconFileName);
        res.setIconUrl(iconFileName);
        res.setIsCategoryHasNewAssets(categoryHasNewAssets);
        res.setName(name);
        res.setTypeEnum(typeEnum);
        return res;
    }

    @Override
    public int getCount() {
        return resList.size();
    }

    public PESRes getRes(int index) {
        // Throws IndexOutOfBoundsException for any index outside 0 to getCount - 1.
        return resList.get(index);
    }
}
