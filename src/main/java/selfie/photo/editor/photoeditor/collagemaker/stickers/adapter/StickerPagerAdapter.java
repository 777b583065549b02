/*
 * Builds one sticker grid page per category held by DataManager, which lists online categories
 * first and the built-in asset categories after them. For each page it asks StickerManagerFactory
 * for an asset or online StickerResource, fills it, and hands it with a column count to a new
 * StickerComponentView. setStickerResList has to run before pages are requested, so that online
 * categories and allStickers line up by position. Tab icons, icon URLs and new-asset flags come
 * from the same DataManager entries.
 */
package selfie.photo.editor.photoeditor.collagemaker.stickers.adapter;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

import selfie.photo.editor.photoeditor.collagemaker.AppConfigg;
import selfie.photo.editor.photoeditor.collagemaker.Enum.StickerEnum;
import selfie.photo.editor.photoeditor.collagemaker.libs.resource.PESRes;
import selfie.photo.editor.photoeditor.collagemaker.network.data.StickersCategory;
import selfie.photo.editor.photoeditor.collagemaker.stickers.data.BannerRes;
import selfie.photo.editor.photoeditor.collagemaker.stickers.data.DataManager;
import selfie.photo.editor.photoeditor.collagemaker.stickers.data.OnlineSticker;
import selfie.photo.editor.photoeditor.collagemaker.stickers.data.StickerManagerFactory;
import selfie.photo.editor.photoeditor.collagemaker.stickers.data.StickerResource;
import selfie.photo.editor.photoeditor.collagemaker.stickers.view.CustomTabSliding;
import selfie.photo.editor.photoeditor.collagemaker.stickers.view.StickerComponentView;

public class StickerPagerAdapter extends CustomFragPagerAdapter implements CustomTabSliding.TabIconProvider {
    private Context context;
    /**
     * Only the most recently created page is kept here, so later listener changes and dispose
     * reach only that page.
     */
    private StickerComponentView fragment;
    private StickerResource assetsManager;
    private DataManager dataManager;
    private StickerComponentView.OnItemClickListener listener;
    private List<StickersCategory> allStickers;

    public StickerPagerAdapter(FragmentManager fragmentManager, Context context) {
        super(fragmentManager);
        this.context = context;
        dataManager = new DataManager(context);
    }

    /**
     * Pages look both lists up by position, so list and allStickers must hold the same categories
     * in the same order.
     */
    public void setStickerResList(List<PESRes> list,List<StickersCategory> allStickers) {
        dataManager.addStickerResources(context,list);
        this.allStickers = allStickers;
    }

    @Override
    public Fragment getItem(int position) {
        StickerManagerFactory factory = new StickerManagerFactory();

        if (dataManager.getRes(position).getImageType() ==
                PESRes.LocationType.ASSERT) {
            assetsManager = factory.getStickerManager(PESRes.LocationType.ASSERT);
            // Asset pages read the files in the assets folder named by the banner's type.
            assetsManager.initData(AppConfigg.getInstance()
                    , ((BannerRes) dataManager.getRes(position)).getTypeEnum(),
                    dataManager.getRes(position).getImageType());
        } else {
            // Online pages index allStickers by page position. This lines up because DataManager
            // inserts online categories at positions 0, 1, 2 and so on.
            assetsManager = factory.getStickerManager(PESRes.LocationType.ONLINE);
            ((OnlineSticker) assetsManager).categoryDataToResList(context, allStickers.get(position));

        }
        fragment = new StickerComponentView();

        // Emoji types get four columns and every other type gets three. Online banners carry a
        // null type, so they get three.
        int column = ((BannerRes) dataManager.getRes(position)).getTypeEnum() ==
                StickerEnum.EMOJIS || ((BannerRes) dataManager.getRes(position)).getTypeEnum() ==
                StickerEnum.EMOJI ? 4 : 3;
        fragment.initData(assetsManager, column);
        fragment.setOnItemClickListener(listener);

        return fragment;
    }

    @Override
    public int getCount() {
        if (dataManager != null) {
            return dataManager.getCount();
        }
        return 0;
    }

    public void setOnItemClickListener(StickerComponentView.OnItemClickListener listener) {
        this.listener = listener;
        // The stored listener is also applied to pages that getItem creates later.
        if (fragment != null) {
            fragment.setOnItemClickListener(listener);
        }
    }

    public void dispose() {
        if (fragment != null) {
            fragment.dispose();
            fragment = null;
        }
    }

    @Override
    public Bitmap getIconBitmap(int index) {
        return dataManager.getRes(index).getIconBitmap();
    }

    @Override
    public String getIconUrl(int index) {
        return dataManager.getRes(index).getIconUrl();
    }

    @Override
    public Integer getIconType(int index) {
        return dataManager.getRes(index).isCategoryHasNewAssets();
    }

    public StickerEnum getStickerTypeEnum(int position) {
        // Returns null for positions past the end and for online categories, whose banners carry
        // no type.
        StickerEnum typeEnum = null;
        if (position < dataManager.getCount()) {
            typeEnum = ((BannerRes) dataManager.getRes(position)).getTypeEnum();
        }
        return typeEnum;
    }
}
