/*
 * Holds the sticker category list as its only property.
 */
package selfie.photo.editor.photoeditor.collagemaker.network.data

data class CategoryResponse(val Stickers_Categories: List<StickersCategory>)
