package selfie.photo.editor.photoeditor.collagemaker.network.data

import app.collage.adapters.FilterItem

data class StickersCategory(
    val category_data: List<CategoryData>,
    val category_name: String,
    val category_status: Int,
    val id: Int
) {
    /**
     * Builds one item per entry, in order, with the small image as url and the full image as tag.
     */
    fun categoryDataListToBgImageList(): ArrayList<FilterItem> {
        val bgImgsCopy = ArrayList<FilterItem>()
        for (i in category_data.indices) {
            val categoryData = category_data[i]
            // Any value other than exactly "free", including a different case, counts as premium
            // and sets selected.
            val isPremuim = categoryData.free_premium != "free"
            val thumbUrl = categoryData.img_filename_small
            val imgUrl = categoryData.img_filename
            val bannerItem = FilterItem()
            bannerItem.url = thumbUrl
            bannerItem.tag = imgUrl
            bannerItem.selected = isPremuim
            bgImgsCopy.add(bannerItem)
        }
        return bgImgsCopy
    }


}
