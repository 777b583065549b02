/*
 * Turns frame categories into adapter items. Only categories with at least one entry and a
 * category_status of 1 are kept.
 */
package selfie.photo.editor.photoeditor.collagemaker.network.data

import selfie.photo.editor.photoeditor.collagemaker.collage.widget.adapter.BGAdapter

data class FramesCategoryResponse(val Frames_Categories: List<StickersCategory>) {

    var nonEmptyFrameCategories: MutableList<StickersCategory> = ArrayList()
        private set

    fun stickerCategoryToBgAdapter(): List<BGAdapter> {
        // The list is reset on each call so repeated calls do not pile up duplicates. Afterwards
        // it matches the returned list index for index.
        nonEmptyFrameCategories = ArrayList()
        val categoryItems: MutableList<BGAdapter> = ArrayList<BGAdapter>()
        for (stickersCategory in Frames_Categories) {
            if (stickersCategory.category_data.isNotEmpty() && stickersCategory.category_status == 1) {
                nonEmptyFrameCategories.add(stickersCategory)
                val categoryItem = BGAdapter(stickersCategory)
                categoryItems.add(categoryItem)
            }
        }
        return categoryItems
    }

}
