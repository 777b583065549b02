/*
 * Base of every listed resource (stickers, frames, filters): a name, an icon and an image, each
 * with the kind of place it lives in (LocationType): an app resource id, an assets path, an online
 * URL, a cache file, or, for filters, an icon computed from a picture. getIconBitmap and
 * getLocalImageBitmap decode from that place; subclasses override them for their own sources.
 */
package selfie.photo.editor.photoeditor.collagemaker.libs.resource;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import selfie.photo.editor.photoeditor.collagemaker.collage.libs.bitmap.UtilsBitmap;

public class PESRes {

    public enum LocationType {
        RES, ASSERT, ONLINE, CACHE, FILTERED
    }

    protected Context context;
    protected String name;
    protected String iconFileName;
    protected int iconID;
    protected LocationType iconType;
    protected String iconUrl;
    protected String imageFileName;
    protected LocationType imageType;
    protected int isLatest;
    protected Integer isCategoryHasNewAssets;

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public Resources getResources() {
        return context != null ? context.getResources() : null;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIconFileName() {
        return iconFileName;
    }

    public void setIconFileName(String iconFileName) {
        this.iconFileName = iconFileName;
    }

    public int getIconID() {
        return iconID;
    }

    public void setIconID(int iconID) {
        this.iconID = iconID;
    }

    public LocationType getIconType() {
        return iconType;
    }

    public void setIconType(LocationType iconType) {
        this.iconType = iconType;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getImageFileName() {
        return imageFileName;
    }

    public void setImageFileName(String imageFileName) {
        this.imageFileName = imageFileName;
    }

    public LocationType getImageType() {
        return imageType;
    }

    public void setImageType(LocationType imageType) {
        this.imageType = imageType;
    }

    public int getIsLatest() {
        return isLatest;
    }

    public void setIsLatest(int isLatest) {
        this.isLatest = isLatest;
    }

    public Integer isCategoryHasNewAssets() {
        return isCategoryHasNewAssets;
    }

    public void setIsCategoryHasNewAssets(Integer isCategoryHasNewAssets) {
        this.isCategoryHasNewAssets = isCategoryHasNewAssets;
    }

    /**
     * The icon decoded from its resource id, asset or cache file; null for online icons (loaded
     * by the image loader from getIconUrl) and when nothing can be decoded.
     */
    public Bitmap getIconBitmap() {
        if (iconType == null) {
            return null;
        }
        switch (iconType) {
            case RES:
                return UtilsBitmap.getImageFromResourceFile(getResources(), iconID);
            case ASSERT:
                return UtilsBitmap.getImageFromAssetsFile(getResources(), iconFileName);
            case CACHE:
                return BitmapFactory.decodeFile(iconFileName);
            default:
                return null;
        }
    }

    /**
     * Hands getIconBitmap to the listener.
     */
    public void getAsyncIconBitmap(WBAsyncPostIconListener listener) {
        listener.postIcon(getIconBitmap());
    }

    /**
     * The full image decoded from its asset or cache file; null otherwise.
     */
    public Bitmap getLocalImageBitmap() {
        if (imageType == LocationType.ASSERT) {
            return UtilsBitmap.getImageFromAssetsFile(getResources(), imageFileName);
        } else if (imageType == LocationType.CACHE) {
            return BitmapFactory.decodeFile(imageFileName);
        }
        return null;
    }
}
