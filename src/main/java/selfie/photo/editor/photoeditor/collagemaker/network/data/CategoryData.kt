/*
 * Holds one category entry. StickersCategory treats any free_premium value other than exactly
 * "free" as premium.
 */
package selfie.photo.editor.photoeditor.collagemaker.network.data

data class CategoryData(
    val created_at: String,
    val frames_stickers: String,
    val free_premium: String,
    val id: Int,
    val img_category: Int,
    val img_filename: String,
    val img_filename_small: String,
    val updated_at: Any
)
