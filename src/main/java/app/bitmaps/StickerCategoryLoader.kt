/*
 * Downloads sticker categories from a remote API and turns each active, non-empty category into a
 * PESRes entry. loadStickers makes a blocking Retrofit call and walks the categories from last to
 * first. For each one it keeps a PESRes in stickerItems and the raw category in categories.
 * addCategoryStickers badges a category as new by comparing entry dates with the last entry's day
 * and checking stored counts. dateFormat must be assigned before loading, because both date
 * helpers parse with it.
 */
package app.bitmaps

import android.content.Context
import android.util.Log

import java.io.IOException
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

import selfie.photo.editor.photoeditor.collagemaker.AppConfigg
import selfie.photo.editor.photoeditor.collagemaker.libs.resource.PESRes
import selfie.photo.editor.photoeditor.collagemaker.network.ApiInterface
import selfie.photo.editor.photoeditor.collagemaker.network.data.CategoryData
import selfie.photo.editor.photoeditor.collagemaker.network.data.StickersCategory

class StickerCategoryLoader(val kind: Int, flag: Boolean) : ItemsProvider {

    /** The list getPages hands out; loadStickers creates it when it is still null. */
    var value: Any? = null
    /**
     * Filled by addCategoryStickers, and loadStickers replaces it with an empty list on each call;
     * reading it before the first load throws UninitializedPropertyAccessException.
     */
    lateinit var stickerItems: ArrayList<PESRes>
    /**
     * Holds the accepted raw categories in the same order as their PESRes entries in stickerItems;
     * it is only assigned when a response body arrives.
     */
    lateinit var categories: ArrayList<StickersCategory>
    /**
     * Nothing in this class assigns it, so the owner must set it before loadStickers runs.
     */
    lateinit var dateFormat: SimpleDateFormat

    /**
     * Call only after loadStickers has set value; if value is null, the cast throws.
     */
    override fun getPages(): List<PESRes> {
        return value as ArrayList<PESRes>
    }

    /**
     * Requires a non-empty category_data because the icon and image come from its first element;
     * loadStickers checks this before calling.
     */
    fun addCategoryStickers(context: Context?, stickersCategory: StickersCategory) {
        val stickerItem = PESRes()
        stickerItem.context = context
        stickerItem.name = stickersCategory.category_name
        stickerItem.iconType = PESRes.LocationType.ONLINE
        stickerItem.iconUrl = stickersCategory.category_data[0].img_filename_small
        val categoryDataList = stickersCategory.category_data

        // Badge the category when an item created on the same day as the last item has no stored count yet
        var doPrioritizeOnTop = false
        // The last parsed date is the reference day; it is null when the last entry fails to
        // parse, and then no entry counts.
        val createdDates = parseCreatedDates(categoryDataList)
        // Example: the last entry falls on day D and an earlier entry from day D has stored value
        // 0, so the flag is set and the loop stops. Entries from other days, or with unparseable
        // dates, are skipped.
        for (item in categoryDataList) {
            val date = try {
                dateFormat.parse(item.created_at)
            } catch (e: ParseException) {
                e.printStackTrace()
                null
            }
            if (date == null)
                continue
            // Compares year, month and day of month.
            val lastDate = createdDates[createdDates.size - 1]
            if (lastDate == null || date.year != lastDate.year || date.month != lastDate.month || date.date != lastDate.date)
                continue
            // A stored value of 0, which is also the default for a missing key, marks the entry
            // unseen; the key is the string form of item.id + stickersCategory.id.
            val unseen = AppConfigg.getTDB()!!.getInt((item.id + stickersCategory.id).toString(), 0) == 0
            if (unseen) {
                doPrioritizeOnTop = true
                break
            }
        }

        stickerItem.setIsCategoryHasNewAssets(if (doPrioritizeOnTop) 1 else 0)
        stickerItem.imageFileName = stickersCategory.category_data[0].img_filename
        stickerItem.imageType = PESRes.LocationType.ONLINE
        // Appends in call order, so each entry's index matches its category's index in categories.
        stickerItems.add(stickerItem)
    }

    /**
     * Returns one slot per entry, in the same order; an entry that fails to parse leaves null in
     * its slot instead of stopping the loop.
     */
    fun parseCreatedDates(data: List<CategoryData>): Array<Date?> {
        val dates = arrayOfNulls<Date>(data.size)
        for (index in data.indices) {
            try {
                dates[index] = dateFormat.parse(data[index].created_at)
            } catch (e: ParseException) {
                e.printStackTrace()
            }
        }
        return dates
    }

    fun loadStickers(i: Int, j: Int, context: Context?) {
        // Builds a new client on every call; the base URL comes from the stickers.base.url system
        // property, with a built-in fallback.
        val newCall = Retrofit.Builder().baseUrl(System.getProperty("stickers.base.url", "https://stickers.example/b623/api/"))
            .client(
                OkHttpClient.Builder()
                    .addInterceptor(HttpLoggingInterceptor())
                    .build()
            )
            .addConverterFactory(GsonConverterFactory.create())
            .build().create(ApiInterface::class.java).getStickers()
        try {
            // Keeps any existing value but resets stickerItems, so getPages() and stickerItems may
            // refer to different lists.
            if (value == null) {
                value = ArrayList<PESRes>()
            }
            stickerItems = ArrayList()
            // Blocks the calling thread until a response arrives; an IOException is caught below
            // and leaves the lists as they stood.
            val execute = newCall.execute()
            Log.d("STICKERS_TAG", execute.code().toString() + " /n " + execute.body())
            val body = execute.body()
            // A null body, as Retrofit gives for an unsuccessful response, leaves categories
            // unassigned and stickerItems empty.
            if (body != null) {
                val stickersCategories = body.Stickers_Categories
                categories = ArrayList()
                if (stickersCategories.isNotEmpty()) {
                    // Walks from last to first, so categories [A, B, C] are added as C, B, A.
                    for (index in stickersCategories.size - 1 downTo 0) {
                        val stickersCategory = stickersCategories[index]
                        if (stickersCategory.category_data.isNotEmpty() && stickersCategory.category_status == 1) {
                            addCategoryStickers(context, stickersCategory)
                            categories.add(stickersCategory)
                        }
                    }
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

}
