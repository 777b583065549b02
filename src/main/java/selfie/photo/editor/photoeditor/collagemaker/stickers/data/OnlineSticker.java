/*
 * Turns sticker data from the remote API into resources. initData fetches all categories, keeps
 * the active, non-empty ones in allStickers, and builds a category resource for each with a flag
 * for unseen new stickers. categoryDataToResList turns one category's items into StickerRes
 * entries for a grid, marking items created on the newest day as latest. Both the new flag and the
 * latest mark come from creation times parsed with the shared date format. The stored "seen" value
 * is keyed by category ID plus item ID.
 */
package selfie.photo.editor.photoeditor.collagemaker.stickers.data;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

import selfie.photo.editor.photoeditor.collagemaker.AppConfigg;
import selfie.photo.editor.photoeditor.collagemaker.Enum.StickerEnum;
import selfie.photo.editor.photoeditor.collagemaker.libs.resource.PESRes;
import selfie.photo.editor.photoeditor.collagemaker.network.ApiClient;
import selfie.photo.editor.photoeditor.collagemaker.network.ApiInterface;
import selfie.photo.editor.photoeditor.collagemaker.network.data.CategoryData;
import selfie.photo.editor.photoeditor.collagemaker.network.data.CategoryResponse;
import selfie.photo.editor.photoeditor.collagemaker.network.data.StickersCategory;

public class OnlineSticker extends StickerManager implements StickerResource {

    private List<StickersCategory> allStickers;
    private List<PESRes> stickersCategoryList;

    /**
     * SimpleDateFormat instances are not thread-safe, so this shared field must not be used from
     * several threads at once.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    @Override
    public void initData(Context context, StickerEnum type, PESRes.LocationType locationType) {
        // The request runs synchronously and blocks the calling thread until the response arrives.
        ApiInterface apiInterface = new ApiClient().getClient().create(ApiInterface.class);
        Call<CategoryResponse> apiCall = apiInterface.getStickers();
        try {
            if (resList == null)
                resList = new ArrayList<>();
            // Replaced on every call, whereas resList is created only when missing and keeps its
            // contents.
            stickersCategoryList = new ArrayList<>();
            Response<CategoryResponse> response = apiCall.execute();
            Log.d("STICKERS_TAG", response.code() + " /n " + response.body());
            CategoryResponse stickersResp = response.body();
            // A null body leaves the new category lists empty.
            if (stickersResp != null) {
                List<StickersCategory> stickerCategories = stickersResp.getStickers_Categories();
                allStickers = new ArrayList<>();
                if (!stickerCategories.isEmpty()) {
                    // Walking backwards puts the last category of the response first in both
                    // lists.
                    for (int i = stickerCategories.size() - 1; i >= 0; i--) {
                        StickersCategory stickers =stickerCategories.get(i);
                        // Categories with no items, or with a status other than 1, are skipped.
                        if (!stickers.getCategory_data().isEmpty() && stickers.getCategory_status() == 1) {
                            addStickerCategory(context,stickers);
                            allStickers.add(stickers);
                        }
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void addStickerCategory(Context context,StickersCategory stickersCategory) {
        PESRes res = new PESRes();
        res.setContext(context);
        res.setName(stickersCategory.getCategory_name());
        res.setIconType(PESRes.LocationType.ONLINE);
        // The first item's small image becomes the category icon, and its full image becomes the
        // category image.
        res.setIconUrl(stickersCategory.getCategory_data().get(0).getImg_filename_small());
        res.setIsCategoryHasNewAssets(checkIfNewAssetsAvailableAndNotUsed(stickersCategory));
        res.setImageFileName(stickersCategory.getCategory_data().get(0).getImg_filename());
        res.setImageType(PESRes.LocationType.ONLINE);
        stickersCategoryList.add(res);
    }


    private Integer checkIfNewAssetsAvailableAndNotUsed(StickersCategory stickersCategory) {
        List<CategoryData> categoryData = stickersCategory.getCategory_data();
        // This array is sorted ascending, so the comparison below uses the newest creation date.
        Date[] categoryDataDateArray = createDateArrayFromCategoryList(categoryData);

        for (CategoryData data : categoryData) {
            Date assetsCreationDate = null;
            try {
                assetsCreationDate = dateFormat.parse(data.getCreated_at());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Matches items created on the same calendar day as the newest item.
            if (assetsCreationDate != null && isSameDay(assetsCreationDate,
                    categoryDataDateArray[categoryDataDateArray.length-1])) {
                // This key expression is the same one setIconID uses in categoryDataToResList, so
                // the adapter's label lookup reads the same stored value. An unset value counts as
                // unseen and makes the category report 1.
                int isShow = AppConfigg.getTDB().getInt(String.valueOf(stickersCategory.getId() + data.getId()), 0);
                if (isShow == 0) {
                    return 1;
                }
            }
        }
        return 0;
    }

    private Date[] createDateArrayFromCategoryList(List<CategoryData> sourceData) {
        // An entry whose string fails to parse is left out; the result is sorted ascending.
        List<Date> categoryDataDates = new ArrayList<>();
        for (int i = 0; i < sourceData.size(); i++) {
            try {
                categoryDataDates.add(dateFormat.parse(sourceData.get(i).getCreated_at()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        Date[] categoryDataDateArray = categoryDataDates.toArray(new Date[0]);
        Arrays.sort(categoryDataDateArray);
        return categoryDataDateArray;
    }

    private boolean isSameDay(Date first, Date second) {
        return first.getYear() == second.getYear() && first.getMonth() == second.getMonth()
                && first.getDate() == second.getDate();
    }

    public void categoryDataToResList(Context context,StickersCategory stickersCategory) {
        List<CategoryData> categoryData = stickersCategory.getCategory_data();
        if (resList == null)
            resList = new ArrayList<>();
        Date[] categoryDataDateArray = createDateArrayFromCategoryList(categoryData);

        // After the ascending sort, the last element is the newest creation time.
        Arrays.sort(categoryDataDateArray);
        for (CategoryData data : categoryData) {
            int isLatest;
            Date assetsCreationDate = null;
            try {
                assetsCreationDate = dateFormat.parse(data.getCreated_at());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if (assetsCreationDate == null) {
                isLatest = 0;
            } else if (isSameDay(assetsCreationDate, categoryDataDateArray[categoryDataDateArray.length - 1])) {
                // Reached when the calendar day matches the newest item's.
                isLatest = 1;
                Log.d("STICKER_CAT", "latest: " + assetsCreationDate.getTime() +
                        "is equal" + categoryDataDateArray[categoryDataDateArray.length - 1].getTime());

            } else {
                isLatest = 0;
                Log.d("STICKER_CAT", "not latest: " + assetsCreationDate.getTime());
            }

                StickerRes res = new StickerRes();
                res.setContext(context);
                res.setIconID(stickersCategory.getId() + data.getId());

                res.setName(data.getImg_filename_small());
                res.setIconType(PESRes.LocationType.ONLINE);
                res.setIconUrl(data.getImg_filename());
                res.setImageFileName(data.getImg_filename());
                res.setImageType(PESRes.LocationType.ONLINE);
                res.setIsLatest(isLatest);

                // Items are appended and earlier entries stay, so calling this twice on one
                // instance lists the items twice.
                resList.add(res);

        }
    }

    @Override
    public List<StickerRes> getStickersList() {
        return resList;
    }

    public List<StickersCategory> getAllStickers() {
        return allStickers;
    }

    public List<PESRes> getStickersCategoryList() {
        return stickersCategoryList;
    }
}
