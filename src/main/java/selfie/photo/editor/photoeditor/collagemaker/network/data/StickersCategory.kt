package selfie.photo.editor.photoeditor.collagemaker.network.data

import selfie.photo.editor.photoeditor.collagemaker.collage.widget.adapter.BGImageAdapterMode

data class StickersCategory(
    val category_data: List<CategoryData>,
    val category_name: String,
    val category_status: Int,
    val id: Int
) {
    /**
     * Builds one item per entry, in order, with the small image as thumbnail and the full image
     * as the image to load.
     */
    fun categoryDataListToBgImageList(): ArrayList<BGImageAdapterMode> {
        val bgImgsCopy = ArrayList<BGImageAdapterMode>()
        for (i in category_data.indices) {
            val categoryData = category_data[i]
            // Any value other than exactly "free", including a different case, counts as premium
            // and sets premium.
            val isPremuim = categoryData.free_premium != "free"
            val thumbUrl = categoryData.img_filename_small
            val imgUrl = categoryData.img_filename
            val bannerItem = BGImageAdapterMode(thumbUrl, imgUrl, isPremuim)
            bgImgsCopy.add(bannerItem)
        }
        return bgImgsCopy
    }


}
